/*
 * Stand-in for the XG push service's receiver (the push service can't be had here): it hands each
 * broadcast of the service to the callback for its type.
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

	public static final int REGISTER = 1;
	public static final int UNREGISTER = 2;
	public static final int SET_TAG = 3;
	public static final int DELETE_TAG = 4;
	public static final int TEXT_MESSAGE = 5;
	public static final int CLICKED = 6;
	public static final int SHOWED = 7;

	@Override
	public final void onReceive(Context context, Intent intent) {
		int code = intent.getIntExtra("code", 0);
		String content = intent.getStringExtra("content");
		String customContent = intent.getStringExtra(XGPushManager.EXTRA_CUSTOM_CONTENT);
		switch (intent.getIntExtra("type", 0)) {
		case REGISTER:
			onRegisterResult(context, code,
					new XGPushRegisterResult(intent.getStringExtra("token"), intent.getStringExtra("account")));
			break;
		case UNREGISTER:
			onUnregisterResult(context, code);
			break;
		case SET_TAG:
			onSetTagResult(context, code, intent.getStringExtra("tag"));
			break;
		case DELETE_TAG:
			onDeleteTagResult(context, code, intent.getStringExtra("tag"));
			break;
		case TEXT_MESSAGE:
			onTextMessage(context, new XGPushTextMessage(content, customContent));
			break;
		case CLICKED:
			onNotifactionClickedResult(context, new XGPushClickedResult(customContent));
			break;
		case SHOWED:
			onNotifactionShowedResult(context, new XGPushShowedResult(content, customContent));
			break;
		}
	}

	public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

	public abstract void onUnregisterResult(Context context, int errorCode);

	public abstract void onSetTagResult(Context context, int errorCode, String tagName);

	public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

	public abstract void onTextMessage(Context context, XGPushTextMessage message);

	public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

	public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
