/*
 * QuickSdkApplication subclass whose static s_context BladeActivity.onCreate sets to itself; it
 * stays null before that.
 */
package com.dravirel.blade;

import android.content.Context;

import com.quicksdk.QuickSdkApplication;

public class BladeApplication extends QuickSdkApplication {
	public static Context s_context = null;
	
	@Override
	public void onCreate() {
		super.onCreate();
	}

}
