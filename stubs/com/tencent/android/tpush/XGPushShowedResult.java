/*
 * Stand-in for the XG push service's shown notification (the push service can't be had here).
 */
package com.tencent.android.tpush;

public class XGPushShowedResult {

	private final String content;
	private final String customContent;

	XGPushShowedResult(String content, String customContent) {
		this.content = content;
		this.customContent = customContent;
	}

	@Override
	public String toString() {
		return "XGPushShowedResult{content=" + content + ", customContent=" + customContent + "}";
	}
}
