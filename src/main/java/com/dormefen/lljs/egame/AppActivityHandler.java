/*
 * Runs the game's payment, exit and more-games requests on the thread that created it, which
 * AppActivity does in onCreate. Each message's what field selects the request. Payment results are
 * handed back to the activity's addCrystal or payFail.
 */
package com.dormefen.lljs.egame;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 安卓入口处理类
 */
public class AppActivityHandler extends Handler
{
    public AppActivityHandler(final AppActivity appAct)
    {
		mActivity = appAct;
	}

	@Override
	public void handleMessage(final Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
		case AppActivityHandler.PAYMENT_MESSAGE:
			{
				final int nIndex = msg.arg1;
                // arg1 must be 0 to 7, since any other index throws ArrayIndexOutOfBoundsException
                // before the SDK is called. For example, index 2 sends TOOL3.
                final String payCode = payCodes[nIndex];
                
                HashMap<String, String> payParams = new HashMap<String,String>();
        		payParams.put("toolsAlias", payCode);

        		EgamePay.pay(mActivity, payParams, new EgamePayListener() {
					@Override
					public void paySuccess(Map<String,String> extraMap) {
						// Passes back the same index the game asked for, not the pay code.
						mActivity.addCrystal(nIndex);
					}
					
					@Override
					public void payFailed(Map<String,String> extraMap, int errorCode) {
						Toast.makeText(mActivity, 
								"付费失败！", Toast.LENGTH_SHORT).show();
						mActivity.payFail();
					}
					
					@Override
					public void payCancel(Map<String,String> extraMap) {
						// A cancel is reported to the game like a failure but shows no toast.
						mActivity.payFail();
					}
				});
			}
			break;
		case AppActivityHandler.EXIT_GAME:
			EgamePay.exit(mActivity, new EgameExitListener() {
				
				@Override
				public void exit() {
					mActivity.finish();
					// finish alone would leave the process running, so System.exit(0) ends it.
					System.exit(0);
				}
				
				// Does nothing, so the game keeps running.
				@Override
				public void cancel() {
					
				}
			});
			break;
		case AppActivityHandler.MORE_GAME:
			EgamePay.moreGame(mActivity);
			break;
		}
	}
	
	/**
	 * These are distinct values matched against msg.what in handleMessage.
	 */
	public static final int PAYMENT_MESSAGE = 19990901;
	public static final int EXIT_GAME = 19990902;
	public static final int MORE_GAME = 19990903;
	private AppActivity mActivity;
	private static final String[] payCodes = new String[]{
		"TOOL1","TOOL2","TOOL3","TOOL4","TOOL5","TOOL6","TOOL7","TOOL8"
	};
}
