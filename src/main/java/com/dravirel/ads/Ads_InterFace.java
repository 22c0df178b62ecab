/*
 * Contract between AdsServer and an ad vendor: an init hook, seven Activity lifecycle hooks and
 * eight game events, one for each AdsServer MSG_ code.
 */
package com.dravirel.ads;

import android.app.Activity;
import android.os.Bundle;

public interface Ads_InterFace 
{
		public void InitAds(Activity ctx ,String params);
		public void onCreate(Activity act,Bundle bundle);
		public void onDestroy(Activity act);
		public void onRestart(Activity act);
		public void onStart(Activity act);
		public void onPause(Activity act);
		public void onResume(Activity act);
		public void onStop(Activity act);
		
		/**
		 * Each event receives the raw JSON string given to AdsServer, with its msgType field still
		 * included.
		 */
		public void onRegister(final String params);
		public void onLogin(final String params);
		public void onDeepLink(final String params);
		public void onCreateRole(final String params);
		public void onLevelUp(final String params);
		public void onPayStart(final String params);
		public void onPaySuccess(final String params);
		public void onCustem(final String params);
		
}
