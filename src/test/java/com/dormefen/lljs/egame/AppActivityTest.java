package com.dormefen.lljs.egame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import cn.egame.terminal.paysdk.EgamePay;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * These are the exact flags the activity must set; tests compare with equality, so an extra or
     * missing flag fails.
     */
    private static final int UI_FLAGS = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /**
     * Sets the total memory before setup because the activity reads it while being created. The
     * log is cleared so only this launch's messages count.
     */
    private static ActivityController<AppActivity> launch(long totalMem) {
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        memInfo.totalMem = totalMem;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memInfo);
        ShadowLog.clear();
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    // Runs what the handler was sent, then returns what the stand-in under tag logged.
    private static String records(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        // Messages are joined with "; " to match the expected strings; a tag with no messages
        // gives an empty string.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("; "));
    }

    @Test
    public void launchReportsOnlyLowMemoryDevicesAndSetsUpTheGame() {
        // 999,999,999 is one under 1,000,000,000, so together with the second launch this pins the
        // cut-off: below it the activity reports low memory, at exactly that value it does not.
        AppActivity activity = launch(999_999_999L).get();
        assertEquals("setLowDeviceMemory()", records("native"));
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
        assertEquals(UI_FLAGS, activity.getWindow().getDecorView().getSystemUiVisibility());
        assertEquals(activity, AppActivity.getinstance());
        // Uses contains because other calls share these tags during launch.
        assertTrue(records("UMGameAgent").contains("init(" + activity + ")"));
        assertTrue(records("EgamePay").contains("init(" + activity + ")"));
        // Resolves the package's launcher intent to prove AppActivity is the entry point.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(activity.getPackageName());
        assertEquals(AppActivity.class.getName(),
                activity.getPackageManager().resolveActivity(main, 0).activityInfo.name);

        launch(1_000_000_000L);
        assertTrue(records("native").isEmpty());
    }

    @Test
    public void resumeAndPauseReachAnalyticsAndResumeSetsUiFlagsAgain() {
        ActivityController<AppActivity> controller = launch(1_000_000_000L);
        AppActivity activity = controller.get();
        // Zeroing the flags shows that resume sets them again rather than keeping those from
        // create.
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        controller.pause().resume();
        // Uses endsWith because launch's own init and onResume come first.
        assertTrue(records("UMGameAgent").endsWith("onPause(" + activity + "); onResume(" + activity + ")"));
        assertEquals(UI_FLAGS, activity.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void paymentAsksForToolPayCodeAndAnswersNativeSide() throws Exception {
        AppActivity activity = launch(1_000_000_000L).get();
        AppActivity.payment(2);
        assertTrue(records("EgamePay").contains("pay(" + activity + ", {toolsAlias=TOOL3})"));
        assertEquals("付费失败！", ShadowToast.getTextOfLatestToast());
        assertEquals("payFail()", records("native"));

        Field paid = EgamePay.class.getDeclaredField("paid");
        paid.setAccessible(true);
        paid.setBoolean(null, true);
        // Drops the earlier payFail, so the check sees only success, which passes the same 7 to
        // addCrystal.
        ShadowLog.clear();
        AppActivity.payment(7);
        assertEquals("addCrystal(7)", records("native"));
        paid.setBoolean(null, false);
    }

    @Test
    public void analyticsGetTheValuesTheGamePasses() {
        AppActivity activity = launch(1_000_000_000L).get();
        ShadowLog.clear();
        AppActivity.startLevel("level-1");
        AppActivity.failLevel("level-2");
        AppActivity.finishLevel("level-3");
        AppActivity.payLog(6.0, 60.0);
        AppActivity.buyLog("sword", 2);
        AppActivity.eventLog("open_shop");
        AppActivity.eventLog2("item", "gift");
        AppActivity.setPlayerLevel(12);
        // The activity supplies values the game does not pass: source 1 for pay and price 0.0 for
        // buy. eventLog2 becomes event purchase with a one-entry map.
        assertEquals("startLevel(level-1); failLevel(level-2); finishLevel(level-3); pay(6.0, 60.0, 1); "
                + "buy(sword, 2, 0.0); onEvent(" + activity + ", open_shop); onEvent(" + activity
                + ", purchase, {item=gift}); setPlayerLevel(12)", records("UMGameAgent"));
    }

    @Test
    public void exitCancelKeepsTheGameAndConfirmFinishesThenExitsWithZero() {
        AppActivity activity = launch(1_000_000_000L).get();
        AppActivity.exitGame();
        // Idles the looper so whatever exitGame posted runs and the dialog exists before its
        // button is looked up.
        records("EgamePay");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        records("EgamePay");
        assertFalse(activity.isFinishing());

        AppActivity.exitGame();
        records("EgamePay");
        // The positive button ends in System.exit, which would stop the test JVM. This manager
        // turns the exit into an exception carrying the status and whether finish came first. It
        // allows every other permission so it can be removed again.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException(status + " finishing " + activity.isFinishing());
            }
        });
        try {
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            records("EgamePay");
            fail("no exit");
        } catch (SecurityException exit) {
            // Status 0 and finishing true means finish is called before the exit.
            assertEquals("0 finishing true", exit.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
    }

    @Test
    public void moreGameAsksBillingWithTheActivity() {
        AppActivity activity = launch(1_000_000_000L).get();
        AppActivity.moreGame();
        assertTrue(records("EgamePay").contains("moreGame(" + activity + ")"));
    }
}
