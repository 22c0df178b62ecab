/*
 * Wraps XG push setup and calls for the game. InitNetPush keeps the Activity, registers the device
 * and picks up any notification click that launched the Activity. The tag and account calls use
 * that stored Activity, so InitNetPush must run first. Click data reaches the game through
 * GetPushAction, set either at startup or by MessageReceiver.
 */
package com.android.netPush;

import android.app.Activity;
import android.content.Context;

import com.dravirel.manager.GameConfig;
import com.dravirel.platform.utils.Logger;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

public class NetPushManager {
	private static Activity s_act = null;
	public static XGPushClickedResult s_clickResult = null;
	public static void InitNetPush(Activity activity) {
		s_act = activity;
		XGPushConfig.enableDebug(activity,  GameConfig.isDebugMode());
		//初始化push推送服务
		Context context = activity.getApplicationContext();
		//注册以接收xg服务出来的消息
		XGPushManager.registerPush(context.getApplicationContext());
		//激活的推送-刚启动就有推动-代表事件关联（告知程序事件-确定事件的关联处理）
		s_clickResult = XGPushManager.onActivityStarted(activity);
		if(s_clickResult != null) {
			Logger.d("NetPushManager InitNetPush s_clickResult:" + s_clickResult.toString() );
		}
	}
	
	/**
	 * Returns the clicked notification's custom content once and then clears it, or returns an
	 * empty string when there was no click.
	 */
	public static String GetPushAction(String data) {
		String action = "";
		if(s_clickResult !=null) {
			action = s_clickResult.getCustomContent();
			s_clickResult = null;
		}
		return action;
	}
	
	public static void SetTag(String tag) {
		XGPushManager.setTag(s_act.getApplicationContext(), tag);
	}
	
	public static void RemoveTag(String tag) {
		XGPushManager.deleteTag(s_act, tag);
	}
	
	/**
	 * Registering again with the account binds the device to it after the earlier registration is
	 * dropped.
	 */
	public static void SetAccount(String account) {
		XGPushManager.unregisterPush(s_act.getApplicationContext());//退出帐号接触绑定
		XGPushManager.registerPush(s_act.getApplicationContext(), account);
	}
}
