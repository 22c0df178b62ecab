/*
 * Stand-in for QuickSDK's AppConfig (QuickSDK, the sign-in and billing SDK, can't be had here): the
 * orientation, the product code given to Sdk.init and the channel type in the app's meta-data
 * (QUICK_CHANNEL_TYPE).
 */
package com.quicksdk.utility;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;

public class AppConfig {

	private static final AppConfig instance = new AppConfig();

	private Context context;

	public static AppConfig getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context;
	}

	public boolean isLandScape() {
		return QuickSDK.getInstance().isLandScape();
	}

	public String getProductCode() {
		return Sdk.getInstance().getProductCode();
	}

	public int getChannelType() {
		Object type = getMetaData("QUICK_CHANNEL_TYPE");
		return type instanceof Integer ? (Integer) type : 0;
	}

	public Object getMetaData(String key) {
		try {
			Bundle metaData = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			return metaData == null ? null : metaData.get(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
