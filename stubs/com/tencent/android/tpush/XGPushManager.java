/*
 * Stand-in for the XG push service (it can't be had here). Each call answers the app's
 * XGPushBaseReceiver through a broadcast of ACTION_FEEDBACK to the app's package: register with
 * code 0 and a device token it makes, unregister, set and delete tag with code 0. onActivityStarted
 * gives the clicked push whose custom content the activity's intent carries.
 */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.UUID;

public class XGPushManager {

	public static final String TAG = "XGPush";
	public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
	/** The launch intent's extra with the custom content of the push clicked. */
	public static final String EXTRA_CUSTOM_CONTENT = "custom_content";

	public static void registerPush(Context context) {
		registerPush(context, null);
	}

	public static void registerPush(Context context, String account) {
		Log.d(TAG, "registerPush account:" + account);
		context.sendBroadcast(feedback(context, XGPushBaseReceiver.REGISTER)
				.putExtra("token", UUID.randomUUID().toString()).putExtra("account", account));
	}

	public static void unregisterPush(Context context) {
		context.sendBroadcast(feedback(context, XGPushBaseReceiver.UNREGISTER));
	}

	public static void setTag(Context context, String tag) {
		context.sendBroadcast(feedback(context, XGPushBaseReceiver.SET_TAG).putExtra("tag", tag));
	}

	public static void deleteTag(Context context, String tag) {
		context.sendBroadcast(feedback(context, XGPushBaseReceiver.DELETE_TAG).putExtra("tag", tag));
	}

	public static XGPushClickedResult onActivityStarted(Activity activity) {
		String content = activity.getIntent().getStringExtra(EXTRA_CUSTOM_CONTENT);
		return content == null ? null : new XGPushClickedResult(content);
	}

	private static Intent feedback(Context context, int type) {
		return new Intent(ACTION_FEEDBACK).setPackage(context.getPackageName()).putExtra("type", type)
				.putExtra("code", 0);
	}
}
