/*
 * Stand-in for a QuickSDK notifier (QuickSDK, the sign-in and billing SDK, can't be had here): the
 * game's listener that the channel adapter answers.
 */
package com.quicksdk.notifier;

public interface LogoutNotifier {
	void onSuccess();

	void onFailed(String message, String trace);
}
