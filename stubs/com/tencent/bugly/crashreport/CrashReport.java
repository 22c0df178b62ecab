/*
 * Stand-in for the Bugly crash report service (it can't be had here): it logs its init.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

	public static void initCrashReport(Context context, String appId, boolean isDebug) {
		Log.d("CrashReport", "initCrashReport appId:" + appId + " debug:" + isDebug);
	}
}
