/*
 * Points Robolectric's log output at standard out before building the activity, so messages logged
 * while it is set up are shown, then prints what getinstance returns.
 */
package com.dormefen.lljs.egame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// Launches AppActivity as Android would (created, started, resumed) and prints what was logged.
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {
    @Test
    public void launch() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        System.out.println("getinstance(): " + AppActivity.getinstance());
    }
}
