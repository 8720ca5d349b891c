// Stand-in for the cocos2d-x engine's activity, which can't be had here: a plain Activity.
package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Empty here; the engine's class builds its GL view in onCreate.
 */
public class Cocos2dxActivity extends Activity {
}
