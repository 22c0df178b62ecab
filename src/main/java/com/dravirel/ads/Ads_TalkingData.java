/*
 * Reports game events to TalkingData's ad-tracking SDK through TalkingDataAppCpa. InitAds must run
 * first; it reads appId and channelName from the config JSON. Each event method then logs through
 * the base class, pulls its fields from the event JSON and calls the matching SDK method. The
 * lifecycle hooks, level-up and pay-start only log.
 */
package com.dravirel.ads;

import android.app.Activity;
import android.os.Bundle;

import com.dravirel.platform.utils.JsonUtils;
import com.tendcloud.appcpa.TalkingDataAppCpa;

public class Ads_TalkingData extends Ads_Base
{

	@Override
	public void InitAds(Activity ctx, String params) 
	{
		super.InitAds(ctx, params);
		String appId = JsonUtils.getJsonValue(params, "appId");
		String channelName = JsonUtils.getJsonValue(params, "channelName");
		// The application context is used instead of the activity that was passed in, since it
		// lives as long as the process.
		TalkingDataAppCpa.init(ctx.getApplicationContext(), appId, channelName);
	}
	
	

	@Override
	public void onCreate(Activity act, Bundle bundle) 
	{
		super.onCreate(act, bundle);
	}

	@Override
	public void onDestroy(Activity act) 
	{
		super.onDestroy(act);
	}

	@Override
	public void onRestart(Activity act) 
	{
		super.onRestart(act);
	}

	@Override
	public void onStart(Activity act)
	{
		super.onStart(act);
	}

	@Override
	public void onPause(Activity act) 
	{
		super.onPause(act);
	}

	@Override
	public void onResume(Activity act)
	{
		super.onResume(act);
	}

	@Override
	public void onStop(Activity act) 
	{
		super.onStop(act);
	}

	@Override
	public void onRegister(String params)
	{
		super.onRegister(params);
		String userId = JsonUtils.getJsonValue(params, "userId");
		// For example, {"msgType":1,"userId":"u1"} reports the registration of user u1.
		TalkingDataAppCpa.onRegister(userId);
		
	}

	@Override
	public void onLogin(String params)
	{
		super.onLogin(params);
		String userId = JsonUtils.getJsonValue(params, "userId");
		TalkingDataAppCpa.onLogin(userId);
	}

	@Override
	public void onDeepLink(String params)
	{
		super.onDeepLink(params);
		String link = JsonUtils.getJsonValue(params, "link");
		// The deep link is taken from the "link" field of the event JSON.
		TalkingDataAppCpa.onReceiveDeepLink(link);
	}

	@Override
	public void onCreateRole(String params) 
	{
		super.onCreateRole(params);
		String userId = JsonUtils.getJsonValue(params, "userId");
		TalkingDataAppCpa.onCreateRole(userId);
	}

	@Override
	public void onLevelUp(String params)
	{
		super.onLevelUp(params);
	}

	@Override
	public void onPayStart(String params) 
	{
		super.onPayStart(params);
	}

	@Override
	public void onPaySuccess(String params) 
	{
		super.onPaySuccess(params);
		String userId = JsonUtils.getJsonValue(params, "userId");
		String orderId = JsonUtils.getJsonValue(params, "orderId");
		// Unlike the other fields, amount is read as an int and passed through unchanged. For
		// example, {"userId":"u1","orderId":"o9","amount":600,"currency":"CNY","payType":"card"}
		// becomes onPay("u1","o9",600,"CNY","card").
		int amount = JsonUtils.getIntValue(params, "amount");
		String currency =JsonUtils.getJsonValue(params, "currency");
		String payType = JsonUtils.getJsonValue(params, "payType");
		TalkingDataAppCpa.onPay(userId, orderId, amount, currency, payType);
	}

	@Override
	public void onCustem(String params)
	{
		super.onCustem(params);
		int index = JsonUtils.getIntValue(params, "index");
		// index selects one of ten fixed custom events. For example, {"index":3} fires
		// onCustEvent3, while 0, 11 or any other value matches no case and reports nothing.
		switch(index)
		{
		case 1:
			TalkingDataAppCpa.onCustEvent1();
			break;
		case 2:
			TalkingDataAppCpa.onCustEvent2();
			break;
		case 3:
			TalkingDataAppCpa.onCustEvent3();
			break;
		case 4:
			TalkingDataAppCpa.onCustEvent4();
			break;
		case 5:
			TalkingDataAppCpa.onCustEvent5();
			break;
		case 6:
			TalkingDataAppCpa.onCustEvent6();
			break;
		case 7:
			TalkingDataAppCpa.onCustEvent7();
			break;
		case 8:
			TalkingDataAppCpa.onCustEvent8();
			break;
		case 9:
			TalkingDataAppCpa.onCustEvent9();
			break;
		case 10:
			TalkingDataAppCpa.onCustEvent10();
			break;
		}
	}

}
