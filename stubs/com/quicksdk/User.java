/*
 * Stand-in for QuickSDK's User (QuickSDK, the sign-in and billing SDK, can't be had here): hands
 * sign-in, sign-out and the game role on to the packaged channel adapter.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.apiadapter.qh.CheckGameRoleInfo;
import com.quicksdk.apiadapter.qh.UserAdapter;
import com.quicksdk.entity.GameRoleInfo;

public class User {

	private static final User instance = new User();

	public static User getInstance() {
		return instance;
	}

	public void login(Activity activity) {
		UserAdapter.getInstance().login(activity);
	}

	public void logout(Activity activity) {
		UserAdapter.getInstance().logout(activity);
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
		CheckGameRoleInfo.setGameRoleInfo(roleInfo);
	}
}
