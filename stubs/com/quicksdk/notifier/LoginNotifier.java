/*
 * Stand-in for a QuickSDK notifier (QuickSDK, the sign-in and billing SDK, can't be had here): the
 * game's listener that the channel adapter answers.
 */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
	void onSuccess(UserInfo userInfo);

	void onCancel();

	void onFailed(String message, String trace);
}
