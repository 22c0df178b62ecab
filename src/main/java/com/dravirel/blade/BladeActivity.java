/*
 * Unity host activity that also brings up the game's platform, ads, analytics, crash-reporting and
 * other SDKs and managers. onCreate loads GameConfig before anything that reads it, initialises
 * every service, then creates the UnityPlayer and makes it the content view. Lifecycle callbacks
 * go to the player where it needs them and to PlatformSDK, AdsServer and GA_Server. Input, focus
 * and configuration events go to the player. As the PlatformSDK listener, it hands exit and
 * native-call requests to PlatformManager.
 */
package com.dravirel.blade;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.android.localPush.LocalPushManager;
import com.android.netPush.NetPushManager;
import com.dravirel.GameAnalyse.GA_Server;
import com.dravirel.ads.AdsServer;
import com.dravirel.manager.ACLocationManager;
import com.dravirel.manager.GameConfig;
import com.dravirel.manager.GameManager;
import com.dravirel.manager.PlatformManager;
import com.dravirel.manager.ShareManager;
import com.dravirel.manager.ZXingManager;
import com.dravirel.platform.PlatformSDK;
import com.dravirel.platform.functions.LogicFunction;
import com.dravirel.platform.utils.Logger;
import com.dravirel.utils.ResourceUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;
import com.youme.voiceengine.VoiceEngineService;
import com.youme.voiceengine.mgr.YouMeManager;

public class BladeActivity extends Activity implements PlatformSDK.PlatformSDKListener {

	    /**
	     * The player is created in onCreate, and almost every override below dereferences it, so
	     * they depend on onCreate having completed.
	     */
	    protected UnityPlayer mUnityPlayer;

	    // Setup activity layout
	    @Override protected void onCreate (Bundle savedInstanceState) {
	    	Logger.d("BladeActivity onCreate");
	        // These statics are set first so that everything initialised later in this method can
	        // reach the activity through them.
	        BladeApplication.s_context = this;
	        ResourceUtil.setContext(this);
	        // This must come before setContentView, because Android rejects window feature
	        // requests once content has been added.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        super.onCreate(savedInstanceState);
	        getWindow().takeSurface(null);
	        getWindow().setFormat(PixelFormat.RGBX_8888);
	       
	       //---------------以上代码禁止修改-------------------------
	       //在这里进行游戏运行的基础配置
	       if(!GameConfig.isInited())
	       {
	    	   // The guard keeps a config already loaded in this process when the activity is
	    	   // re-created. Channel, debug, SDK, ads and analytics settings below are all read
	    	   // from it.
	    	   GameConfig.InitGameConfig(getApplicationContext());
	       }
	       
	        
	       
	        //---------------以下代码禁止修改-------------------------
	        PlatformManager.initManager(this);
	        PlatformSDK.init(this,this,GameConfig.getChannelID(),GameConfig.isDebugMode());
	        LogicFunction.initApp(GameConfig.getSdkInitString(this));
	        PlatformSDK.onCreate(this, savedInstanceState);
	        // All ad setup happens in InitAds during this call, using the talkingData config taken
	        // from GameConfig.
	        AdsServer.init(this ,AdsServer.AT_TALKINGDATA_STRING, GameConfig.getAdsConfig(AdsServer.AT_TALKINGDATA_STRING));
	        GA_Server.init(this,"heroDC",GameConfig.getGAConfig("heroDC"));
	        YouMeManager.Init(this);
	        Intent intent = new Intent(this,VoiceEngineService.class); 
	        startService(intent);
			CrashReport.initCrashReport(getApplicationContext(), "BUGLY_APP_ID", true);
			GameManager.initGameManager(this);
			ShareManager.initShareManager(this);
			ZXingManager.InitManager(this);
			ACLocationManager.InitManager(this);
			// Push managers start here only when GameConfig enables push.
			if(GameConfig.UsePush())
			{
				LocalPushManager.InitLocalPush(this);
				NetPushManager.InitNetPush(this);
			}
		
			
			
	        // The player is created after every service above has been set up. Its hide_status_bar
	        // setting, which defaults to true when absent, decides whether the window goes
	        // fullscreen.
	        mUnityPlayer = new UnityPlayer(this);
	        if (mUnityPlayer.getSettings ().getBoolean ("hide_status_bar", true))
	            getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                                   WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        
	        setContentView(mUnityPlayer);
	        // Focus lets key events reach the player.
	        mUnityPlayer.requestFocus();
	    }
	    
	    @Override protected void onDestroy ()
	    {
	        mUnityPlayer.quit();
	        PlatformSDK.onDestroy(this);
	        AdsServer.onDestroy(this);
	        GA_Server.onDestroy(this);
	        super.onDestroy();
	    }

	    @Override protected void onPause()
	    {
	        // Here, and in onStart and onStop, super runs before the player and services;
	        // onDestroy instead runs super last.
	        super.onPause();
	        mUnityPlayer.pause();
	        PlatformSDK.onPause(this);
	        AdsServer.onPause(this);
	        GA_Server.onPause(this);
	        
	    }

	    @Override protected void onResume()
	    {
	    	Logger.d("BladeActivity onResume");
	        super.onResume();
	        // Local push is set up on every resume, whether or not GameConfig.UsePush() is true.
	        LocalPushManager.InitLocalPush(this);
	        mUnityPlayer.resume();
	        PlatformSDK.onResume(this);
	        AdsServer.onResume(this);
	        GA_Server.onResume(this);
	        
	    }

	    @Override protected void onStart() {
	        super.onStart();
	        PlatformSDK.onStart(this);
	        AdsServer.onStart(this);
	        GA_Server.onStart(this);
	        
	    }

	    @Override protected void onStop()
	    {
	        super.onStop();
	        PlatformSDK.onStop(this);
	        AdsServer.onStop(this);
	        GA_Server.onStop(this);
	        
	    }
	    
	    @Override protected void onRestart()
	    {
	    	super.onRestart();
	    	PlatformSDK.onRestart(this);
	    	AdsServer.onRestart(this);
	    	GA_Server.onRestart(this);
	    	
	    }
	  
	    
	    @Override
		protected void onNewIntent(Intent intent) {
			super.onNewIntent(intent);
			 PlatformSDK.onNewIntent(this,intent);
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			switch (requestCode) {
			// request codes handled by ZXingManager
			case 1000:
			case 1001:
			case 1002:
			case 1003:
			case 1004:
				ZXingManager.OnResult(requestCode, resultCode, data);
				break;
			default:
				break;
			}
			// This runs for every request code, including the 1000 to 1004 results already handed
			// to ZXingManager above.
			PlatformSDK.onActivityResult(this, requestCode, resultCode, data);
		}

	    @Override public void onConfigurationChanged(Configuration newConfig) {
	        super.onConfigurationChanged(newConfig);
	        mUnityPlayer.configurationChanged(newConfig);
	    }

	    @Override public void onWindowFocusChanged(boolean hasFocus) {
	        super.onWindowFocusChanged(hasFocus);
	        mUnityPlayer.windowFocusChanged(hasFocus);
	    }

	    // Pass any events not handled by (unfocused) views straight to UnityPlayer
	    @Override public boolean dispatchKeyEvent(KeyEvent event) { return event.getAction() == KeyEvent.ACTION_MULTIPLE ? mUnityPlayer.injectEvent(event) : super.dispatchKeyEvent(event); }
	    /**
	     * Key up, key down, touch and generic motion events go straight to the player, and its
	     * return value reports whether the event was handled.
	     */
	    @Override public boolean onKeyUp(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
	    @Override public boolean onKeyDown(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
	    @Override public boolean onTouchEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }
	    @Override public boolean onGenericMotionEvent(MotionEvent event) {return mUnityPlayer.injectEvent(event);}

		@Override
		public void exitFunc(final boolean isAsync) 
		{
			// Exit and native-call requests coming from PlatformSDK are passed on to
			// PlatformManager.
			PlatformManager.ExitFunc(isAsync);
		}

		@Override
		public void nativeCall(final int msgType, final String json, final int callbackFunc,
				final boolean releaseFunc) 
		{
			PlatformManager.NativeCall(msgType, json);
		}

		@Override
		public void releaseFunc(int funcId) {
		}
	}
