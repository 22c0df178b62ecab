/*
 * Stand-in for a QuickSDK entity (QuickSDK, the sign-in and billing SDK, can't be had here).
 */
package com.quicksdk.entity;

public class UserInfo {

	private String uid;
	private String userName;
	private String platformUsername;
	private String token;
	private String channelToken;

	public String getUID() {
		return uid;
	}

	public void setUID(String uid) {
		this.uid = uid;
	}

	public String getUserName() {
		return userName;
	}

	public String getPlatformUsername() {
		return platformUsername;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getChannelToken() {
		return channelToken;
	}

	public void setChannelToken(String channelToken) {
		this.channelToken = channelToken;
	}
}
