/*
 * Stand-in for QuickSDK's Payment (QuickSDK, the sign-in and billing SDK, can't be had here): gives
 * each order an SDK order id and pays through the packaged channel adapter.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.apiadapter.qh.PayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

public class Payment {

	private static final Payment instance = new Payment();

	public static Payment getInstance() {
		return instance;
	}

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
		String sdkOrderId = UUID.randomUUID().toString().replace("-", "");
		PayAdapter.getInstance().pay(activity, sdkOrderId, "", orderInfo, roleInfo);
	}
}
