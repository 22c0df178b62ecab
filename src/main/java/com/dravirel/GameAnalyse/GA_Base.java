/*
 * Default analytics backend: every method only writes a debug log line with its own name and, for
 * the one-string event methods, the raw params appended. It holds no state and forwards nothing.
 * GA_Server.init picks it as the selectable backend (s_ga) whenever the requested type is not the
 * heroDC string. Subclasses can override single methods and call super to keep the log line.
 */
package com.dravirel.GameAnalyse;

import android.app.Activity;
import android.os.Bundle;

import com.dravirel.platform.utils.Logger;

public class GA_Base implements GA_InterFace {
	public void InitGA(Activity ctx,String params)
	{
		// The label reads "InitAds" and has no separator, so params "k=1" logs as "GA InitAdsk=1".
		Logger.d("GA InitAds"+params);
	}
	public void onCreate(Activity ctx,Bundle savedInstanceState)
	{	
		Logger.d("GA onCreate");
	}	

	public void onDestroy(Activity ctx)
	{
		Logger.d("GA onDestroy");
	}
	public void onRestart(Activity ctx) 
	{
		Logger.d("GA onRestart");
	}
	public void onStart(Activity ctx) 
	{
		Logger.d("GA onStart");
	}
	public void onPause(Activity ctx)
	{
		Logger.d("GA onPause");
	}
	public void onResume(Activity ctx) {
		Logger.d("GA onResume");
	}
	public void onStop(Activity ctx) 
	{
		Logger.d("GA onStop");
	}	
	/**
	 * The payload is not parsed here. Through GA_Server.callAsync(String) it is the whole JSON
	 * text, msgType field included. A null params logs as the text "null" through Java string
	 * concatenation.
	 */
	public void onEvent(String params)
	{
		Logger.d("GA onEvent:"+params);
	}
	public void onKvEvent(String params)
	{
		Logger.d("GA onKvEvent:"+params);
	}
	public void onAccountLogin(String params)
	{
		Logger.d("GA onAccountLogin:"+params);
	}
	public void onAccountLevel(String params)
	{
		Logger.d("GA onAccountLevel:"+params);
	}
	public void onAccountName(String params)
	{
		Logger.d("GA onAccountName:"+params);
	}
	public void onAccountSex(String params)
	{
		Logger.d("GA onAccountSex:"+params);
	}
	public void onAccountAge(String params)
	{
		Logger.d("GA onAccountAge:"+params);
	}
	public void onAccountType(String params)
	{
		Logger.d("GA onAccountType:"+params);
	}
	public void onAccountServer(String params)
	{
		Logger.d("GA onAccountServer:"+params);
	}
	
	/**
	 * The charge, reward, item, raid and task methods follow the same pattern: a log line only, so
	 * the payload format is whatever the caller sent.
	 */
	public void onChargeRequire(String params)
	{
		Logger.d("GA onChargeRequire:"+params);
	}
	public void onChargeSuccess(String params)
	{
		Logger.d("GA onChargeSuccess:"+params);
	}
	public void onReward(String params)
	{
		Logger.d("GA onReward:"+params);
	}
	public void onItem(String params)
	{
		Logger.d("GA onItem:"+params);
	}
	public void onRaidStart(String params)
	{
		Logger.d("GA onRaidStart:"+params);
	}
	public void onRaidFinish(String params)
	{
		Logger.d("GA onRaidFinish:"+params);
	}
	public void onRaidFailed(String params)
	{
		Logger.d("GA onRaidFailed:"+params);
	}
	/**
	 * Registration is routed here by message code 18, which sits among the account codes even
	 * though this method comes after the raid ones.
	 */
	public void onAccountRegist(String params)
	{
		Logger.d("GA onAccountRegist:"+params);
	}
	public void onEnterGame(String params)
	{
		Logger.d("GA onEnterGame:"+params);
	}
	public void onTaskStart(String params)
	{
		Logger.d("GA onTaskStart:"+params);
	}
	public void onTaskFinish(String params)
	{
		Logger.d("GA onTaskFinish:"+params);
	}
	public void onTaskFailed(String params)
	{
		Logger.d("GA onTaskFailed:"+params);
	}
	public void onGameLogin(String params)
	{
		Logger.d("GA onGameLogin:"+params);
	}
	
}
