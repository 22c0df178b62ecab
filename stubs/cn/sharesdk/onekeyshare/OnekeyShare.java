/*
 * Stand-in for ShareSDK's one-key share (the sharing service can't be had here). show() shares to
 * the platform set by name, or to the one picked from a plain list of its platforms; the share
 * parameters pass the customize callback and the final share is logged under the tag "ShareSDK".
 */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import cn.sharesdk.framework.Platform;

import java.util.Arrays;

public class OnekeyShare {

	private final Platform.ShareParams params = new Platform.ShareParams();
	private String platform = null;
	private ShareContentCustomizeCallback customizeCallback = null;

	/**
	 * These three setters are empty in this stub, so theme, SSO and silent settings change
	 * nothing. In ShareSDK they pick the panel's look, stop sign-in through the client app, and
	 * share without the edit page.
	 */
	public void setTheme(OnekeyShareTheme theme) {
	}

	public void disableSSOWhenAuthorize() {
	}

	public void setSilent(boolean silent) {
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		customizeCallback = callback;
	}

	public void setAddress(String address) {
		params.set("address", address);
	}

	public void setTitle(String title) {
		params.set("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		params.set("titleUrl", titleUrl);
	}

	public void setText(String text) {
		params.set("text", text);
	}

	public void setImagePath(String imagePath) {
		params.set("imagePath", imagePath);
	}

	public void setImageUrl(String imageUrl) {
		params.set("imageUrl", imageUrl);
	}

	public void setUrl(String url) {
		params.setUrl(url);
	}

	public void setFilePath(String filePath) {
		params.set("filePath", filePath);
	}

	public void setComment(String comment) {
		params.set("comment", comment);
	}

	public void setSite(String site) {
		params.set("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		params.set("siteUrl", siteUrl);
	}

	public void setVenueName(String venueName) {
		params.set("venueName", venueName);
	}

	public void setVenueDescription(String venueDescription) {
		params.set("venueDescription", venueDescription);
	}

	public void show(Context context) {
		int index = Arrays.asList(Platform.NAMES).indexOf(platform);
		if (index >= 0) {
			share(new Platform(index + 1));
			return;
		}
		new AlertDialog.Builder(context).setTitle("Share to")
				.setItems(Platform.NAMES, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						share(new Platform(which + 1));
					}
				}).show();
	}

	private void share(Platform target) {
		if (customizeCallback != null) {
			customizeCallback.onShare(target, params);
		}
		Log.i(Platform.TAG, "share to " + target.getName() + ": " + params);
	}
}
