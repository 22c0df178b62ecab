/*
 * Stand-in for a QuickSDK notifier (QuickSDK, the sign-in and billing SDK, can't be had here): the
 * game's listener that the channel adapter answers.
 */
package com.quicksdk.notifier;

public interface PayNotifier {
	void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

	void onCancel(String cpOrderID);

	void onFailed(String cpOrderID, String message, String trace);
}
