/*
 * Stand-in for TalkingData's game account (the service can't be had here): each call logs one line
 * with its values under the tag "TalkingDataGA".
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {

	public enum Gender {
		MALE, FEMALE
	}

	private final String accountId;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		Log.i(TalkingDataGA.TAG, "setAccount " + accountId);
		return new TDGAAccount(accountId);
	}

	public void setLevel(int level) {
		Log.i(TalkingDataGA.TAG, "account " + accountId + " setLevel " + level);
	}

	public void setAccountName(String name) {
		Log.i(TalkingDataGA.TAG, "account " + accountId + " setAccountName " + name);
	}

	public void setGender(Gender gender) {
		Log.i(TalkingDataGA.TAG, "account " + accountId + " setGender " + gender);
	}

	public void setAge(int age) {
		Log.i(TalkingDataGA.TAG, "account " + accountId + " setAge " + age);
	}
}
