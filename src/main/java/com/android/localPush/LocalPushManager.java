/*
 * Entry point for local push. It keeps the Activity used as Context, decodes JSON push requests
 * into PushInfo, schedules them with AlarmNotication and saves the JSON under the push id, and
 * removes pushes by id. InitLocalPush must run first: until ctxActivity is set, adding, removing
 * and clearing do nothing. It also records the notification id that launched the Activity, if any.
 */
package com.android.localPush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.gson.Gson;
import com.dravirel.platform.utils.Logger;

import java.util.Iterator;
import java.util.Map;

public class LocalPushManager  {
	public static final String PREFS_NAME = "Pushfile";
	public static final String LOCAL_NOTIFICATION_ID = "localNotificationId";
	public static Activity ctxActivity = null;
	/**
	 * -1 means the Activity was not opened from a local notification.
	 */
	public static int s_localPushResult = -1;
	
	public static void InitLocalPush(Activity activity) {
		ctxActivity = activity;
		s_localPushResult = -1;
		Intent intent = activity.getIntent();
		Bundle bundle = intent.getExtras(); 
		if(bundle != null) {//意图方式
			s_localPushResult = bundle.getInt(LOCAL_NOTIFICATION_ID, -1);
			Logger.d("LocalPushManager Active by local push:" + s_localPushResult);
		}
	}
	
	/**
	 * Returns the stored id once and resets it to -1, so a second call reports no launch.
	 */
	public static int getLocalPushResult(String key) {
		int result = s_localPushResult;
		s_localPushResult = -1;
		return result;
	}
	
	public static void addLocalNotifition(String data) {
		if(ctxActivity != null) {
			Logger.d("addLocalNotify:" + data);
			Gson gson = new Gson();
			PushInfo pushInfo = gson.fromJson(data, PushInfo.class);
			AlarmNotication.startAlarm(ctxActivity, pushInfo);
			AlarmNotication.savePrefs(ctxActivity, pushInfo.getId(), data);
		}
	}
	
	public static void removeLocalNotifition(String data) {
		if(ctxActivity != null) {
			//清除事件(要执行的)
			AlarmNotication.clearAlarm(ctxActivity, data);
			AlarmNotication.removePrefs(ctxActivity, data);
		}
	}

	/**
	 * Each key in the prefs file is a push id saved by addLocalNotifition, so removing each key
	 * cancels its alarm and deletes its entry.
	 */
	public static void clearLocalNotication(String uid) {
		if(ctxActivity != null) {
			SharedPreferences settings = ctxActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			Map<String, ?> all = settings.getAll();
			Iterator<String> keys = all.keySet().iterator();
			while(keys.hasNext()) {
				String key = keys.next();
				removeLocalNotifition(key);
			}
		}
	}

}
