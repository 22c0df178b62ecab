/*
 * Stand-in for a ShareSDK platform (the sharing service can't be had here): the platforms it
 * offers, by id and name, and the share parameters.
 */
package cn.sharesdk.framework;

import java.util.LinkedHashMap;
import java.util.Map;

public class Platform {

	public static final String TAG = "ShareSDK";
	/** The platforms by id - 1. */
	public static final String[] NAMES = {"SinaWeibo", "SinaWeiboLite", "QZone", "Wechat", "WechatMoments",
			"WechatFavorite", "QQ"};

	private final int id;

	public Platform(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return NAMES[id - 1];
	}

	public static class ShareParams {
		private final Map<String, String> fields = new LinkedHashMap<String, String>();

		public void set(String key, String value) {
			fields.put(key, value);
		}

		public String getUrl() {
			return fields.get("url");
		}

		public void setUrl(String url) {
			set("url", url);
		}

		@Override
		public String toString() {
			return fields.toString();
		}
	}
}
