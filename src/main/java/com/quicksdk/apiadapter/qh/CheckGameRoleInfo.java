/*
 * Holds the last role info passed in, as one static shared by every caller. The getters give ""
 * until a role is set, or after null is set.
 */
package com.quicksdk.apiadapter.qh;

import com.quicksdk.entity.GameRoleInfo;

/**
 * 保存游戏当前的角色信息，支付时填入360的订单
 */
public class CheckGameRoleInfo {

	private static GameRoleInfo roleInfo = null;

	public static void setGameRoleInfo(GameRoleInfo info) {
		roleInfo = info;
	}

	public static String getGameRoleName() {
		return roleInfo == null ? "" : roleInfo.getGameRoleName();
	}

	public static String getGameRoleID() {
		return roleInfo == null ? "" : roleInfo.getGameRoleID();
	}
}
