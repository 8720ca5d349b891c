// Stand-in for the EgamePay billing SDK: logs each call under the tag "EgamePay" and answers
// unpaid; only a test may set "paid". Its exit dialog asks to confirm or cancel.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import java.util.Map;

public class EgamePay {
    private static final String TAG = "EgamePay";
    private static boolean paid;

    public static void init(Activity activity) {
        Log.i(TAG, "init(" + activity + ")");
    }

    public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
        Log.i(TAG, "pay(" + activity + ", " + params + ")");
        if (paid) {
            listener.paySuccess(params);
        } else {
            listener.payFailed(params, -1);
        }
    }

    public static void exit(Activity activity, final EgameExitListener listener) {
        Log.i(TAG, "exit(" + activity + ")");
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏？")
                .setPositiveButton("退出", (dialog, which) -> listener.exit())
                .setNegativeButton("取消", (dialog, which) -> listener.cancel())
                .show();
    }

    public static void moreGame(Activity activity) {
        Log.i(TAG, "moreGame(" + activity + ")");
    }
}
