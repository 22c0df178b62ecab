/*
 * Stand-in for the XG push service's register result (the push service can't be had here).
 */
package com.tencent.android.tpush;

public class XGPushRegisterResult {

	private final String token;
	private final String account;

	XGPushRegisterResult(String token, String account) {
		this.token = token;
		this.account = account;
	}

	@Override
	public String toString() {
		return "XGPushRegisterResult{token=" + token + ", account=" + account + "}";
	}
}
