/*
 * Stand-in for QuickSDK's error places (QuickSDK can't be had here).
 */
package com.quicksdk.ex;

public enum ExNode {
	INIT, PAY, EXIT
}
