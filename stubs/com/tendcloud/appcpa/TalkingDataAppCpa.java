/*
 * Stand-in for TalkingData's ad tracking (the service can't be had here): each call logs one line
 * with its values under the tag "TalkingDataAppCpa".
 */
package com.tendcloud.appcpa;

import android.content.Context;
import android.util.Log;

/**
 * Each method here only writes a log line. TalkingData's SDK reports these events to its service.
 */
public class TalkingDataAppCpa {

	public static final String TAG = "TalkingDataAppCpa";

	public static void init(Context context, String appId, String channelId) {
		Log.i(TAG, "init appId:" + appId + " channel:" + channelId);
	}

	public static void onRegister(String userId) {
		Log.i(TAG, "onRegister userId:" + userId);
	}

	public static void onLogin(String userId) {
		Log.i(TAG, "onLogin userId:" + userId);
	}

	public static void onReceiveDeepLink(String link) {
		Log.i(TAG, "onReceiveDeepLink link:" + link);
	}

	public static void onCreateRole(String userId) {
		Log.i(TAG, "onCreateRole userId:" + userId);
	}

	public static void onPay(String userId, String orderId, int amount, String currency, String payType) {
		Log.i(TAG, "onPay userId:" + userId + " orderId:" + orderId + " amount:" + amount + " currency:" + currency
				+ " payType:" + payType);
	}

	private static void onCustEvent(int index) {
		Log.i(TAG, "onCustEvent" + index);
	}

	public static void onCustEvent1() {
		onCustEvent(1);
	}

	public static void onCustEvent2() {
		onCustEvent(2);
	}

	public static void onCustEvent3() {
		onCustEvent(3);
	}

	public static void onCustEvent4() {
		onCustEvent(4);
	}

	public static void onCustEvent5() {
		onCustEvent(5);
	}

	public static void onCustEvent6() {
		onCustEvent(6);
	}

	public static void onCustEvent7() {
		onCustEvent(7);
	}

	public static void onCustEvent8() {
		onCustEvent(8);
	}

	public static void onCustEvent9() {
		onCustEvent(9);
	}

	public static void onCustEvent10() {
		onCustEvent(10);
	}
}
