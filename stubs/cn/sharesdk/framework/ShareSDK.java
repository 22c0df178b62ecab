/*
 * Stand-in for ShareSDK (the sharing service can't be had here): it logs its init.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

public class ShareSDK {

	public static void initSDK(Context context) {
		Log.d(Platform.TAG, "initSDK " + context.getPackageName());
	}
}
