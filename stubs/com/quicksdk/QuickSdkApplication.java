/*
 * Stand-in for QuickSDK's Application class (QuickSDK, the sign-in and billing SDK, can't be had
 * here). It hands the application context to AppConfig, which reads the channel's meta-data.
 */
package com.quicksdk;

import android.app.Application;

import com.quicksdk.utility.AppConfig;

public class QuickSdkApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		AppConfig.getInstance().init(this);
	}
}
