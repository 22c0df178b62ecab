/*
 * Holds the platform service and message handler as shared static state, and forwards the host
 * Activity's lifecycle and exit events to that service. init must run first. It picks
 * QuickPlatformService when the channel is "quick" and DummyPlatformService for any other value,
 * initialises that service with the Activity and listener, and builds the MessageHandler on the
 * Activity's main looper. Every forwarding method checks pmService for null, so calls made before
 * init do nothing. MSG_TYPE lists the message codes that MessageHandler.handleMessage accepts.
 * PlatformSDKListener is how services send results, callback releases and exit decisions back to
 * the game.
 */
package com.dravirel.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dravirel.platform.functions.MessageHandler;
import com.dravirel.platform.sdk.DummyPlatformService;
import com.dravirel.platform.sdk.IPlatformService;
import com.dravirel.platform.sdk.quick.QuickPlatformService;
import com.dravirel.platform.utils.Logger;

import java.util.HashSet;
import java.util.Set;

/**
 * 平台SDK管理类
 * 
 */
public class PlatformSDK {
	/** 不需要回调 */
	public static final int NOT_CALLBACK = -1;

	public static final String NOT_PARAMS = "";

	/** 直接退出游戏 */
	public static final int EXIT_IMMEDIATELY = 101;
	/** 显示平台退出界面 */
	public static final int EXIT_SHOWDIALOG = 102;
	
	/**
	 * Channel identifiers to compare with the channel argument of init; init itself branches only
	 * on QUICK.
	 */
	public final static String QIHOO = "qihoo";
	public final static String YOUKU = "youku";
	public final static String OPPO = "oppo";
	public final static String XIAOMI = "xiaomi";
	public final static String LENOVO = "lenovo";
	public final static String VIVO = "vivo";
	public final static String COOLPAD = "coolpad";
	public final static String YIJIE = "yijie";
	public final static String BAIDU = "baidu";
	public final static String UC = "uc";
	public final static String WDJ = "wdj";
	public final static String AM = "am";
	public final static String ANZHI = "anzhi";
	public final static String PPS = "pps";
	public final static String HERO = "hero";
	public final static String SJSDK = "sjsdk";
	public final static String LINYOU = "linyou";
	public final static String TENCENT = "tencent";
	public final static String QUICK = "quick";
	public static final String HUAWEI = "huawei";
	/**
	 * Message codes accepted by MessageHandler.handleMessage. A code posted through doCall but
	 * missing here is logged as an error and dropped before dispatch. It is filled once in the
	 * static block below.
	 */
	public static final Set<Integer> MSG_TYPE = new HashSet<>();

	/** 是否初始化 **/
	public static final int MSG_IS_INIT = 0;

	/** 初始化 **/
	public static final int MSG_INIT_APP = 1;

	/** 用户中心关闭回调 **/
	public static final int MSG_FUNC_CENTER_CLOSE = 20;

	/** 游戏注销方法 **/
	public static final int MSG_FUNC_LOGOUT = 21;

	/** 登录 */
	public static final int MSG_LOGIN = 2;

	/** 充值 */
	public static final int MSG_CHARGE = 3;
	
	/**分享*/
	public static final int MSG_SHARE = 30;

	/** 退出登录 */
	public static final int MSG_LOGOUT = 4;

	/** 切换帐号 */
	public static final int MSG_SWITCH_ACCOUNT = 5;

	/** 显示用户中心 */
	public static final int MSG_SHOW_USER_CENTER = 6;

	/** 显示暂停页 */
	public static final int MSG_SHOW_PAUSE_PAGE = 7;

	/** 账号管理页 */
	public static final int MSG_SHOW_ACCOUNT_MANAGER = 8;
	
	/** 创建角色 **/
	public static final int MSG_ROLE_CREATE = 10;
	
	/** 设置角色信息 **/
	public static final int MSG_SET_ROLE_INFO = 11;

	static {
		// Each code that processMsg handles must also be added here. Otherwise asynchronous calls
		// for it are rejected, even though callSync would still dispatch it.
		MSG_TYPE.add(MSG_IS_INIT);
		MSG_TYPE.add(MSG_FUNC_CENTER_CLOSE);
		MSG_TYPE.add(MSG_FUNC_LOGOUT);
		MSG_TYPE.add(MSG_INIT_APP);
		MSG_TYPE.add(MSG_LOGIN);
		MSG_TYPE.add(MSG_CHARGE);
		MSG_TYPE.add(MSG_LOGOUT);
		MSG_TYPE.add(MSG_SWITCH_ACCOUNT);
		MSG_TYPE.add(MSG_SHOW_USER_CENTER);
		MSG_TYPE.add(MSG_SHOW_ACCOUNT_MANAGER);
		MSG_TYPE.add(MSG_SHOW_PAUSE_PAGE);
		MSG_TYPE.add(MSG_SET_ROLE_INFO);
		MSG_TYPE.add(MSG_ROLE_CREATE);
		MSG_TYPE.add(MSG_SHARE);
	}

	/** 平台SDK服务对象 */
	public static IPlatformService pmService;

	/** 消息处理器 */
	public static MessageHandler msgHandler;

	/**
	 * 获取真实服务类
	 * 
	 */
	public static IPlatformService getService() {
		// Returns null until init has run; the callers in LogicFunction and MessageHandler test
		// for that before use.
		return pmService;
	}

	/**
	 * 平台监听函数。
	 * 
	 */
	public interface PlatformSDKListener {
		/* 平台发送数据的方法 */
		public abstract void nativeCall(int msgType, String json, int callbackFunc, boolean releaseCallbackFunc);

		/*
		 * 释放登录等相关方法
		 */
		public abstract void releaseFunc(final int func);

		/* 退出方法 */
		public abstract void exitFunc(boolean isExit);
	}

	/**
	 * 初始化。
	 * 
	 * @param context
	 *            Activity对象
	 * @param listener
	 *            SDK监听器
	 * @param channel
	 *            SDK渠道号
	 * @param isDebugModel
	 *            是否测试模式
	 */
	public static void init(Activity context, PlatformSDKListener listener,
			String channel, boolean isDebugModel) {
		// A second init keeps the existing service, listener and handler. To point the service at
		// a new Activity or listener, resetActivity is the call that does it.
		if (pmService != null) {
			Logger.d(IPlatformService.TAG, "service 已存在");
		} else {
			Logger.init(isDebugModel);
			Logger.d(IPlatformService.TAG, "channelId:" + channel);
			// Example: channel "quick" gives QuickPlatformService, while "xiaomi", null or any
			// other value gives DummyPlatformService. Calling equals on the constant keeps a null
			// channel from throwing.
			if (QUICK.equals(channel)) {
				pmService = new QuickPlatformService();
			} else {
				pmService = new DummyPlatformService();
				Logger.d(IPlatformService.TAG, "channel init not exit");
			}
			// init runs before setDebugModel. DummyPlatformService.init resets isDebugModel to
			// false, so this order lets the caller's flag take effect.
			pmService.init(context, listener);
			
			pmService.setDebugModel(isDebugModel); //设置测试模式
			
			// The handler is bound to the Activity's main looper, so messages queued by
			// LogicFunction.callAsync are processed on that thread. It is created only in this
			// branch, after the service exists.
			msgHandler = new MessageHandler(context.getMainLooper());
		}
	}

	/**
	 * 重置当前活动对象
	 * 
	 * @param context
	 *            Activity对象
	 * @param listener
	 *            SDK监听器
	 */
	public static void resetActivity(Activity context,
			PlatformSDKListener listener) {
		// Like the lifecycle forwarders below, this is a no-op until init has created the service.
		if (pmService != null) {
			pmService.resetActivity(context, listener);
		}
	}

	/**
	 * Activity onNewIntent事件
	 * 
	 * @param context
	 *            Activity对象
	 * @param intent
	 *            来时的Intent
	 */
	public static void onNewIntent(Activity context, Intent intent) {
		if (pmService != null) {
			pmService.onNewIntent(context,  intent);
		}
	}
	
	/**
	 * Activity onCreate事件
	 * 
	 * @param context
	 *            Activity对象
	 * @param savedInstanceState
	 *            存储的实例状态
	 */
	public static void onCreate(Activity context, Bundle savedInstanceState) {
		if (pmService != null) {
			pmService.onCreate(context, savedInstanceState);
		}
	}

	/**
	 * Activity onRestart事件
	 * 
	 * @param context
	 *            需要执行onRestart生命周期的Activity对象
	 */
	public static void onRestart(Activity context) {
		if (pmService != null) {
			pmService.onRestart(context);
		}
	}
	
	/**
	 * Activity onStart事件
	 * 
	 * @param ctx
	 *            需要执行onStart生命周期的Activity对象
	 */
	public static void onStart(Activity ctx) {
		if (pmService != null) {
			pmService.onStart(ctx);
		}
	}
	
	/**
	 * Activity onPause事件
	 * 
	 * @param context
	 *            需要执行onPause生命周期的Activity对象
	 */
	public static void onPause(Activity context) {
		if (pmService != null) {
			pmService.onPause(context);
		}
	}

	/**
	 * Activity onResume事件
	 * 
	 * @param context
	 *            需要执行onResume生命周期的Activity对象
	 */
	public static void onResume(Activity context) {
		if (pmService != null) {
			pmService.onResume(context);
		}
	}

	/**
	 * Activity onStop事件
	 * 
	 * @param context
	 *            需要执行onStop生命周期的Activity对象
	 */
	public static void onStop(Activity context) {
		if (pmService != null) {
			pmService.onStop(context);
		}
	}
	
	/**
	 * Activity onDestroy事件
	 * 
	 * @param context
	 *            需要执行onDestroy生命周期的Activity对象
	 */
	public static void onDestroy(Activity context) {
		if (pmService != null) {
			pmService.onDestroy(context);
		}
	}
	
	
	/**
	 * 玩家注销SDK，用于切换帐号
	 */
	public static void userLogouted() {
		if (pmService != null) {
			pmService.userLogouted();
		}
	}

	public static void onActivityResult(Activity context, int requestCode,
			int resultCode, Intent data) {
		if (pmService != null) {
			// Request code, result code and data are passed to the service unchanged.
			pmService.onActivityResult(context, requestCode, resultCode, data);
		}
	}
	
	/**
	 * 询问用户是否退出
	 * @param context 当前Activity
	 */
	public static void askExitGame(Activity context) {
		if (pmService != null) {
			// The service decides how to ask. The Dummy service shows a confirm dialog and reports
			// the answer through the listener's exitFunc.
			pmService.askExitGame(context);
		}
	}

}
