/*
 * Stand-in for the YouMe voice engine (it can't be had here): it logs its init.
 */
package com.youme.voiceengine.mgr;

import android.content.Context;
import android.util.Log;

public class YouMeManager {

	public static void Init(Context context) {
		Log.d("YouMe", "Init " + context.getPackageName());
	}
}
