/*
 * Default Ads_InterFace implementation in which every method only writes a debug log containing
 * its payload. Vendor classes such as Ads_TalkingData extend it and call super first, so each
 * event is logged before any vendor call. They override only the events they report and inherit
 * logging for the rest. AdsServer.init never creates this class by itself.
 */
package com.dravirel.ads;

import android.app.Activity;
import android.os.Bundle;

import com.dravirel.platform.utils.Logger;

public class Ads_Base implements Ads_InterFace{

	@Override
	public void InitAds(Activity ctx, String params) 
	{
		// The payload is appended with no separator, so params {"appId":"a"} logs as Ads
		// InitAds{"appId":"a"}.
		Logger.d("Ads InitAds"+params);
	}

	@Override
	public void onCreate(Activity act, Bundle bundle) 
	{
		Logger.d("Ads onCreate");
	}

	@Override
	public void onDestroy(Activity act) 
	{
		Logger.d("Ads onDestroy");
	}

	@Override
	public void onRestart(Activity act) 
	{
		Logger.d("Ads onRestart");
	}

	@Override
	public void onStart(Activity act) {
		Logger.d("Ads onStart");
	}

	@Override
	public void onPause(Activity act) 
	{
		Logger.d("Ads onPause");
	}

	@Override
	public void onResume(Activity act) 
	{
		Logger.d("Ads onResume");
	}

	@Override
	public void onStop(Activity act) 
	{
		Logger.d("Ads onStop");
	}

	@Override
	public void onRegister(String params) 
	{
		Logger.d("Ads onRegister:"+params);
	}

	@Override
	public void onLogin(String params)
	{
		Logger.d("Ads onLogin:"+params);
	}

	@Override
	public void onDeepLink(String params) 
	{
		Logger.d("Ads onDeepLink:"+params);
	}

	@Override
	public void onCreateRole(String params)
	{
		Logger.d("Ads onCreateRole:"+params);
	}

	@Override
	public void onPaySuccess(String params)
	{
		Logger.d("Ads onPaySuccess:"+params);
	}

	@Override
	public void onCustem(String params) 
	{
		Logger.d("Ads onCustem:"+params);
	}

	@Override
	public void onLevelUp(String params) 
	{
		Logger.d("Ads onLevelUp:"+params);
	}

	@Override
	public void onPayStart(String params) 
	{
		Logger.d("Ads onPayStart:"+params);
	}

}
