/*
 * Stand-in for the XG push service's text message (the push service can't be had here).
 */
package com.tencent.android.tpush;

public class XGPushTextMessage {

	private final String content;
	private final String customContent;

	XGPushTextMessage(String content, String customContent) {
		this.content = content;
		this.customContent = customContent;
	}

	public String getContent() {
		return content;
	}

	@Override
	public String toString() {
		return "XGPushTextMessage{content=" + content + ", customContent=" + customContent + "}";
	}
}
