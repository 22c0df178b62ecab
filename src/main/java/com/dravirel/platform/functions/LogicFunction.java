/*
 * Entry points the game uses to reach the platform service. The String-only overloads read msgType
 * from the JSON params and pass NOT_CALLBACK. callAsync queues the call on PlatformSDK.msgHandler
 * so it runs later on that handler's looper, while callSync runs MessageHandler.processMsg at once
 * on the caller's thread. The remaining methods query or start app initialisation directly on the
 * service, and only log when init has not run.
 */
package com.dravirel.platform.functions;

import com.dravirel.platform.PlatformSDK;
import com.dravirel.platform.utils.JsonUtils;
import com.dravirel.platform.utils.Logger;

/**
 * 提供给游戏调用的平台功能入口，支持同步和异步调用。
 *
 */
public class LogicFunction {

	/**
	 * The message code is read from the params JSON under the key "msgType"; the whole params
	 * string is still passed on unchanged.
	 */
	public static void callAsync(String params) {
		int msgType = JsonUtils.getIntValue(params, "msgType");
		callAsync(msgType, params, PlatformSDK.NOT_CALLBACK);
	}

	public static void callSync(String params) {
		int msgType = JsonUtils.getIntValue(params, "msgType");
		callSync(msgType, params, PlatformSDK.NOT_CALLBACK);
	}

	public static void callAsync(int msgType, String params, int callbackFunc) {
		if (PlatformSDK.getService() != null) {
			Logger.i("SDK PLAT", "call " + msgType);
			PlatformSDK.msgHandler.doCall(msgType, params, callbackFunc);
		} else {
			Logger.i("SDK PLAT", "call PlatformSDK Service is null");
		}
	}

	/**
	 * Unlike callAsync, this skips the MSG_TYPE check and the try/catch in handleMessage, so an
	 * exception thrown by the service reaches the caller.
	 */
	public static void callSync(int msgType, String params, int callbackFunc) {
		if (PlatformSDK.getService() != null) {
			Logger.i("SDK PLAT", "callSync " + msgType);
			MessageHandler.processMsg(msgType, params, callbackFunc);
		} else {
			Logger.i("SDK PLAT", "call PlatformSDK Service is null");
		}
	}

	public static boolean isAppInited(String tmp) {
		// The argument is ignored; this overload only delegates.
		return isAppInited();
	}

	public static boolean isAppInited() {
		// With no service the result is true, not false.
		boolean isInit = true;
		if (PlatformSDK.getService() != null) {
			isInit = PlatformSDK.getService().isAppInited();
		} else {
			isInit = true;
			Logger.i("SDK PLAT", "isAppInited Service is null");
		}
		return isInit;
	}
	
	public static String getExtraConfig(String key) {
		// Returns an empty string rather than null when no service exists.
		String result = "";
		if (PlatformSDK.getService() != null) {
			result = PlatformSDK.getService().getExtraConfig(key);
		} else {
			Logger.i("SDK PLAT", "getExtraConfig Service is null");
		}
		return result;
	}

	public static void isAppInitedAsync(int callbackFunc) {
		if (PlatformSDK.getService() != null) {
			PlatformSDK.getService().isInitedAsync(callbackFunc);
		} else {
			Logger.i("SDK PLAT", "isAppInited Service is null");
		}
	}

	public static void initApp(String params) {
		initApp(params, PlatformSDK.NOT_CALLBACK);
	}

	public static void initApp(String params, int callbackFunc) {
		if (PlatformSDK.getService() != null) {
			// Calls the service's initApp directly on the caller's thread, always with
			// MSG_INIT_APP, without going through the handler queue.
			PlatformSDK.getService().initApp(PlatformSDK.MSG_INIT_APP, params, callbackFunc);
		} else {
			Logger.i("SDK PLAT", "initApp Service is null");
		}
	}

}
