/*
 * Forwards a game's analytics hooks to the TalkingData game SDK. InitGA starts the SDK with an app
 * id and a channel, and pause, resume and destroy are passed straight through. Each event hook
 * reads fields from its JSON parameter and makes one SDK call. An account object created at
 * account login is kept in a field, and the later level, name, sex and age hooks update it only
 * once it exists. Raids and tasks both report as missions keyed by their id.
 */
package com.dravirel.GameAnalyse.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.dravirel.GameAnalyse.GA_Base;
import com.dravirel.platform.utils.JsonUtils;
import com.dravirel.platform.utils.Logger;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GA_TalkingData extends GA_Base {

	@Override
	public void InitGA(Activity ctx, String param) {
		super.InitGA(ctx, param);
		String td_appId = JsonUtils.getJsonValue(param, "td_appId");
		String channelName = JsonUtils.getJsonValue(param, "channelName");
		TalkingDataGA.init(ctx, td_appId, channelName);
	}

	@Override
	public void onCreate(Activity ctx, Bundle savedInstanceState) {
		super.onCreate(ctx, savedInstanceState);
	}

	@Override
	public void onDestroy(Activity ctx) {
		super.onDestroy(ctx);
		// Tells the SDK the app is ending when the Activity is destroyed.
		TalkingDataGA.onKill();
	}

	@Override
	public void onRestart(Activity ctx) {
		super.onRestart(ctx);
	}

	@Override
	public void onStart(Activity ctx) {
		super.onStart(ctx);
	}

	@Override
	public void onPause(Activity ctx) {
		super.onPause(ctx);
		TalkingDataGA.onPause(ctx);
	}

	@Override
	public void onResume(Activity ctx) {
		super.onResume(ctx);
		TalkingDataGA.onResume(ctx);
	}

	@Override
	public void onStop(Activity ctx) {
		super.onStop(ctx);
	}

	@Override
	public void onEvent(String param) {
		super.onEvent(param);

		// 获取参数
		String LabelId = JsonUtils.getJsonValue(param, "event");

		TalkingDataGA.onEvent(LabelId);
	}

	@Override
	public void onKvEvent(String param) {
		super.onKvEvent(param);
		// If param is not valid JSON, the error is logged with the raw param and no event is sent,
		// because the onEvent call sits inside the try.
		try {

			Map<String, Object> m = new HashMap<String, Object>();
			JSONObject jsonObj = new JSONObject(param);

			// 循环解析参数
			Iterator<String> iterator = jsonObj.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				// Both keys are kept out of the map; e.g. {"event":"buy","gold":5} sends event buy
				// with gold="5".
				if (key.equals("msgType") || key.equals("event"))
					continue;
				// Numbers and booleans are passed on as their JSON text.
				String value = jsonObj.getString(key);
				m.put(key, value);
			}
			// 获取参数
			String LabelId = JsonUtils.getJsonValue(param, "event");

			TalkingDataGA.onEvent(LabelId, m);
		}

		catch (JSONException e) {
			Logger.e(param, e);
		}
	}

	/**
	 * Null until onAccountLogin runs; the level, name, sex and age hooks do nothing while it is
	 * null.
	 */
	private TDGAAccount _account;

	@Override
	public void onAccountLogin(String param) {
		super.onAccountLogin(param);
		// Each account login replaces the stored account with one for the payload's roleId.
		_account = TDGAAccount.setAccount(JsonUtils.getJsonValue(param, "roleId"));
	}

	@Override
	public void onAccountLevel(String param) {
		super.onAccountLevel(param);
		if (_account != null) {
			_account.setLevel(JsonUtils.getIntValue(param, "level"));
		}
	}

	@Override
	public void onAccountName(String param) {
		super.onAccountName(param);
		if (_account != null) {
			_account.setAccountName(JsonUtils.getJsonValue(param, "name"));
		}
	}

	@Override
	public void onAccountSex(String param) {
		super.onAccountSex(param);
		if (_account != null) {
			// A sex value of 0 maps to female, and any other value, e.g. 1 or 2, maps to male.
			TDGAAccount.Gender gender = JsonUtils.getIntValue(param, "sex") == 0 ? 
					TDGAAccount.Gender.FEMALE : TDGAAccount.Gender.MALE;
			_account.setGender(gender);
		}
	}

	@Override
	public void onAccountAge(String param) {
		super.onAccountAge(param);
		if (_account != null) {
			_account.setAge(JsonUtils.getIntValue(param, "age"));
		}
	}

	@Override
	public void onAccountType(String param) {
		super.onAccountType(param);
	}

	@Override
	public void onAccountServer(String param) {
		super.onAccountServer(param);
	}

	@Override
	public void onChargeRequire(String param) {
		super.onChargeRequire(param);

		// 获取参数
		String orderId = JsonUtils.getJsonValue(param, "orderId");
		String name = JsonUtils.getJsonValue(param, "name");
		int moneyCount = JsonUtils.getIntValue(param, "moneyCount");
		int gameCount = JsonUtils.getIntValue(param, "count");
		String channel = JsonUtils.getJsonValue(param, "channel");

		// moneyCount is passed as given with the currency label RMB and no scaling; the channel is
		// read from this payload.
		TDGAVirtualCurrency.onChargeRequest(orderId, name, moneyCount, "RMB",
				gameCount, channel);
	}

	@Override
	public void onChargeSuccess(String param) {
		super.onChargeSuccess(param);

		// 获取参数
		String orderId = JsonUtils.getJsonValue(param, "orderId");

		TDGAVirtualCurrency.onChargeSuccess(orderId);
	}

	@Override
	public void onReward(String param) {
		super.onReward(param);

		// 获取参数
		String reason = JsonUtils.getJsonValue(param, "reason");
		int count = JsonUtils.getIntValue(param, "count");

		TDGAVirtualCurrency.onReward(count, reason);
	}

	@Override
	public void onItem(String param) {
		super.onItem(param);

	}

	@Override
	public void onRaidStart(String param) {
		super.onRaidStart(param);

		// 获取参数
		String id = JsonUtils.getJsonValue(param, "id");
		// Raid and task hooks both call TDGAMission keyed only by id, so a raid and a task with
		// the same id are recorded under one mission.
		TDGAMission.onBegin(id);
	}

	@Override
	public void onRaidFinish(String param) {
		super.onRaidFinish(param);

		// 获取参数
		String id = JsonUtils.getJsonValue(param, "id");
		TDGAMission.onCompleted(id);
	}

	@Override
	public void onRaidFailed(String param) {
		super.onRaidFailed(param);

		// 获取参数
		String id = JsonUtils.getJsonValue(param, "id");

		// The failure reason comes from the payload's "case" field.
		TDGAMission.onFailed(id, JsonUtils.getJsonValue(param, "case"));
	}

	@Override
	public void onTaskStart(String param) {
		super.onTaskStart(param);	
		
		// 获取参数
		String id = JsonUtils.getJsonValue(param, "id");
		TDGAMission.onBegin(id);
	}

	@Override
	public void onTaskFinish(String param) {
		super.onTaskFinish(param);
		// 获取参数
		String id = JsonUtils.getJsonValue(param, "id");
		TDGAMission.onCompleted(id);
	}

	@Override
	public void onTaskFailed(String param) {
		super.onTaskFailed(param);
		// 获取参数
		String id = JsonUtils.getJsonValue(param, "id");
		TDGAMission.onFailed(id, JsonUtils.getJsonValue(param, "case"));
	}

}
