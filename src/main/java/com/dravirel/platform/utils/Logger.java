package com.dravirel.platform.utils;

import android.util.Log;

/**
 * Log helper over android.util.Log. Debug and info lines are written only while debug is on;
 * errors always are.
 */
public class Logger {

	public static final String TAG = "Blade";

	private static boolean debug = true;

	public static void init(boolean isDebug) {
		debug = isDebug;
	}

	public static void d(String msg) {
		d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		if (debug) {
			Log.d(tag, msg);
		}
	}

	public static void i(String tag, String msg) {
		if (debug) {
			Log.i(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}

	public static void e(String msg, Throwable tr) {
		Log.e(TAG, msg, tr);
	}
}
