package com.dravirel.utils;

import android.content.Context;

/**
 * Looks up the app's resources by type and name.
 */
public class ResourceUtil {

	private static Context s_context = null;

	public static void setContext(Context context) {
		s_context = context;
	}

	public static int getResourceId(Context ctx, String type, String name) {
		return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
	}
}
