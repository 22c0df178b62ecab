package com.android.localPush;

/**
 * One local push as the game sends it in JSON, read by Gson.
 */
public class PushInfo {
	/** The push id: the alarm's action and the prefs key. */
	private String id;
	/** The notification id, handed back to the game when the app is opened from it. */
	private int nid;
	private String title;
	private String message;
	/** "HH:mm", or one digit for minutes from now. */
	private String startTime;
	/** 1 once, 2 repeat, 3 inexact repeat. */
	private int repeatType;
	private int intervalHour;

	public String getId() {
		return id;
	}

	public int getNid() {
		return nid;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public String getStartTime() {
		return startTime;
	}

	public int getRepeatType() {
		return repeatType;
	}

	public int getIntervalHour() {
		return intervalHour;
	}

	@Override
	public String toString() {
		return "PushInfo{id=" + id + ", nid=" + nid + ", title=" + title + ", message=" + message
				+ ", startTime=" + startTime + ", repeatType=" + repeatType + ", intervalHour=" + intervalHour + "}";
	}
}
