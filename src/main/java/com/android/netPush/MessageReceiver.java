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
	public void onDeleteTagResult(Context arg0, int arg1, String arg2) {
		Logger.d("MessageReceiver onDeleteTagResult:" + arg1 + ";" + arg2 );
	}

	@Override
	//点击后回调(要和内容对应)
	public void onNotifactionClickedResult(Context thisCtx, XGPushClickedResult arg1) {
		Logger.d("MessageReceiver onNotifactionClickedResult:" + arg1.toString() );
		// Kept so GetPushAction can hand the click's custom content to the game.
		NetPushManager.s_clickResult = arg1;//激活时判断触发--马上激活判断
	}

	@Override
    //通知展示
	public void onNotifactionShowedResult(Context context,
            XGPushShowedResult arg1) {
		Logger.d("MessageReceiver onNotifactionShowedResult:" + arg1.toString() );
	}

	@Override
	public void onRegisterResult(Context arg0, int arg1,
			XGPushRegisterResult arg2) {
		Logger.d("MessageReceiver onRegisterResult:" + arg1 + ";" + arg2.toString() );
		// A code of 0 means registration succeeded. The device is then tagged with the channel ID,
		// so pushes can target it by channel.
		if(arg1 == 0) {//注册成功
			XGPushManager.setTag(arg0, GameConfig.getChannelID());
		}
	}

	@Override
	//被SetTag调用返回
	public void onSetTagResult(Context arg0, int arg1, String arg2) {
		Logger.d("MessageReceiver onSetTagResult:" + arg1 + ";" + arg2.toString() );
	}

	@Override
	public void onTextMessage(Context context,
            XGPushTextMessage message) {
		Logger.d("MessageReceiver onTextMessage:" + message.toString() );
		message.getContent();
	}

	@Override
	public void onUnregisterResult(Context arg0, int arg1) {
		Logger.d("MessageReceiver onUnregisterResult:" + arg1);
	}

}
