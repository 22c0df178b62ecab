/*
 * Receives the broadcast that AlarmNotication schedules and uses its action as the push id to load
 * the saved PushInfo. It then posts a status-bar notification built from it. Tapping the
 * notification opens BladeActivity with the push's nid in its extras, where
 * LocalPushManager.InitLocalPush reads it back.
 */
package com.android.localPush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dravirel.blade.BladeActivity;
import com.dravirel.platform.utils.Logger;
import com.dravirel.utils.ResourceUtil;

public class LocalPushReceiver extends BroadcastReceiver{
	/**
	 * Static counter used only to number received broadcasts in the log; it starts again from 0
	 * when the process restarts.
	 */
	private static int num = 0;
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Logger.d(AlarmNotication.TAG, "New Message ! action:" + action + " num:" + (num++));
		PushInfo pushInfo =  AlarmNotication.getPushInfoByAction(context, action);
		// When no saved entry matches the action, nothing is posted and only an error is logged.
		if(pushInfo != null) {
			addNotification(context, pushInfo);//发推送,或界面提示
		} else {
			Logger.e(AlarmNotication.TAG, "action not found:" + action);
		}
	}
	
	public void addNotification(Context ctx, PushInfo pushInfo) {
		Logger.d(AlarmNotication.TAG, "start localpush:" + pushInfo.toString());
		NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent(ctx, BladeActivity.class);
		Bundle bundle = new Bundle();
		// This nid comes back in InitLocalPush as s_localPushResult when the user opens the app
		// from the notification.
		bundle.putInt(LocalPushManager.LOCAL_NOTIFICATION_ID, pushInfo.getNid());
		intent.putExtras(bundle);
		// Using nid as the request code keeps the PendingIntents of different pushes apart, since
		// their Intents differ only in extras, which PendingIntent matching ignores.
		PendingIntent pendingIntent = PendingIntent.getActivity(ctx, pushInfo.getNid(), intent, 0);
		Notification.Builder builder = new Notification.Builder(ctx);
        builder.setContentInfo("");
        builder.setContentText(pushInfo.getMessage());//显示内容
        builder.setContentTitle(pushInfo.getTitle());//标题
        builder.setSmallIcon(ResourceUtil.getResourceId(ctx, "drawable", "app_icon"));
        builder.setTicker(pushInfo.getTitle());
        // Auto-cancel removes the notification once the user taps it.
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
		// Posting with nid means a later push with the same nid replaces this notification instead
		// of adding another.
		notificationManager.notify(pushInfo.getNid(), notification);
	}
}
