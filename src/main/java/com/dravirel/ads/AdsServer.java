/*
 * Static front end for ad attribution: init picks one Ads_Base implementation from a type string,
 * then forwards Activity lifecycle callbacks and JSON game events to it. Events go through
 * callAsync, which queues them on an Ads_MessageHandler bound to the main looper, or through
 * callSync, which runs them on the caller's thread. Both paths end in
 * Ads_MessageHandler.processMsg, which reaches the implementation through ADS(). Until init runs
 * with a known type string, s_ads stays null and every call here only logs.
 */
package com.dravirel.ads;

import android.app.Activity;
import android.os.Bundle;

import com.dravirel.platform.utils.JsonUtils;
import com.dravirel.platform.utils.Logger;

public class AdsServer {
	
	public static final String TAG = "AdsServer";
	/**
	 * This is the only type string init recognises; any other value leaves s_ads null.
	 */
	public static final String AT_TALKINGDATA_STRING = "talkingData";
	
	/**
	 * Message codes are read from the msgType JSON field and switched on in
	 * Ads_MessageHandler.processMsg, which ignores codes outside 1 to 8.
	 */
	public static final int MSG_REGISTER = 1;
	public static final int MSG_LOGIN = 2;
	public static final int MSG_DEEPLINK=3 ;
	public static final int MSG_CREATEROLE =4;
	public static final int MSG_LEVELUP =5;
	public static final int MSG_PAYSTART =6;
	public static final int MSG_PAYSUCCESS=7;
	public static final int MSG_CUSTEM=8;
	
	/**
	 * This is the single active implementation; while it is null, each forwarder below logs
	 * instead of calling it.
	 */
	private static  Ads_Base s_ads  = null ;
	private static Ads_MessageHandler mHandler = null;
	public static Activity activity = null;
	public static  Ads_Base ADS()
	{
		return s_ads;
	}
	
	public static void init( Activity ctx , String at, String params)
	{
		activity = ctx;
		// at must be non-null, because equals is called on it.
		if(at.equals(AT_TALKINGDATA_STRING))
		{
			s_ads = new Ads_TalkingData();
		}
		
		if(s_ads!=null)
		{
			s_ads.InitAds(ctx,params);
		}
		
		// The handler is built even when no implementation was chosen, but callAsync checks s_ads
		// first, so it is not used in that case.
		mHandler = new Ads_MessageHandler(ctx.getMainLooper());
	}
	
	public static void ChangeActicity( Activity ctx)
	{
		activity = ctx;
	}
	
	public static void onCreate( Activity ctx , Bundle savedInstanceState )
	{
		if(s_ads!= null)
		{
			s_ads.onCreate(ctx, savedInstanceState);
		}else
		{
			Logger.d("Ads onCreate ads is null");
		}
	}
	
	public static void onDestroy(Activity ctx)
	{
		if(s_ads!= null)
		{
			s_ads.onDestroy(ctx);
		}else
		{
			Logger.d("Ads onDestroy ads is null");
		}
	}
	
	public static void onRestart(Activity ctx)
	{
		if(s_ads!= null)
		{
			s_ads.onRestart(ctx);
		}else
		{
			Logger.d("Ads onRestart ads is null");
		}
	}
	
	public static void onStart(Activity ctx)
	{
		if(s_ads!= null)
		{
			s_ads.onStart(ctx);
		}else
		{
			Logger.d("Ads onStart ads is null");
		}
	}
	
	public static void onPause(Activity ctx)
	{
		if(s_ads!= null)
		{
			s_ads.onPause(ctx);
		}else
		{
			Logger.d("Ads onPause ads is null");
		}
	}
	
	public static void onResume(Activity ctx)
	{
		if(s_ads!= null)
		{
			s_ads.onResume(ctx);
		}else
		{
			Logger.d("Ads onResume ads is null");
		}
	}
	
	public static void onStop(Activity ctx)
	{
		if(s_ads!= null)
		{
			s_ads.onStop(ctx);
		}else
		{
			Logger.d("Ads onStop ads is null");
		}
	}
	
	public static void callAsync(final String params)
	{
		// For example, params {"msgType":2,"userId":"u1"} gives 2 (MSG_LOGIN), and the whole
		// string, msgType field included, is passed on as the event payload.
		int msgType = JsonUtils.getIntValue(params, "msgType");
		callAsync(msgType,params);
	}
	
	public static void callSync(final String params)
	{
		int msgType= JsonUtils.getIntValue(params, "msgType");
		callSync(msgType,params);
	}
	
	public static void callAsync(final int msgType , final String params)
	{
		if(s_ads!=null)
		{
			Logger.i("ADS PLAT", "call " + msgType);
			// The message is queued and this returns at once; implementation exceptions are caught
			// and logged later in handleMessage, so they never reach this caller.
			mHandler.doCall(msgType, params);
		}
		else
		{
			Logger.i("ADS PLAT", "call PlatformSDK Service is null");
		}
	}
	
	public static void callSync(final int msgType, final String params)
	{
		if(s_ads!=null)
		{
			Logger.i("ADS PLAT", "callSync " + msgType);
			// This runs on the caller's thread with no catch, so exceptions from the
			// implementation propagate to the caller.
			Ads_MessageHandler.processMsg(msgType, params);
		}
		else
		{
			Logger.i("ADS PLAT", "call PlatformSDK Service is null");
		}
	}
	

	
}
