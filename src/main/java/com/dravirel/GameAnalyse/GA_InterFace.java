/*
 * Contract for an analytics backend, with two groups of methods. The first is the Activity
 * lifecycle callbacks that GA_Server forwards from the host. The second is one-string event
 * callbacks that GA_MessageHandler.processMsg selects by message code. GA_Server keeps two
 * implementations at once and sends each dispatched call to both.
 */
package com.dravirel.GameAnalyse;

import android.app.Activity;
import android.os.Bundle;

public interface GA_InterFace {
	
	/**
	 * Called from GA_Server.init on both backends before the message handler exists.
	 */
	void InitGA(Activity act,String params);
	
	void onCreate(Activity act,Bundle savedInstanceState);

	void onDestroy(Activity act);

	void onRestart(Activity act);

	void onStart(Activity act);

	void onPause(Activity act);

	void onResume(Activity act); 

	void onStop(Activity act); 
	
	/**
	 * Every event method takes the caller's params string exactly as given, with no parsing done
	 * before it arrives.
	 */
	void onEvent(String params);

	void onKvEvent(String params);
	
	void onAccountLogin(String params);
	
	void onAccountLevel(String params);
	
	void onAccountName(String params);
	
	void onAccountSex(String params);
	
	void onAccountAge(String params);
	
	void onAccountType(String params);
	
	void onAccountServer(String params);
	
	void onChargeRequire(String params);
	
	void onChargeSuccess(String params);
	
	void onReward(String params);
	
	void onItem(String params);
	
	void onRaidStart(String params);
	
	void onRaidFinish(String params);
	
	void onRaidFailed(String params);
	
	void onAccountRegist(String params);
	
	void onEnterGame(String params);
	
	void	onTaskStart(String params);
	
	void onTaskFinish(String params);
	
	void onTaskFailed(String params);
	
	void onGameLogin(String params);

}
