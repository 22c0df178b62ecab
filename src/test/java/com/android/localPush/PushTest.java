/*
 * Robolectric tests for local and XG net push, checked through the shadow AlarmManager and
 * NotificationManager, the push SharedPreferences and logged lines. Pushes are added as JSON.
 * Alarms are found by their PendingIntent action, which is the push id, and fired by hand.
 * GameRun.idle runs the main looper so receivers and posted work finish. Push-manager statics are
 * reset before each test because the Robolectric sandbox keeps them across tests.
 */
package com.android.localPush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.android.netPush.NetPushManager;
import com.dravirel.blade.BladeActivity;
import com.dravirel.blade.GameRun;
import com.dravirel.blade.R;
import com.dravirel.manager.GameConfig;
import com.tencent.android.tpush.XGPushManager;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private static final long HOUR = AlarmNotication.HOUR_MILLIS_TIME;
	private final Context app = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	private final SharedPreferences prefs = app.getSharedPreferences(LocalPushManager.PREFS_NAME, 0);

	@Before
	public void resetStatics() {
		LocalPushManager.ctxActivity = null;
		LocalPushManager.s_localPushResult = -1;
		NetPushManager.s_clickResult = null;
	}

	/**
	 * Title and message are T and M followed by nid; for example, nid 8 gives "T8" and "M8", which
	 * the notification checks read back.
	 */
	private static String push(String id, int nid, String start, int type, int hours) {
		return "{\"id\":\"" + id + "\",\"nid\":" + nid + ",\"title\":\"T" + nid + "\",\"message\":\"M" + nid
				+ "\",\"startTime\":\"" + start + "\",\"repeatType\":" + type + ",\"intervalHour\":" + hours + "}";
	}

	/** The alarm scheduled for the push id, or null. */
	private ScheduledAlarm alarmFor(String id) {
		for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			if (id.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
				return alarm;
			}
		}
		return null;
	}

	/**
	 * idle runs the main looper so the broadcast that send starts is handled before the asserts.
	 */
	private void fire(ScheduledAlarm alarm) throws Exception {
		alarm.operation.send();
		GameRun.idle();
	}

	@Test
	public void localPushSchedulesPostsOpensAndCancels() throws Exception {
		GameRun.start();
		String once = push("p1", 7, "5", 1, 0);
		LocalPushManager.addLocalNotifition(once);
		LocalPushManager.addLocalNotifition(push("p2", 8, "5", 2, 6));
		LocalPushManager.addLocalNotifition(push("p3", 9, "5", 3, 12));
		// A start of "5" is one digit, so it means minutes from now. The one-off gets an
		// elapsed-time alarm and the repeat gets a wall-clock RTC alarm. The interval is the hours
		// times HOUR; for example, 6 gives 6 * HOUR.
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarmFor("p1").type);
		assertEquals(AlarmManager.RTC_WAKEUP, alarmFor("p2").type);
		assertEquals(6 * HOUR, alarmFor("p2").interval);
		assertEquals(12 * HOUR, alarmFor("p3").interval);
		// The stored value is the exact JSON passed in, keyed by the push id.
		assertEquals(once, prefs.getString("p1", null));

		fire(alarmFor("p1"));
		fire(alarmFor("p2"));
		assertTrue(shadowOf(notifications).getNotification(7) != null);
		Notification n = shadowOf(notifications).getNotification(8);
		assertEquals("T8", shadowOf(n).getContentTitle());
		assertEquals("M8", shadowOf(n).getContentText());
		assertEquals(R.drawable.app_icon, n.getSmallIcon().getResId());
		// Starting the activity from the notification's content intent hands nid 8 to the game.
		// The result is given once, and the second read gives -1.
		GameRun.start(shadowOf(n.contentIntent).getSavedIntent());
		assertEquals(8, LocalPushManager.getLocalPushResult(""));
		assertEquals(-1, LocalPushManager.getLocalPushResult(""));

		LocalPushManager.removeLocalNotifition("p1");
		assertNull(alarmFor("p1"));
		assertNull(prefs.getString("p1", null));
		// Removing p1 leaves p2 and p3 scheduled; clearLocalNotication then drops every alarm and
		// every stored JSON.
		assertEquals(2, alarms.getScheduledAlarms().size());
		LocalPushManager.clearLocalNotication("");
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertTrue(prefs.getAll().isEmpty());
	}

	@Test
	public void localPushTimesUnknownTypeAndRemovedJson() throws Exception {
		GameRun.start();
		// A start time an hour ago (China time) is moved on: the one-off to tomorrow, a daily
		// repeat by its 24 hours; "HH:mm" drops the seconds.
		SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
		hhmm.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		String past = hhmm.format(new Date(System.currentTimeMillis() - HOUR));
		LocalPushManager.addLocalNotifition(push("once", 1, past, 1, 0));
		LocalPushManager.addLocalNotifition(push("daily", 2, past, 2, 24));
		// The one-off is measured on the elapsed clock and the daily repeat on the wall clock,
		// matching their alarm types. An hour ago plus a day is at most 23 hours ahead, less the
		// dropped seconds, so both must lie between 22 and 23 hours.
		long onceIn = alarmFor("once").triggerAtTime - SystemClock.elapsedRealtime();
		long dailyIn = alarmFor("daily").triggerAtTime - System.currentTimeMillis();
		assertTrue(onceIn > 22 * HOUR && onceIn <= 23 * HOUR);
		assertTrue(dailyIn > 22 * HOUR && dailyIn <= 23 * HOUR);

		// One digit is minutes from now.
		long before = System.currentTimeMillis();
		LocalPushManager.addLocalNotifition(push("soon", 3, "7", 3, 1));
		long at = alarmFor("soon").triggerAtTime;
		// The trigger must be 7 minutes after some moment between the two clock reads around the
		// call.
		assertTrue(at >= before + 7 * 60000 && at <= System.currentTimeMillis() + 7 * 60000);

		// repeatType 4 is none of 1, 2 or 3, so no alarm is set and the count stays at the three
		// earlier pushes.
		LocalPushManager.addLocalNotifition(push("odd", 4, "5", 4, 1));
		assertNull(alarmFor("odd"));
		assertEquals(3, alarms.getScheduledAlarms().size());

		// An alarm already on its way when its JSON is removed posts nothing.
		ScheduledAlarm once = alarmFor("once");
		LocalPushManager.removeLocalNotifition("once");
		fire(once);
		assertNull(shadowOf(notifications).getNotification(1));
		assertTrue(GameRun.logs(AlarmNotication.TAG).contains("action not found:once"));
	}

	@Test
	public void netPushRegistersTagsAndGivesClickedContentOnce() {
		// The game reads the content from the launch intent's XG custom-content extra, and only
		// once.
		String content = "{\"go\":\"shop\"}";
		GameRun.start(new Intent(app, BladeActivity.class).putExtra(XGPushManager.EXTRA_CUSTOM_CONTENT, content));
		List<String> logs = GameRun.logs("Blade");
		assertTrue(logs.stream().anyMatch(l -> l.startsWith("MessageReceiver onRegisterResult:0;")));
		assertTrue(logs.contains("MessageReceiver onSetTagResult:0;quick"));
		assertEquals(content, NetPushManager.GetPushAction(""));
		assertEquals("", NetPushManager.GetPushAction(""));

		// These calls finish asynchronously, so idle runs before their results are read. Setting
		// an account shows as an unregister followed by a register carrying account=u1.
		NetPushManager.SetTag("vip");
		NetPushManager.RemoveTag("vip");
		NetPushManager.SetAccount("u1");
		GameRun.idle();
		logs = GameRun.logs("Blade");
		assertTrue(logs.contains("MessageReceiver onSetTagResult:0;vip"));
		assertTrue(logs.contains("MessageReceiver onDeleteTagResult:0;vip"));
		assertTrue(logs.contains("MessageReceiver onUnregisterResult:0"));
		assertTrue(logs.stream().anyMatch(l -> l.startsWith("MessageReceiver onRegisterResult:0;") && l.contains("account=u1")));
		assertTrue(GameRun.logs(XGPushManager.TAG).contains("registerPush account:u1"));
	}

	@Test
	public void pushIsOffOnBaiduChannel() throws Exception {
		// sub_channelID is a private static. It is set to "baidu" by reflection and put back in
		// finally so later tests see the shipped value.
		GameConfig.InitGameConfig(app);
		Field sub = GameConfig.class.getDeclaredField("sub_channelID");
		sub.setAccessible(true);
		Object shipped = sub.get(null);
		sub.set(null, "baidu");
		try {
			GameRun.start(new Intent(app, BladeActivity.class).putExtra(XGPushManager.EXTRA_CUSTOM_CONTENT, "x"));
			// With push off, no XG or MessageReceiver line is logged and the launch extra is not
			// kept.
			assertFalse(GameConfig.UsePush());
			assertTrue(GameRun.logs(XGPushManager.TAG).isEmpty());
			assertFalse(GameRun.logs("Blade").stream().anyMatch(l -> l.startsWith("MessageReceiver")));
			assertEquals("", NetPushManager.GetPushAction(""));
		} finally {
			sub.set(null, shipped);
		}
	}
}
