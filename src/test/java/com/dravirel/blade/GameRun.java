package com.dravirel.blade;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dravirel.platform.PlatformSDK;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts BladeActivity as Android does and reads what the game and the stand-ins were handed.
 */
public final class GameRun {

	public static ActivityController<BladeActivity> start() {
		return start(new Intent(RuntimeEnvironment.getApplication(), BladeActivity.class));
	}

	/** Starts the activity from intent and lets the main looper run, as a fresh process would. */
	public static ActivityController<BladeActivity> start(Intent intent) {
		// Statics outlive a test in Robolectric's sandbox; a new process would make a new service.
		PlatformSDK.pmService = null;
		ActivityController<BladeActivity> controller = Robolectric.buildActivity(BladeActivity.class, intent).setup();
		idle();
		return controller;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the game received through UnitySendMessage("JavaCallback", method, ...), in order. */
	public static List<String> received(String method) {
		List<String> messages = new ArrayList<String>();
		String prefix = "JavaCallback." + method + ": ";
		for (String line : logs("Unity")) {
			if (line.startsWith(prefix)) {
				messages.add(line.substring(prefix.length()));
			}
		}
		return messages;
	}

	/** The last of lines. */
	public static String last(List<String> lines) {
		return lines.get(lines.size() - 1);
	}

	/** Presses button (DialogInterface.BUTTON_...) of the dialog shown last and lets the looper run. */
	public static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	/** The messages logged under tag, in order. */
	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
