/*
 * Stand-in for the XG push service's clicked push (the push service can't be had here).
 */
package com.tencent.android.tpush;

public class XGPushClickedResult {

	private final String customContent;

	XGPushClickedResult(String customContent) {
		this.customContent = customContent;
	}

	public String getCustomContent() {
		return customContent;
	}

	@Override
	public String toString() {
		return "XGPushClickedResult{customContent=" + customContent + "}";
	}
}
