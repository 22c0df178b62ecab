/*
 * Stand-in for QuickSDK's Sdk (QuickSDK, the sign-in and billing SDK, can't be had here): init and
 * exit go to the packaged channel adapter, the lifecycle calls are logged.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.quicksdk.apiadapter.qh.SdkAdapter;

public class Sdk {

	private static final String TAG = "QuickSDK";
	private static final Sdk instance = new Sdk();

	private String productCode = "";

	public static Sdk getInstance() {
		return instance;
	}

	/**
	 * This stub keeps only the product code and ignores productKey. QuickSDK's own init uses the
	 * code and key together to set up the product.
	 */
	public void init(Activity activity, String productCode, String productKey) {
		Log.d(TAG, "init productCode:" + productCode);
		this.productCode = productCode;
		SdkAdapter.getInstance().init(activity);
	}

	public String getProductCode() {
		return productCode;
	}

	public void exit(Activity activity) {
		SdkAdapter.getInstance().exit(activity);
	}

	/**
	 * This call and the other lifecycle calls below only write a log line in this stub. QuickSDK
	 * passes each of them on to the channel SDK.
	 */
	public void onCreate(Activity activity) {
		Log.d(TAG, "onCreate");
	}

	public void onDestroy(Activity activity) {
		Log.d(TAG, "onDestroy");
	}

	public void onRestart(Activity activity) {
		Log.d(TAG, "onRestart");
	}

	public void onStart(Activity activity) {
		Log.d(TAG, "onStart");
	}

	public void onPause(Activity activity) {
		Log.d(TAG, "onPause");
	}

	public void onResume(Activity activity) {
		Log.d(TAG, "onResume");
	}

	public void onStop(Activity activity) {
		Log.d(TAG, "onStop");
	}

	public void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent " + intent);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}
}
