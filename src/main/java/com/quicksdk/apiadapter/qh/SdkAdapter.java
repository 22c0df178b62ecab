/*
 * Initializes and exits the channel SDK. init stores the activity and registers matrixCallback
 * through Matrix.init; the SDK later calls it with function codes that map to init success, init
 * failure or an account switch through ExtendAdapter. exit opens ContainerActivity through
 * Matrix.invokeActivity. quitCallback treats choices 1 and 2 as a confirmed exit: it calls
 * UserAdapter with "exitServer" when a user is known, then notifies the exit listener. Failures on
 * each path go to QuickSDK's notifiers, and throwables are logged through printThrowableInfo.
 */
package com.quicksdk.apiadapter.qh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 *         360SDK初始化、退出接口适配器
 */
public class SdkAdapter implements ISdkAdapter {
	static String logTag = ActivityAdapter.TAG;

	private boolean initialized = false;

	/**
	 * 创建对象的实例
	 */
	private static class AdapterHolder {
		static SdkAdapter instance = new SdkAdapter();
	}

	/**
	 * 获得对象的实例
	 * 
	 * @return 360渠道的初始化、退出接口适配器
	 */
	public static SdkAdapter getInstance() {
		return AdapterHolder.instance;
	}

	/**
	 * Set by init and read later by the callbacks, for the account switch and for the user lookup
	 * on exit; it is null until init runs.
	 */
	Activity activity = null;

	protected CPCallBackMgr.MatrixCallBack matrixCallback = new CPCallBackMgr.MatrixCallBack() {
		@Override
		public void execute(Context context, int functionCode, String functionParams) {
			// Code 258 is the same switch-account code that ExtendAdapter sets in its intent, and
			// 2091 reports init success. Any other code is reported as an init failure carrying
			// the code and its parameters, e.g. "functionCode:5,functionParams:x".
			switch (functionCode) {
			case 258:
				Log.d(logTag, "mInitCallback...doSdkSwitchAccount");
				ExtendAdapter.getInstance().doSdkSwitchAccount(AppConfig.getInstance().isLandScape(), activity);
				return;
			case 2091:
				initSuccessed();
				return;
			default:
				initFailed("functionCode:" + functionCode + ",functionParams:" + functionParams);
			}
		}
	};

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.quicksdk.apiadapter.ISdkAdapter#checkUpdate(android.app.Activity)
	 */
	@Override
	public void checkUpdate(Activity activity) {
	}

	protected void doSdkQuit(boolean isLandScape, Activity activity) {
		Bundle bundle = new Bundle();

		bundle.putBoolean("screen_orientation", isLandScape);// 是否横屏显示退出悬浮界面
		bundle.putInt("function_code", 2050);

		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtras(bundle);
		Matrix.invokeActivity(activity, intent, quitCallback);
	}

	private IDispatcherCallback quitCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			try {
				// A missing which key gives -1; only 1 or 2 lead to exitSuccessed, while other
				// values and parse errors report nothing to the exit notifier.
				int which = new JSONObject(data).optInt("which", -1);
				Log.d(logTag, String.valueOf(which));
				switch (which) {
				case 1:
				case 2:
					exitSuccessed();
					return;
				default:
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.quicksdk.apiadapter.ISdkAdapter#exit(android.app.Activity)
	 */
	@Override
	public void exit(Activity activity) {
		Log.d(logTag, "exit");

		try {
			// An exception while building or launching the quit screen is sent to ExCollector and
			// to the exit notifier.
			this.doSdkQuit(AppConfig.getInstance().isLandScape(), activity);
		} catch (Exception ex) {
			ExCollector.reportError(ex, ExNode.EXIT);
			this.exitFailed(ex);
		}
	}

	public void exitFailed(String err) {
		Log.e(logTag, "exit failed :" + err);
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onFailed(err != null ? err : "", "");
		}
	}

	public void exitFailed(Throwable errInfo) {
		Log.e(logTag, "exit failed");
		printThrowableInfo(errInfo);
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onFailed(errInfo.getMessage(), "");
		}
	}

	public void exitSuccessed() {
		Log.d(logTag, "exit successed");
		// 下线通知CP游戏服务器
		if (UserAdapter.getInstance().getUserInfo(activity) != null) {
			UserAdapter.getInstance().doSdkGetUserInfoByCP("exitServer");
		}

		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onSuccess();
		}
	}

	/**
	 * 返回渠道SDK的版本号
	 */
	@Override
	public String getChannelSdkVersion() {
		return "1.5.0(519)";
	}

	/**
	 * 返回渠道SDK的子版本号
	 */
	@Override
	public String getSdkSubVersion() {
		return "45";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.quicksdk.apiadapter.ISdkAdapter#init(android.app.Activity)
	 */
	@Override
	public void init(Activity activity) {
		Log.d(logTag, "init");

		try {
			this.activity = activity;

			Matrix.init(activity, matrixCallback);

			// Set as soon as Matrix.init returns without throwing, whatever matrixCallback reports
			// later; isShowExitDialog returns this flag.
			initialized = true;

		} catch (Exception ex) {
			ExCollector.reportError(ex, ExNode.INIT);
			this.initFailed(ex);
		}

	}

	public void initFailed(String err) {
		Log.e(logTag, "init failed:" + err);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onFailed(err != null ? err : "", "");
		}
	}

	public void initFailed(Throwable errInfo) {
		Log.e(logTag, "init failed");
		printThrowableInfo(errInfo);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onFailed(errInfo.getMessage(), "");
		}
	}

	public void initSuccessed() {
		Log.d(logTag, "init successed");
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onSuccess();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.quicksdk.apiadapter.ISdkAdapter#isShowExitDialog()
	 */
	@Override
	public boolean isShowExitDialog() {
		return initialized;
	}

	/**
	 * Writes the whole stack trace into one string, so it is logged as a single entry between the
	 * begin and end markers.
	 */
	public static void printThrowableInfo(Throwable errInfo) {
		Log.e(logTag, "====printThrowableInfo begin====");
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		errInfo.printStackTrace(pw);
		Log.e(logTag, sw.toString());
		Log.e(logTag, "====printThrowableInfo end====");
	}
}
