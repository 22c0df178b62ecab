/*
 * Stand-in for QuickSDK's channel adapter interface (QuickSDK can't be had here): payment.
 */
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public interface IPayAdapter {
	void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo);

	String getPayParams();

	void pay(Activity activity, String sdkOrderId, String skey, OrderInfo orderInfo, GameRoleInfo roleInfo);
}
