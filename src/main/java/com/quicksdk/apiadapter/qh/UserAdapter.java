/*
 * Connects 360 game-center login and queries to QuickSDK. Login opens a container activity through
 * Matrix and turns the callback data into a UserInfo kept on the singleton. It then tells the
 * LoginNotifier of success, cancel or failure. Logout drops that user and tells the
 * LogoutNotifier. The anti-addiction and CP requests reuse the stored user's token and uid and the
 * activity remembered by the last login, so they do nothing until a login succeeds.
 */
package com.quicksdk.apiadapter.qh;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.utility.AppConfig;

import org.json.JSONObject;

/**
 * 360登录、注销接口适配器
 */
public class UserAdapter {
	/** 360登录被用户取消时的错误码 */
	public static final int ERRNO_CANCEL = 1;
	/** 防沉迷查询的功能码 */
	private static final int FUNCTION_ANTI_ADDICTION_QUERY = 1030;
	/** CP获取用户信息的功能码 */
	private static final int FUNCTION_GET_USER_INFO = 1031;

	String logTag = ActivityAdapter.TAG;

	/** 当前登录的用户，未登录为null */
	private UserInfo userInfo = null;

	private Activity activity = null;

	/**
	 * In the holder idiom the instance is built on the first getInstance call, and JVM class
	 * initialisation makes that thread-safe.
	 */
	private static class AdapterHolder {
		static UserAdapter instance = new UserAdapter();
	}

	public static UserAdapter getInstance() {
		return AdapterHolder.instance;
	}

	public UserInfo getUserInfo(Activity activity) {
		return userInfo;
	}

	/**
	 * 启动360登录界面，结果通知QuickSDK的LoginNotifier
	 */
	public void login(Activity activity) {
		Log.d(logTag, "login");
		this.activity = activity;
		Intent intent = ExtendAdapter.createContainerIntent(AppConfig.getInstance().isLandScape(), activity);
		Matrix.invokeActivity(activity, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
				LoginNotifier notifier = QuickSDK.getInstance().getLoginNotifier();
				// A token is parsed only when ExtendAdapter reports no error. A null token, from
				// an error or a null parse, falls through to the cancel or failure branches.
				String token = ExtendAdapter.isNoError(data) ? ExtendAdapter.parseAccessToken(data) : null;
				if (token != null) {
					userInfo = new UserInfo();
					// The uid is data.user_id; optData gives null when the JSON has no data
					// object.
					userInfo.setUID(optData(data, "user_id"));
					userInfo.setToken(token);
					userInfo.setChannelToken(token);
					Log.d(logTag, "login success uid:" + userInfo.getUID());
					if (notifier != null) {
						notifier.onSuccess(userInfo);
					}
				} else if (errno(data) == ERRNO_CANCEL) {
					Log.d(logTag, "login canceled");
					if (notifier != null) {
						notifier.onCancel();
					}
				} else {
					Log.e(logTag, "login failed: " + data);
					if (notifier != null) {
						notifier.onFailed(data, "");
					}
				}
			}
		});
	}

	public void logout(Activity activity) {
		Log.d(logTag, "logout");
		// Clearing the user makes later requests return early.
		userInfo = null;
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		}
	}

	/**
	 * 以当前用户的token查询防沉迷信息
	 */
	public void doSdkAntiAddictionQuery() {
		request(FUNCTION_ANTI_ADDICTION_QUERY, "antiAddictionQuery");
	}

	/**
	 * 以当前用户的token通知CP服务器，如下线时的"exitServer"
	 */
	public void doSdkGetUserInfoByCP(String action) {
		request(FUNCTION_GET_USER_INFO, action);
	}

	private void request(int functionCode, final String name) {
		// Without a signed-in user there is no token to send, so the call is only logged.
		if (userInfo == null) {
			Log.d(logTag, name + ": no user signed in");
			return;
		}
		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtra("function_code", functionCode);
		intent.putExtra("access_token", userInfo.getChannelToken());
		intent.putExtra("qihoo_user_id", userInfo.getUID());
		intent.putExtra("action", name);
		Matrix.invokeActivity(activity, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
				Log.d(logTag, name + " result: " + data);
			}
		});
	}

	private static int errno(String result) {
		try {
			return new JSONObject(result).optInt("errno", -1);
		} catch (Exception e) {
			return -1;
		}
	}

	private static String optData(String result, String key) {
		try {
			return new JSONObject(result).getJSONObject("data").optString(key);
		} catch (Exception e) {
			return null;
		}
	}
}
