/*
 * Fallback service used when init is given any channel other than "quick". It keeps the Activity,
 * the listener and two registered callback ids. It sends replies to the game through
 * listenerNativeCall, as JSON built from a map of event, code and message keys. Initialisation
 * succeeds at once: initApp calls initAppFinished, which sets inited and reports success. Login
 * reports success with no platform account, and logout echoes its params back. Charge, share and
 * several other features only log, and the lifecycle hooks do nothing. askExitGame shows a yes/no
 * dialog and passes the answer to the listener's exitFunc.
 */
package com.dravirel.platform.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.dravirel.platform.PlatformSDK;
import com.dravirel.platform.utils.JsonUtils;
import com.dravirel.platform.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 默认的平台SDK服务实现，未指定渠道时使用
 * 
 * 
 */
public class DummyPlatformService implements IPlatformService {

	/** 当前活动对象 */
	public Activity context;

	/**
	 * Callback id the game registered for the user-center-closed event, or NOT_CALLBACK when none
	 * is registered. userCenterClosed fires it without releasing it.
	 */
	protected int func_centerClose;
	
	/**
	 * Callback id registered for platform logout, fired by userLogouted, or NOT_CALLBACK when none
	 * is registered.
	 */
	protected int func_logout;
	
	/**
	 * This may be null, and every send through listenerExitFunc or listenerNativeCall is then
	 * skipped. setCenterCloseCallback and setLogoutCallback use it without that check.
	 */
	public PlatformSDK.PlatformSDKListener listener;

	/**是否初始化**/
	protected boolean inited;
	
	/**是否是测试模式**/
	protected boolean isDebugModel;

	public DummyPlatformService() {
	}

	public void init(Activity ctx, PlatformSDK.PlatformSDKListener listener) {
		this.context = ctx;
		this.listener = listener;
		// Both callback ids return to NOT_CALLBACK and inited to false. The service therefore
		// reports uninitialised until initApp runs, and isDebugModel stays false until
		// setDebugModel is called.
		this.isDebugModel = false;
		func_centerClose = PlatformSDK.NOT_CALLBACK;
		func_logout = PlatformSDK.NOT_CALLBACK;
		inited = false;
	}
	
	@Override
	public void resetActivity(Activity context, PlatformSDK.PlatformSDKListener listener) {
		// Replaces only the Activity and listener. Unlike init, it keeps inited and the registered
		// callback ids.
		this.context = context;
		this.listener = listener;
	}

	public void listenerExitFunc(boolean isExit) {
		// Both send helpers drop the event when no listener is set.
		if (listener!= null) {
			listener.exitFunc(isExit);
		}
	}
	public void listenerNativeCall(final int msgType, final String json, final int func, final boolean isReleaseFunc) {
		if (listener != null) {
			Logger.d(TAG, "listenerNativeCall msgType:" + msgType);
			// isReleaseFunc tells the listener whether the callback id may be released after this
			// call. It is true for one-shot replies such as login, and false for the registered
			// callbacks that fire again and again.
			listener.nativeCall(msgType, json, func, isReleaseFunc);
		}
	}

	public void userCenterClosed(String pram) {
		// pram is forwarded unchanged as the payload. Release is false, so func_centerClose stays
		// usable for later closes.
		listenerNativeCall(PlatformSDK.MSG_FUNC_CENTER_CLOSE, pram, func_centerClose, false);
	}

	public void userLogouted() {
		// If no logout callback was registered, the listener receives NOT_CALLBACK as the id.
		listenerNativeCall(PlatformSDK.MSG_FUNC_LOGOUT, "", func_logout, false);
	}

	
	@Override
	public void isInitedAsync(int callbackFunc) {
		try {
			Map<String, Object> call = new HashMap<String, Object>();
			// Replies under MSG_INIT_APP, not MSG_IS_INIT. The code is CODE_SUCCESS (100) when
			// inited is true and CODE_ERROR (-100) otherwise, so the game sees the same event
			// shape as an initApp reply.
			call.put(KEY_EVENT, INIAPP_EVENT);
			if (inited) {
				call.put(KEY_CODE, CODE_SUCCESS);
				call.put(KEY_MSG, MSG_SUCCESS);
			} else {
				call.put(KEY_CODE, CODE_ERROR);
				call.put(KEY_MSG, MSG_ERROR);
			}
			String result = JsonUtils.buildJsonResut(call);
			listenerNativeCall(PlatformSDK.MSG_INIT_APP, result, callbackFunc, true);
		} catch (Exception e) {
			// If building the JSON throws, the stack trace is printed and the game gets no reply.
			e.printStackTrace();
		}
	}

	@Override
	public void initAppFailed(int callbackFunc, String msg) {
		// Reports failure with the caller's message and leaves inited unchanged.
		Map<String, Object> call = new HashMap<String, Object>();
		call.put(KEY_EVENT, INIAPP_EVENT);
		call.put(KEY_CODE, CODE_ERROR);
		call.put(KEY_MSG, msg);
		try {
			String result = JsonUtils.buildJsonResut(call);
			listenerNativeCall(PlatformSDK.MSG_INIT_APP, result, callbackFunc, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initAppFinished(int callbackFunc) {
		// inited is set before the JSON is built, so it stays true even if sending the reply
		// fails.
		inited = true;
		Logger.d("initAppFinished");
		Map<String, Object> call = new HashMap<String, Object>();
		call.put(KEY_EVENT, INIAPP_EVENT);
		call.put(KEY_CODE, CODE_SUCCESS);
		call.put(KEY_MSG, MSG_SUCCESS);
		try {
			String result = JsonUtils.buildJsonResut(call);
			listenerNativeCall(PlatformSDK.MSG_INIT_APP, result, callbackFunc, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public String getExtraConfig(String key) {
		// There is no extra configuration, so every key returns an empty string.
		return "";
	}
	@Override
	public boolean isAppInited() {
		return inited;
	}

	@Override
	public void initApp(int msgType, String params, int callbackFunc) {
		// Succeeds at once, whatever params hold. msgType is not passed on, because
		// initAppFinished always replies under MSG_INIT_APP.
		initAppFinished(callbackFunc);
	}

	@Override
	public void accountManager(int msgType, String params, int callbackFunc) {
	}

	@Override
	public void setCenterCloseCallback(int callbackFunc) {
		// Registering a new callback first releases the previous id through the listener, so at
		// most one center-close callback is held, and NOT_CALLBACK is never released. Example:
		// registering 7 and then 9 releases 7 and keeps 9.
		if (func_centerClose != PlatformSDK.NOT_CALLBACK) {
			listener.releaseFunc(func_centerClose);
		}
		func_centerClose = callbackFunc;
	}

	@Override
	public void setLogoutCallback(int callbackFunc) {
		// Same replace-and-release rule as the center-close callback.
		if (func_logout != PlatformSDK.NOT_CALLBACK) {
			listener.releaseFunc(func_logout);
		}
		func_logout = callbackFunc;
	}
	
	@Override
	public void accountLogin(int msgType, String params, int callbackFunc) {
		Logger.i(TAG, "登录 params=" + params);
		Map<String, Object> call = new HashMap<String, Object>();
		// Reports CODE_SUCCESS with a message saying no channel was specified. No uid or user name
		// keys are included.
		call.put(KEY_EVENT, LOGIN_EVENT);
		call.put(KEY_CODE, CODE_SUCCESS);
		call.put(KEY_MSG, "没有指定渠道");
		try {
			String result = JsonUtils.buildJsonResut(call);
			listenerNativeCall(PlatformSDK.MSG_LOGIN, result, callbackFunc, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void charge(int msgType, String params, int callbackFunc) {
		// Only logs; nothing is sent to the listener, so the game's callback is not called.
		Logger.i(TAG, "充值 params=" + params);
	}
	
	@Override
	public void share(int msgType, String params, int callbackFunc) {
		Logger.i(TAG, "分享 params:" + params);
	}

	@Override
	public void logout(int msgType, String params, int callbackFunc) {
		// Echoes the game's params back under the same msgType, but sends NOT_CALLBACK in place of
		// callbackFunc.
		listenerNativeCall(msgType, params, PlatformSDK.NOT_CALLBACK,true);
	}

	@Override
	public void switchAccount(int msgType, String params, int callbackFunc) {
	}

	@Override
	public void showUserCenter(int msgType, String params, int callbackFunc) {
	}

	@Override
	public void showPausePage(int msgType, String params, int callbackFunc) {		
	}

	@Override
	public void onCreate(Activity context, Bundle savedInstanceState) {
	}
	
	@Override
	public void onDestroy(Activity context) {
	}

	@Override
	public void onRestart(Activity context) {
	}
	
	@Override
	public void onStart(Activity context) {
	}
	
	@Override
	public void onPause(Activity context) {
	}

	@Override
	public void onResume(Activity context) {

	}

	@Override
	public void onStop(Activity context) {
	}
	
	@Override
	public void onNewIntent(Activity context, Intent intent) {
		
	}

	@Override
	public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
	}
	
	@Override
	public void askExitGame(Activity context) {
		Logger.i(IPlatformService.TAG, "sdk askExitGame");
		// The dialog is built on the Activity passed in, not on the stored context field. The
		// positive button sends exitFunc(true) and the negative button exitFunc(false). If the
		// dialog is closed some other way, nothing is sent.
		new AlertDialog.Builder(context)
				.setTitle("退出")
				.setMessage("是否退出游戏?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listenerExitFunc(true);
					}
				})
				.setNegativeButton("取消",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listenerExitFunc(false);
					}
				}).show();
	}

	@Override
	public void enterGame(int msgType, String params, int callbackFunc) {
		
		// From here to reportActivate, each request method only logs its params and never answers
		// the callback.
		Logger.i(TAG, "用户中心 params=" + params);
	}

	@Override
	public void showPlatform(int msgType, String params, int callbackFunc) {
		Logger.i(TAG, "用户中心 params=" + params);
	}

	@Override
	public void versionUpdate(int msgType, String params, int callbackFunc) {
		Logger.i(TAG, "版本更新params=" + params);
	}
	

	@Override
	public void createRole(int msgType, String params, int callbackFunc) {
		// processMsg sends MSG_ROLE_CREATE to roleCreate, which is empty, not to this method.
		Logger.i(TAG, "创建角色params=" + params);
	}

	@Override
	public void getUserInfo(int msgType, String params, int callbackFunc) {
		Logger.i(TAG, "获取用户信息params=" + params);
	}

	@Override
	public void shop(int msgType, String params, int callbackFunc) {
		Logger.i(TAG, "进入商城params=" + params);
	}

	@Override
	public void reportLogin(int msgType, String params, int callbackFunc) {
		Logger.i(TAG, "AbstractPlatformService.reportLogin params=" + params);
	}
	
	@Override
	public void deviceInfo(int msgType, String params, int callbackFunc) {
		Logger.i(TAG, "AbstractPlatformService.deviceInfo params=" + params);
	}

	@Override
	public void getNetWork(int msgType, String params, int callbackFunc) {
		Logger.i(TAG, "AbstractPlatformService.getNetWork params=" + params);
	}

	@Override
	public void setNetWork(int msgType, String params, int callbackFunc) {
		Logger.i(TAG, "AbstractPlatformService.setNetWork params=" + params);
	}
	
	@Override
	public void getSdCardInfo(int msgType, String params, int callbackFunc) {
		Logger.i(TAG, "AbstractPlatformService.getSdCardInfo params=" + params);
	}

	@Override
	public void reportActivate(int msgType, String params, int callbackFunc) {
		Logger.i(TAG, "AbstractPlatformService.reportActivate params=" + params);
	}
	
	@Override
	public void setRoleInfo(int msgType, String params, int callbackFunc) {
	}

	@Override
	public void roleCreate(int msgType, String params, int callbackFunc) {
	}

	@Override
	public void callbackError(int msgType, String params, int callbackFunc) {
		// Forwards the error payload unchanged with release true, which ends the request's
		// callback just as a normal reply would.
		listenerNativeCall(msgType, params, callbackFunc,true);
	}

	@Override
	public void setDebugModel(boolean isDebugModel) {
		this.isDebugModel = isDebugModel;
	}
}
