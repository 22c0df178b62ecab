/*
 * Stand-in for ShareSDK's hook that edits a share per platform (the sharing service can't be had
 * here).
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
