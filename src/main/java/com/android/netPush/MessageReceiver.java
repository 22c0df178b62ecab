/*
 * Handles callbacks from the Tencent XG push service. Most callbacks only log. A notification
 * click stores its result in NetPushManager.s_clickResult for GetPushAction to read, and a
 * successful registration tags the device with the game's channel id.
 */
package com.android.netPush;

import android.content.Context;

import com.dravirel.manager.GameConfig;
import com.dravirel.platform.utils.Logger;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

/**
 * 腾讯信鸽消息处理接受类 消息接收，反注册等事件处理类
 * 
 */
public class MessageReceiver extends XGPushBaseReceiver {

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		Logger.d("MessageReceiver onDeleteTagResult:" + errorCode + ";" + tagName );
	}

	@Override
	//点击后回调(要和内容对应)
	public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
		Logger.d("MessageReceiver onNotifactionClickedResult:" + message.toString() );
		// This overwrites any earlier unread click, so only the most recent one reaches
		// GetPushAction.
		NetPushManager.s_clickResult = message;//激活时判断触发--马上激活判断
	}

	@Override
    //通知展示
	public void onNotifactionShowedResult(Context context,
            XGPushShowedResult message) {
		Logger.d("MessageReceiver onNotifactionShowedResult:" + message.toString() );
	}

	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult message) {
		Logger.d("MessageReceiver onRegisterResult:" + errorCode + ";" + message.toString() );
		// errorCode 0 means success, and only then is the channel tag set; its outcome arrives in
		// onSetTagResult.
		if(errorCode == 0) {//注册成功
			XGPushManager.setTag(context, GameConfig.getChannelID());
		}
	}

	@Override
	//被SetTag调用返回
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		Logger.d("MessageReceiver onSetTagResult:" + errorCode + ";" + tagName.toString() );
	}

	@Override
	public void onTextMessage(Context context,
            XGPushTextMessage message) {
		Logger.d("MessageReceiver onTextMessage:" + message.toString() );
		message.getContent();
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		Logger.d("MessageReceiver onUnregisterResult:" + errorCode);
	}

}
