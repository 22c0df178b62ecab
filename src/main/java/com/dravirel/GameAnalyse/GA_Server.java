/*
 * Static facade for game analytics. init must be called first: it stores the activity, always
 * creates a TalkingData backend as s_gaStatic, and chooses HeroDC or GA_Base as s_ga from the type
 * string. It then initialises both backends and creates the main-looper handler. The lifecycle
 * methods forward each callback to s_gaStatic and then to s_ga. callAsync and callSync take a
 * message code, read from a JSON msgType field or passed directly, and run
 * GA_MessageHandler.processMsg either later on the main thread or immediately.
 */
package com.dravirel.GameAnalyse;

import android.app.Activity;
import android.os.Bundle;

import com.dravirel.GameAnalyse.sdk.GA_HeroDC;
import com.dravirel.GameAnalyse.sdk.GA_TalkingData;
import com.dravirel.platform.utils.JsonUtils;
import com.dravirel.platform.utils.Logger;

public class GA_Server {
	/* jsonCall */
		public static final String TAG = "GA_Server";

		// event
		public static final int MSG_EVENT = 1;
		/**
		 * Codes are grouped by tens (events, account, charge, reward/item, raid, task). Each one
		 * must match a case in GA_MessageHandler.processMsg and the msgType values callers send.
		 */
		public static final int MSG_EVENT_KV = 2;
		public static final int Game_LOGIN = 3;
		// account
		public static final int Account_LOGIN = 11;
		public static final int Account_LEVEL = 12;
		public static final int Account_NAME = 13;
		public static final int Account_SEX = 14;
		public static final int Account_AGE = 15;
		public static final int Account_TYPE = 16;
		public static final int Account_SERVER = 17;
		public static final int Account_REGIST = 18;
		public static final int Account_ENTER = 19;
		
		// charge
		public static final int Charge_REQUIRE = 21;
		public static final int Charge_SUCCESS = 22;
		// reward and item
		public static final int MSG_REWARD = 31;
		public static final int MSG_ITEM = 32;
		// raid
		public static final int RAID_START = 41;
		public static final int RAID_FINISH = 42;
		public static final int RAID_FAILED = 43;
		// task
		public static final int TASK_START = 51;
		public static final int TASK_FINISH = 52;
		public static final int TASK_FAILED = 53;
		
		public static final int TASK_TYPE_NEWPLAYER = 0;
		public static final int TASK_TYPE_MAIN = 1;
		public static final int TASK_TYPE_DAILY = 2;
		public static final int TASK_TYPE_SPECIAL = 3;
		
		/**
		 * Compared with equals in init, so only this exact, case-sensitive text selects HeroDC.
		 */
		public final static String GA_HDC_STRING = "heroDC";
	/* jsonCall End */
	private static GA_Base s_ga = null;
	private static GA_Base s_gaStatic = null;
	
	/**
	 * Stays null until init has run. callAsync uses it after checking only s_gaStatic.
	 */
	private static GA_MessageHandler mHandler = null;
	public static GA_Base GA()
	{
		return s_ga;
	}
	public static GA_Base GA_Static()
	{
		return s_gaStatic;
	}	
	/**
	 * Public and replaced by init and ChangeActicity; the methods of this class read their
	 * Activity from parameters, not from this field.
	 */
	public static Activity activity = null;
	
	public static void init(Activity ctx,String at,String params)
	{		
		activity = ctx;
		s_gaStatic = new GA_TalkingData();
		// Any other value of at selects GA_Base; a null at throws here, before either backend is
		// set up.
		if (at.equals(GA_HDC_STRING)) {
			s_ga = new GA_HeroDC();
		}
		else
			s_ga = new GA_Base();
		// The handler is created only after both InitGA calls return.
		s_ga.InitGA(ctx,params);
		s_gaStatic.InitGA(ctx,params);
		mHandler = new GA_MessageHandler(ctx.getMainLooper());
	}
	public static void ChangeActicity(Activity ctx)
	{
		activity = ctx;
	}
	
	public static void onCreate(Activity context,Bundle savedInstanceState)
	{	
		// The static backend receives each lifecycle callback before s_ga. This pattern repeats in
		// every lifecycle method below.
		s_gaStatic.onCreate(context,savedInstanceState);
		if (s_ga!=null) {
			s_ga.onCreate(context,savedInstanceState);
		}
		else
			Logger.d("GA onCreate GA is null");
	}	

	public static void	onDestroy(Activity ctx)
	{
		s_gaStatic.onDestroy(ctx);
		if (s_ga!=null) {
			s_ga.onDestroy(ctx);
		}
		else
			Logger.d("GA onDestroy GA is null");
	}

	public static void onRestart(Activity ctx) 
	{
		s_gaStatic.onRestart(ctx);
		if (s_ga!=null) {
			s_ga.onRestart(ctx);
		}
		else
			Logger.d("GA onRestart GA is null");	
	}
	public static void onStart(Activity ctx) 
	{
		s_gaStatic.onStart(ctx);
		if (s_ga!=null) {
			s_ga.onStart(ctx);
		}
		else
			Logger.d("GA onStart GA is null");
	}
	public static void onPause(Activity ctx)
	{
		s_gaStatic.onPause(ctx);
		if (s_ga!=null) {
			s_ga.onPause(ctx);
		}
		else
			Logger.d("GA onPause GA is null");
	}
	public static void onResume(Activity ctx) {
		s_gaStatic.onResume(ctx);
		if (s_ga!=null) {
			s_ga.onResume(ctx);
		}
		else
			Logger.d("GA onResume GA is null");
	}
	public static void onStop(Activity ctx) 
	{
		s_gaStatic.onStop(ctx);
		if (s_ga!=null) {
			s_ga.onStop(ctx);
		}
		else
			Logger.d("GA onStop GA is null");
	}	
	/**
	 * The whole JSON is forwarded as params. For example, {"msgType":22,...} reaches
	 * onChargeSuccess on both backends, msgType field included.
	 */
	public static void callAsync(String param) {
		int msgType = JsonUtils.getIntValue(param, "msgType");
		callAsync(msgType, param);
	}
	public static void callSync(String param) {
		int msgType = JsonUtils.getIntValue(param, "msgType");
		callSync(msgType, param);
	}
	//Async
	public static void callAsync(int msgType, String params){
		if(s_gaStatic != null){
			Logger.i("GA PLAT", "call " + msgType);
			mHandler.doCall(msgType, params);
		}else{
			Logger.i("GA PLAT", "call PlatformSDK Service is null");
		}
	}
	//Sync
	public static void callSync(int msgType, String params){
		if(s_gaStatic != null){
			Logger.i("GA PLAT", "callSync " + msgType);
			GA_MessageHandler.processMsg(msgType, params);
		}else{
			Logger.i("GA PLAT", "call PlatformSDK Service is null");
		}
	}
	


}
