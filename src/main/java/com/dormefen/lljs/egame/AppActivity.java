/*
 * Hosts the game as a Cocos2d-x activity and connects it to the Umeng analytics and EGame payment
 * SDKs. onCreate sets up the screen, flags low-memory devices through setLowDeviceMemory, stores
 * this activity and a new AppActivityHandler in static fields, and initialises both SDKs. The
 * static methods are the game's entry points. The analytics ones call UMGameAgent directly, while
 * payment, exitGame and moreGame post messages to the handler. The handler reports payment results
 * back through addCrystal and payFail. The handler-based methods and eventLog read the static
 * fields, so they need onCreate to have run first.
 */
package com.dormefen.lljs.egame;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import cn.egame.terminal.paysdk.EgamePay;

import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 安卓入口类
 */
@SuppressLint("NewApi")
public class AppActivity extends Cocos2dxActivity {
    /**
     * Declared native, so its body comes from a loaded native library. onCreate calls it when the
     * device reports less than 1,000,000,000 bytes of total memory.
     */
    public native void setLowDeviceMemory();
    /**
     * 添加钻石
     * @param id
     */
    public native void addCrystal(int id);
    /**
     * 支付失败
     */
    public native void payFail();
    
	/**
	 * 获取实例
	 * @return
	 */
	public static AppActivity getinstance()
    {
		// Returns null until onCreate has stored the activity. Each run of onCreate overwrites the
		// field, so it holds the most recently created instance.
		return AppActivity._instance;
    }
	
	/*
	 * (non-Javadoc)
	 * @see org.cocos2dx.lib.Cocos2dxActivity#onCreate(android.os.Bundle)
	 */
    @SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        
        //判断是否是低内存设备
        ActivityManager actManager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
        MemoryInfo memInfo = new MemoryInfo();
        actManager.getMemoryInfo(memInfo);
        // totalMem is in bytes, and the int product 1,000,000,000 fits in an int. For example, a
        // device reporting 2,147,483,648 bytes is not flagged, while one reporting 805,306,368
        // bytes is.
        if(memInfo.totalMem < 1000*1000000)
            setLowDeviceMemory();
        
        //屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        	WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //调整音量大小
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        //4.0以上隐藏状态栏
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        	getWindow().getDecorView().setSystemUiVisibility(
        			View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        
        //初始化处理
        AppActivity._instance = this;
        // The handler is built here on the main thread. Messages posted by payment, exitGame and
        // moreGame from any thread are therefore handled on the main thread.
        AppActivity._handler = new AppActivityHandler(this);
        
        //友盟
        UMGameAgent.setDebugMode(BuildConfig.DEBUG);
        // Umeng is initialised here, before the first onResume calls UMGameAgent.onResume.
        UMGameAgent.init(this);

        //EGame Pay初始化
        
        EgamePay.init(this);
    }
    
    /*
     * (non-Javadoc)
     * @see org.cocos2dx.lib.Cocos2dxActivity#onResume()
     */
    @Override
    public void onResume(){
    	super.onResume();
    	UMGameAgent.onResume(this);
    	// Re-applied on each resume because the flags set in onCreate may be cleared by the system
    	// while the activity is out of the foreground.
    	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        	getWindow().getDecorView().setSystemUiVisibility(
        			View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
    
    /*
     * (non-Javadoc)
     * @see org.cocos2dx.lib.Cocos2dxActivity#onPause()
     */
    @Override
    public void onPause(){
    	super.onPause();
    	UMGameAgent.onPause(this);
    }
    
    /**
     * 支付
     * @param id
     */
    public static void payment(int id)
    {
        // arg1 carries the index the handler uses to pick a code from payCodes, so id must be 0 to
        // 7. This throws NullPointerException if onCreate has not run.
        AppActivity._handler.sendMessage(AppActivity._handler.obtainMessage(
        		AppActivityHandler.PAYMENT_MESSAGE, id, 0));
	}
    /**
     * 开始等级
     * @param level
     */
    public static void startLevel(String level)
    {
    	UMGameAgent.startLevel(level);
    }
    /**
     * 失败等级
     * @param level
     */
    public static void failLevel(String level)
    {
    	UMGameAgent.failLevel(level);
    }
    /**
     * 完成等级
     * @param level
     */
    public static void finishLevel(String level)
    {
    	UMGameAgent.finishLevel(level);
    }
    /**
     * 统计支付请求日志
     * @param money
     * @param currency
     */
    public static void payLog(double money, double currency)
    {
    	UMGameAgent.pay(money, currency, 1);
    }
    /**
     * 统计购买日志
     * @param item
     * @param number
     */
    public static void buyLog(String item, int number)
    {
    	UMGameAgent.buy(item, number, 0);
    }
    /**
     * 统计事件
     * @param key
     */
    public static void eventLog(String key)
    {
    	// Uses the stored activity as the context, so it needs onCreate to have run.
    	UMGameAgent.onEvent(AppActivity._instance, key);
    }
    /**
     * 统计事件
     * @param key
     * @param value
     */
    public static void eventLog2(String key, String value)
    {
    	HashMap<String,String> map = new HashMap<String,String>();
    	map.put(key, value);
    	// The event id is fixed as "purchase"; key and value go in as the map's entry.
    	UMGameAgent.onEvent(AppActivity._instance, "purchase", map);
    }
    /**
     * 统计玩家等级
     * @param level
     */
    public static void setPlayerLevel(int level)
    {
    	UMGameAgent.setPlayerLevel(level);
    }

    /**
     * 退出游戏
     */
    public static void exitGame()
    {
        // The exit goes through the EGame SDK's exit flow on the main thread rather than finishing
        // the activity here.
        AppActivity._handler.sendMessage(AppActivity._handler.obtainMessage(
        		AppActivityHandler.EXIT_GAME));
	}
    /**
     * 更多游戏
     */
    public static void moreGame()
    {
        AppActivity._handler.sendMessage(AppActivity._handler.obtainMessage(
        		AppActivityHandler.MORE_GAME));
	}
     
    
    /**
     * Both fields are written only in onCreate and are read by the static entry points.
     */
    private static AppActivity _instance;
    private static AppActivityHandler _handler;
}
