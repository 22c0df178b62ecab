/*
 * Stand-in for QuickSDK's error collector (QuickSDK can't be had here): it logs the error.
 */
package com.quicksdk.ex;

import android.util.Log;

public class ExCollector {

	public static void reportError(Throwable error, ExNode node) {
		Log.e("QuickSDK", "error at " + node, error);
	}
}
