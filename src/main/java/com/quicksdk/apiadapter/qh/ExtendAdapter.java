/*
 * Handles the channel's extended functions. callFunction sends code 102 to the user adapter's
 * anti-addiction query and code 107 to an account switch, and isFunctionSupported accepts those
 * same two codes. The switch opens the SDK's ContainerActivity through Matrix.invokeActivity with
 * the intent from createContainerIntent. Its callback checks the result with isNoError, puts the
 * token from parseAccessToken on the current UserInfo, and hands that UserInfo to the
 * switch-account notifier. The singleton's userInfo field is the only shared state, and it is
 * replaced on each successful switch.
 */
package com.quicksdk.apiadapter.qh;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IExtendAdapter;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.utility.AppConfig;

import org.json.JSONObject;

public class ExtendAdapter implements IExtendAdapter {

	String logTag = ActivityAdapter.TAG;

	/**
	 * 用户信息
	 */
	UserInfo userInfo = null;

	/** 创建切换账号的Intent
	 * @param isLandScape 横竖屏
	 * @param activity 当前的Activity
	 * @return 创建的Intent
	 */
	static Intent createContainerIntent(boolean isLandScape, Activity activity) {
		// The intent always targets ContainerActivity, and the orientation comes from the caller;
		// callFunction and SdkAdapter both pass AppConfig's setting.
		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtra("screen_orientation", isLandScape);
		// 切换账号的功能码
		intent.putExtra("function_code", 258);
		// 这个功能是否显示界面左边的那个关闭按钮
		intent.putExtra("login_show_close_icon", true);
		// 设置是否支持离线
		intent.putExtra("support_offline", false);
		// 设置是否隐藏显示"欢迎...."
		intent.putExtra("hide_wellcom", false);
		return intent;
	}

	/**
	 * 创建对象的实例
	 */
	private static class AdapterHolder {
		/**
		 * Holder idiom: the JVM creates the one instance when getInstance first touches
		 * AdapterHolder, and class initialization runs only once, even across threads.
		 */
		static ExtendAdapter instance = new ExtendAdapter();
	}

	/**
	 * 获得对象的实例
	 * 
	 * @return 360渠道的扩展接口适配器
	 */
	public static ExtendAdapter getInstance() {
		return AdapterHolder.instance;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.quicksdk.apiadapter.IExtendAdapter#callFunction(android.app.Activity
	 * , int)
	 */
	@Override
	public String callFunction(Activity activity, int functionCode) {
		switch (functionCode) {
		case 102:
			Log.d(logTag, "callFunction ENTER_PLATFORM");
			UserAdapter.getInstance().doSdkAntiAddictionQuery();
			break;
		case 107:
			Log.d(logTag, "callFunction SWITCH_ACCOUNT");
			doSdkSwitchAccount(AppConfig.getInstance().isLandScape(), activity);
			break;
		default:
			break;
		}
		// The result is always an empty string, for handled and unhandled codes alike; the codes
		// here must match isFunctionSupported.
		return "";
	}

	/**
	 * Returns data.access_token from the result, e.g. {"data":{"access_token":"t1"}} gives "t1";
	 * bad JSON, a missing data object or a missing key return null, and the caller then stores
	 * that null as the channel token.
	 */
	static String parseAccessToken(String result) {
		String accessToken;

		try {
			JSONObject json = new JSONObject(result);
			JSONObject data = json.getJSONObject("data");
			accessToken = data.getString("access_token");
		} catch (Exception e) {
			e.printStackTrace();
			return null;

		}
		return accessToken;
	}

	public void doSdkSwitchAccount(final boolean isLandScape, final Activity activity) {

		Log.d(logTag, "doSdkSwitchAccount");

		Intent intent = createContainerIntent(isLandScape, activity);
		Matrix.invokeActivity(activity, intent, new IDispatcherCallback() {
            @Override
            public void onFinished(String data) {
                if (isNoError(data)) {
					// 切换账号成功，保存新的access_token
					userInfo = UserAdapter.getInstance().getUserInfo(activity);
					if (userInfo != null) {
						// The user info is fetched again on every switch and gets the new token;
						// the notifier is skipped when no user is known or no notifier is
						// registered.
						userInfo.setChannelToken(parseAccessToken(data));
						if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
							QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(userInfo);
						}
					}
                }
            }
        });
	}

	// errno缺省或为-1时视为没有错误
	static boolean isNoError(String result) {
		boolean isNoError = false;
		try {
			JSONObject json = new JSONObject(result);
			// A missing errno defaults to -1, so {"data":{}} counts as no error, while any other
			// errno, including 0, counts as an error, and unparseable text also gives false.
			int no = json.optInt("errno",-1);
			if (no==-1)
				isNoError = true;
		} catch (Exception e) {
			isNoError = false;

		}
		return isNoError;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.quicksdk.apiadapter.IExtendAdapter#isFunctionSupported(int)
	 */
	@Override
	public boolean isFunctionSupported(int functionCode) {
		switch (functionCode) {
		case 102:
		case 107:
			return true;
		default:
			return false;
		}
	}
}
