/*
 * Schedules, cancels and stores local push reminders through AlarmManager and a private
 * SharedPreferences file, and formats and parses the wall-clock times they use. startAlarm turns a
 * PushInfo start time into an absolute moment with convertTime, then arms a broadcast to
 * LocalPushReceiver whose Intent action is the push id. clearAlarm rebuilds the same Intent so
 * that cancel matches it. The push JSON is kept under its id so the receiver can load it back
 * through getPushInfoByAction. The date helpers share the process default time zone, which getDate
 * sets to GMT+8 each time it runs.
 */
package com.android.localPush;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.dravirel.platform.utils.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class AlarmNotication {
	public static final String TAG = "AlarmNotication";
	public static final long DAY_MILLIS_TIME = 24*60*60*1000;
	public static final long HOUR_MILLIS_TIME = 60*60*1000;
	/**
	 * Repeat types read from PushInfo: a one-shot alarm, an exact repeat and an inexact repeat.
	 * The last two are spaced by getIntervalHour hours.
	 */
	public static final int ALARM_SET = 1;
	public static final int ALARM_REPEAT = 2;
	public static final int ALARM_INEXACT_REPEAT = 3;

	public static void clearAlarm(Context ctx, String id) {
		AlarmManager am = (AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent (ctx, LocalPushReceiver.class);
		i.setAction(id);
		am.cancel(PendingIntent.getBroadcast(ctx, 0, i, 0)); 
		Logger.d("clearAlarm: id:" + id);
	}

	public static void startAlarm(Context ctx, PushInfo pushInfo) {
		long now = System.currentTimeMillis();
		long startTime = convertTime(0, pushInfo.getStartTime());// utc毫秒数,以后算
		// A start time that has already passed moves forward by a day for one-shot alarms, or by
		// one interval otherwise, and is recomputed from the same time string. For example, a
		// one-shot "08:00" checked at 10:00 becomes 08:00 on the next day.
		if(startTime - now <= 0)//要发送的时间已经过去--直接算下一次的事件(日期和时间可能会错乱)
			if(pushInfo.getRepeatType() == ALARM_SET)
				startTime = convertTime(DAY_MILLIS_TIME, pushInfo.getStartTime());// utc毫秒数,以后算
			else
				startTime = convertTime(HOUR_MILLIS_TIME * pushInfo.getIntervalHour(), pushInfo.getStartTime());//utc毫秒数,以后算

		Intent intent = new Intent(ctx, LocalPushReceiver.class);
		intent.setAction(pushInfo.getId());//区分
		// Request code 0 with the id as action gives one PendingIntent per id, so setting an alarm
		// for the same id again replaces the earlier alarm.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 0, intent, 0);
		
		AlarmManager am = (AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);
		switch (pushInfo.getRepeatType()) {
		case ALARM_SET: //一次
			// The one-shot case turns the wall-clock gap into an offset on the elapsed-realtime
			// clock, so a later change of the device clock does not move it. The repeating cases
			// use the absolute RTC time.
			long remainTime = startTime - now;//剩余时间毫秒数  

			am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + remainTime,pendingIntent);
			break;
		case ALARM_REPEAT: //重复
			am.setRepeating(AlarmManager.RTC_WAKEUP, startTime,pushInfo.getIntervalHour() * HOUR_MILLIS_TIME,pendingIntent);
			break;
		case ALARM_INEXACT_REPEAT: //非精确重复
			am.setInexactRepeating(AlarmManager.RTC_WAKEUP, startTime,pushInfo.getIntervalHour() * HOUR_MILLIS_TIME,pendingIntent);
			break;
		}
		// A repeat type other than the three constants sets no alarm, but this log line still
		// runs.
		Logger.d("startAlarm ok pushInfo:" + pushInfo.toString() + " data:" + CTime(startTime, "yyyy-MM-dd HH:mm:ss"));
	}
	
	public static PushInfo getPushInfoByAction(Context ctx, String action) {
		//读取
		PushInfo pushInfo = null;
		SharedPreferences settings = ctx.getSharedPreferences(LocalPushManager.PREFS_NAME, Context.MODE_PRIVATE);
		Map<String, ?> all = settings.getAll();
		// Returns null when nothing is stored under the action, for example after removePrefs has
		// deleted that key.
		String data = (String) all.get(action);
		if(data != null) {
			Gson gson = new Gson();
			pushInfo = gson.fromJson(data, PushInfo.class);
		}
		return pushInfo;
	}

	public static void removePrefs(Context ctx, String key) {
		SharedPreferences settings = ctx.getSharedPreferences(LocalPushManager.PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.remove(key);
		editor.commit();
		Logger.d("removePrefs: key:" + key);
	}
	
	public static void savePrefs(Context ctx, String key, String value) {
		SharedPreferences settings = ctx.getSharedPreferences(LocalPushManager.PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		editor.commit();
		Logger.d("savePrefs: key:" + key + " value:" + value);
	}
	
    /**
     * A one-character string is read as a count of minutes from now. For example, "5" gives now +
     * deplayTime + 300000 ms. Any other string is taken as "HH:mm" on the date of now +
     * deplayTime. If parsing fails, the error is logged and -1 is returned.
     */
    private static long convertTime(long deplayTime, String timeStr) {
    	long value = -1;
    	if(timeStr.length() == 1) {
    		int min = Integer.parseInt(timeStr);
    		value = System.currentTimeMillis() + deplayTime + min * 60 * 1000;
    	} else {
    		// CTime runs before the parser is built, so the default time zone is already GMT+8
    		// when the SimpleDateFormat below picks it up, and formatting and parsing agree.
    		String currentDate = CTime(System.currentTimeMillis() + deplayTime, "yyyy-MM-dd") + " " + timeStr;
    		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    		try {
    			Date date = simpleDateFormat.parse(currentDate);
    			value = date.getTime();
    		} catch (ParseException e) {
    			Logger.e(TAG, e);
    		}
    	}
    	return value;
    }
    
    public static String CTime(long millseconds, String format) {
        Date date = getDate(millseconds);
        SimpleDateFormat simpleDateFormat = getSimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

    public static SimpleDateFormat getSimpleDateFormat(String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
        TimeZone tz = TimeZone.getDefault();
        simpleDateFormat.setTimeZone(tz);
        return simpleDateFormat;
    }

    public static Date getDate(long millseconds) {
        // Sets the JVM-wide default time zone as a side effect; getSimpleDateFormat and
        // convertTime then read that default.
        TimeZone tz = TimeZone.getTimeZone("GMT+8");
        TimeZone.setDefault(tz);
        return new Date(millseconds);
    }
}
