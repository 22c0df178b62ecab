/*
 * Stand-in for QuickSDK's channel adapter interface (QuickSDK can't be had here): the channel's
 * extra functions.
 */
package com.quicksdk.apiadapter;

import android.app.Activity;

public interface IExtendAdapter {
	String callFunction(Activity activity, int functionCode);

	boolean isFunctionSupported(int functionCode);
}
