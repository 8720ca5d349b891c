// Stand-in for the Umeng game analytics agent: logs each call under the tag "UMGameAgent".
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Each method here only writes a log line, unlike the real Umeng agent, which records the call as
 * an analytics event and reports it to Umeng's service.
 */
public class UMGameAgent {
    private static final String TAG = "UMGameAgent";

    public static void setDebugMode(boolean debug) {
        Log.i(TAG, "setDebugMode(" + debug + ")");
    }

    public static void init(Context context) {
        Log.i(TAG, "init(" + context + ")");
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume(" + context + ")");
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause(" + context + ")");
    }

    public static void startLevel(String level) {
        Log.i(TAG, "startLevel(" + level + ")");
    }

    public static void failLevel(String level) {
        Log.i(TAG, "failLevel(" + level + ")");
    }

    public static void finishLevel(String level) {
        Log.i(TAG, "finishLevel(" + level + ")");
    }

    public static void pay(double money, double coin, int source) {
        Log.i(TAG, "pay(" + money + ", " + coin + ", " + source + ")");
    }

    public static void buy(String item, int number, double price) {
        Log.i(TAG, "buy(" + item + ", " + number + ", " + price + ")");
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent(" + context + ", " + eventId + ")");
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.i(TAG, "onEvent(" + context + ", " + eventId + ", " + map + ")");
    }

    public static void setPlayerLevel(int level) {
        Log.i(TAG, "setPlayerLevel(" + level + ")");
    }
}
