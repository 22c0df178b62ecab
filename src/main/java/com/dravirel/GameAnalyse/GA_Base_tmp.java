/*
 * Subclass of GA_Base that overrides every method with nothing but a call to super, so it behaves
 * exactly like GA_Base and produces the same debug log lines. Each override is a point where
 * backend-specific calls can sit beside the super call. If the super call is removed, that method
 * stops logging and does nothing, because GA_Base holds no state to keep in sync.
 */
package com.dravirel.GameAnalyse;

import android.app.Activity;
import android.os.Bundle;

public class GA_Base_tmp extends GA_Base {
	public void InitGA(Activity ctx,String params)
	{
		// The super call gives the "GA InitAds" log; GA_Base does no other setup that later calls
		// depend on.
		super.InitGA(ctx,params);
	}
	public void onCreate(Activity ctx,Bundle savedInstanceState)
	{	
		super.onCreate(ctx,savedInstanceState);
	}	

	public void	onDestroy(Activity ctx)
	{
		super.onDestroy(ctx);
	}

	public void onRestart(Activity ctx) 
	{
		super.onRestart(ctx);
	}
	public void onStart(Activity ctx) 
	{
		super.onStart(ctx);
	}
	public void onPause(Activity ctx)
	{
		super.onPause(ctx);
	}
	public void onResume(Activity ctx) {
		super.onResume(ctx);
	}
	public void onStop(Activity ctx) 
	{
		super.onStop(ctx);
	}	
	/**
	 * The event methods receive the params string unchanged from GA_MessageHandler.processMsg, so
	 * any parsing added here sees the full caller payload.
	 */
	public void onEvent(String params)
	{
		super.onEvent(params);
	}
	public void onKvEvent(String params)
	{
		super.onKvEvent(params);
	}
	/**
	 * The override order differs from GA_Base, which has no effect because Java dispatch is by
	 * method signature.
	 */
	public void onGameLogin(String params)
	{
		super.onGameLogin(params);
	}
	public void onAccountRegist(String params)
	{
		super.onAccountRegist(params);
	}
	public void onAccountLogin(String params)
	{
		super.onAccountLogin(params);
	}
	public void onEnterGame(String params)
	{
		super.onEnterGame(params);
	}
	public void onAccountLevel(String params)
	{
		super.onAccountLevel(params);
	}
	public void onAccountName(String params)
	{
		super.onAccountName(params);
	}
	public void onAccountSex(String params)
	{
		super.onAccountSex(params);
	}
	public void onAccountAge(String params)
	{
		super.onAccountAge(params);
	}
	public void onAccountType(String params)
	{
		super.onAccountType(params);
	}
	public void onAccountServer(String params)
	{
		super.onAccountServer(params);
	}
	
	/**
	 * The charge overrides receive payloads for message codes 21 (request) and 22 (success).
	 */
	public void onChargeRequire(String params)
	{
		super.onChargeRequire(params);
	}
	public void onChargeSuccess(String params)
	{
		super.onChargeSuccess(params);
	}
	public void onReward(String params)
	{
		super.onReward(params);
	}
	public void onItem(String params)
	{
		super.onItem(params);
	}
	public void onRaidStart(String params)
	{
		super.onRaidStart(params);
	}
	public void onRaidFinish(String params)
	{
		super.onRaidFinish(params);
	}
	public void onRaidFailed(String params)
	{
		super.onRaidFailed(params);
	}
	/**
	 * The task overrides cover codes 51 to 53; the TASK_TYPE_ values in GA_Server are a separate
	 * range that is not dispatched.
	 */
	public void onTaskStart(String params)
	{
		super.onTaskStart(params);
	}
	public void onTaskFinish(String params)
	{
		super.onTaskFinish(params);
	}
	public void onTaskFailed(String params)
	{
		super.onTaskFailed(params);
	}
	
}
