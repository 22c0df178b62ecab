/*
 * Stand-in for ShareSDK's share panel themes (the sharing service can't be had here).
 */
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
	CLASSIC
}
