/*
 * Stand-in for the 360 game SDK (its sign-in and billing service can't be had here). It answers on
 * the main looper by the intent's function_code: init done (2091); sign-in and switch account (258)
 * through a plain dialog, OK giving a fresh access token for the user, cancel errno 1; the quit
 * panel (2050) through a plain dialog, leave giving which 2, stay which 0; pay (1025) unpaid
 * (error_code 1) unless a test called setPaid(true); any other request an errno-free result naming
 * it. Each request is logged with its extras under the tag "Matrix".
 */
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.Random;
import java.util.UUID;

public class Matrix {

	public static final String TAG = "Matrix";

	private static final Handler handler = new Handler(Looper.getMainLooper());
	/** The 360 user of this device. */
	private static final String userId = String.valueOf(100000000L + new Random().nextInt(900000000));
	private static boolean paid = false;

	/** For tests only: whether the billing service takes the next payments. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void init(final Activity activity, final CPCallBackMgr.MatrixCallBack callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.execute(activity, 2091, "");
			}
		});
	}

	public static void invokeActivity(Context context, Intent intent, final IDispatcherCallback callback) {
		final int code = intent.getIntExtra("function_code", 0);
		Log.i(TAG, "invokeActivity " + intent.getExtras());
		switch (code) {
		case 1025:
			answer(callback, paid ? "{\"error_code\":0,\"error_msg\":\"success\"}"
					: "{\"error_code\":1,\"error_msg\":\"unpaid\"}");
			break;
		case 258:
			choose(context, "360 sign-in", "OK", "Cancel", callback,
					"{\"data\":{\"access_token\":\"" + UUID.randomUUID() + "\",\"user_id\":\"" + userId + "\"}}",
					"{\"errno\":1,\"errmsg\":\"cancelled\"}");
			break;
		case 2050:
			choose(context, "Quit the game?", "Leave", "Stay", callback, "{\"which\":2}", "{\"which\":0}");
			break;
		default:
			answer(callback, "{\"data\":{\"function_code\":" + code + "}}");
			break;
		}
	}

	private static void answer(final IDispatcherCallback callback, final String data) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onFinished(data);
			}
		});
	}

	private static void choose(Context context, String title, String ok, String cancel,
			final IDispatcherCallback callback, final String okData, final String cancelData) {
		new AlertDialog.Builder(context).setTitle(title).setCancelable(false)
				.setPositiveButton(ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onFinished(okData);
					}
				}).setNegativeButton(cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onFinished(cancelData);
					}
				}).show();
	}
}
