/*
 * Stand-in for the XG push service's config (the push service can't be had here).
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

public class XGPushConfig {

	public static void enableDebug(Context context, boolean debug) {
		Log.d(XGPushManager.TAG, "enableDebug " + debug);
	}
}
