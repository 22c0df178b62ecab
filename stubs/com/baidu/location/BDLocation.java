/*
 * Stand-in for a Baidu location fix (the Baidu location SDK can't be had here): Android's location
 * with the type of its source.
 */
package com.baidu.location;

import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BDLocation {

	public static final int TypeGpsLocation = 61;
	public static final int TypeNetWorkLocation = 161;
	public static final int TypeOffLineLocation = 66;
	/** No fix could be had. */
	public static final int TypeServerError = 167;

	private final int locType;
	private final Location location;

	/** location is null for TypeServerError. */
	BDLocation(int locType, Location location) {
		this.locType = locType;
		this.location = location;
	}

	public int getLocType() {
		return locType;
	}

	public String getTime() {
		long time = location == null ? System.currentTimeMillis() : location.getTime();
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
	}

	public double getLatitude() {
		return location == null ? 0 : location.getLatitude();
	}

	public double getLongitude() {
		return location == null ? 0 : location.getLongitude();
	}

	public float getRadius() {
		return location == null ? 0 : location.getAccuracy();
	}
}
