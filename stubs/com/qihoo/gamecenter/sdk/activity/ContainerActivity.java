/*
 * Stand-in for the 360 game SDK's panel activity (the 360 SDK can't be had here): only the target
 * of the panels' intents; Matrix shows plain dialogs instead.
 */
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
