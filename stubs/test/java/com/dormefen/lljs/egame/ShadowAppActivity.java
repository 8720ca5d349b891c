// Stand-in for the game's native side (its C++ library): a Robolectric shadow of AppActivity's
// native methods that logs each call under the tag "native".
package com.dormefen.lljs.egame;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
    @Implementation
    public void setLowDeviceMemory() {
        Log.i("native", "setLowDeviceMemory()");
    }

    @Implementation
    public void addCrystal(int id) {
        Log.i("native", "addCrystal(" + id + ")");
    }

    @Implementation
    public void payFail() {
        Log.i("native", "payFail()");
    }
}
