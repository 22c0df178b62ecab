/*
 * Carries game calls to the platform service on the looper given at construction. doCall packs the
 * message code, JSON params and callback id into a Message and queues it. handleMessage unpacks
 * them, drops codes missing from PlatformSDK.MSG_TYPE and any message that arrives while no
 * service exists, and passes the rest to processMsg. processMsg is the single switch that maps
 * each code to a service method, and LogicFunction.callSync uses it directly. An exception thrown
 * during dispatch is logged and sent back to the game through the service's callbackError, with
 * the same code and callback id.
 */
package com.dravirel.platform.functions;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dravirel.platform.PlatformSDK;
import com.dravirel.platform.sdk.IPlatformService;
import com.dravirel.platform.utils.JsonUtils;
import com.dravirel.platform.utils.Logger;

/**
 * 消息处理类
 * 
 * 
 */
public class MessageHandler extends Handler {

	/**
	 * 构造函数
	 * 
	 * @param looper
	 *            队列中使用的Looper对象
	 */
	public MessageHandler(Looper looper) {
		super(looper);
	}

	/**
	 * Only queues the call. The service method runs later, when handleMessage runs on this
	 * handler's looper, so nothing is done yet when this returns.
	 */
	public void doCall(int msgType, String params, int callbackFunc) {
		Logger.i(IPlatformService.TAG, "doCall.....msgType=" + msgType + ",params=" + params
				+ ",callbackFunc=" + callbackFunc);
		Message msg = new Message();
		// what carries the code, and the data Bundle carries params and callbackFunc. The key
		// strings must match the ones read back in handleMessage.
		msg.what = msgType;
		msg.getData().putString("params", params);
		msg.getData().putInt("callbackFunc", callbackFunc);
		sendMessage(msg);

	}

	/**
	 * Static and package-private, so callSync can dispatch without the queue. It assumes a
	 * non-null service, and both callers check that first. Unknown codes reach the default branch
	 * and are only logged.
	 */
	static void processMsg(int msgType, String params, int callbackFunc) {
		switch (msgType) {
		case PlatformSDK.MSG_INIT_APP:
			PlatformSDK.getService().initApp(msgType, params, callbackFunc);
			break;
		case PlatformSDK.MSG_IS_INIT:
			// MSG_IS_INIT is answered through isInitedAsync, which replies under MSG_INIT_APP in
			// the Dummy service.
			PlatformSDK.getService().isInitedAsync(callbackFunc);
			break;
		case PlatformSDK.MSG_SHOW_ACCOUNT_MANAGER:
			PlatformSDK.getService().accountManager(msgType, params,
					callbackFunc);
			break;
		case PlatformSDK.MSG_FUNC_CENTER_CLOSE: 
			// The two registration codes, this one and MSG_FUNC_LOGOUT, pass only the callback id;
			// params is not used.
			PlatformSDK.getService().setCenterCloseCallback(callbackFunc);
			break;
		case PlatformSDK.MSG_LOGIN:
			PlatformSDK.getService().accountLogin(msgType, params, callbackFunc);
			break;
		case PlatformSDK.MSG_LOGOUT: // 退出登陆
			PlatformSDK.getService().logout(msgType, params, callbackFunc);
			break;
		case PlatformSDK.MSG_SWITCH_ACCOUNT: // 切换帐号
			PlatformSDK.getService().switchAccount(msgType, params,
					callbackFunc);
			break;
		case PlatformSDK.MSG_SHOW_USER_CENTER: // 打开用户中心
			PlatformSDK.getService().showUserCenter(msgType, params,
					callbackFunc);
			break;
		case PlatformSDK.MSG_CHARGE:
			PlatformSDK.getService().charge(msgType, params, callbackFunc);
			break;
		case PlatformSDK.MSG_SHARE:
			PlatformSDK.getService().share(msgType, params, callbackFunc);
			break;
		case PlatformSDK.MSG_SHOW_PAUSE_PAGE:
			PlatformSDK.getService().showPausePage(msgType, params, callbackFunc);
			break;
		case PlatformSDK.MSG_SET_ROLE_INFO:
			PlatformSDK.getService().setRoleInfo(msgType, params, callbackFunc);
			break;
		case PlatformSDK.MSG_ROLE_CREATE:
			PlatformSDK.getService().roleCreate(msgType, params, callbackFunc);
			break;
		case PlatformSDK.MSG_FUNC_LOGOUT:
			PlatformSDK.getService().setLogoutCallback(callbackFunc);
			break;
		default:
			Logger.d("processMsg:" + msgType + " not process");
			break;
		}
	}

	/**
	 * 根据消息类型的不同分别执行对应的事件。
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		int msgType = msg.what;
		// Bundle.getInt returns 0 when the key is absent, so a message not built by doCall would
		// carry callback id 0 rather than NOT_CALLBACK.
		int callbackFunc = msg.getData().getInt("callbackFunc");
		String params = msg.getData().getString("params");
		// Example: a queued code 9 is not in MSG_TYPE, so it is logged as an error and never
		// reaches processMsg.
		if (!PlatformSDK.MSG_TYPE.contains(msgType)) {
			Logger.e(IPlatformService.TAG, "消息号错误,msgType=" + msgType);
			return;
		}
		if (PlatformSDK.getService() == null) {
			return;
		}
		try {
			processMsg(msgType, params, callbackFunc);
		} catch (Exception e) {
			Logger.e(IPlatformService.TAG,"Error: " + e.getMessage(),e);
			// The error JSON reuses the original msgType and callbackFunc, so the failure reaches
			// the same callback that a normal reply would.
			PlatformSDK.getService().callbackError(msgType, JsonUtils.buildJsonException(e), callbackFunc);
		}
	}

}
