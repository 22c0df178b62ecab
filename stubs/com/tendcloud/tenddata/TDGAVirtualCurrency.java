/*
 * Stand-in for TalkingData's virtual currency (the service can't be had here): each call logs one
 * line with its values under the tag "TalkingDataGA".
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAVirtualCurrency {

	public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType,
			double virtualCurrencyAmount, String paymentType) {
		Log.i(TalkingDataGA.TAG, "onChargeRequest orderId:" + orderId + " iapId:" + iapId + " amount:" + currencyAmount
				+ " " + currencyType + " virtual:" + virtualCurrencyAmount + " payment:" + paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		Log.i(TalkingDataGA.TAG, "onChargeSuccess orderId:" + orderId);
	}

	public static void onReward(double virtualCurrencyAmount, String reason) {
		Log.i(TalkingDataGA.TAG, "onReward " + virtualCurrencyAmount + " reason:" + reason);
	}
}
