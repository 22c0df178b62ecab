/*
 * Stand-in for QuickSDK's Extend (QuickSDK, the sign-in and billing SDK, can't be had here): the
 * channel's extra functions go to the packaged adapter, its type and extra config come from the
 * app's meta-data.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.apiadapter.qh.ExtendAdapter;
import com.quicksdk.utility.AppConfig;

public class Extend {

	private static final Extend instance = new Extend();

	public static Extend getInstance() {
		return instance;
	}

	public boolean isFunctionSupported(int functionCode) {
		return ExtendAdapter.getInstance().isFunctionSupported(functionCode);
	}

	public String callFunction(Activity activity, int functionCode) {
		return ExtendAdapter.getInstance().callFunction(activity, functionCode);
	}

	public int getChannelType() {
		return AppConfig.getInstance().getChannelType();
	}

	/** The app's meta-data value under key, "" when there is none. */
	public String getExtrasConfig(String key) {
		Object value = AppConfig.getInstance().getMetaData(key);
		return value == null ? "" : value.toString();
	}
}
