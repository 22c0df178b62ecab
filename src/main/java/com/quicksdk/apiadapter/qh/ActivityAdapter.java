package com.quicksdk.apiadapter.qh;

/**
 * 360渠道适配器的公共信息
 */
public class ActivityAdapter {
	/** 适配器的日志标签 */
	public static final String TAG = "QuickSDK.qh";
}
