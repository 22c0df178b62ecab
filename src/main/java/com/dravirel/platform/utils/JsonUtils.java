package com.dravirel.platform.utils;

import com.dravirel.platform.sdk.IPlatformService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads values from the game's JSON parameter strings and builds the result JSON sent back.
 */
public class JsonUtils {

	/**
	 * The value under key as a string; "" when the key is absent or the text is no JSON object.
	 */
	public static String getJsonValue(String json, String key) {
		JSONObject obj = parse(json);
		return obj == null ? "" : obj.optString(key, "");
	}

	/**
	 * The value under key as an int; 0 when it is absent or no number.
	 */
	public static int getIntValue(String json, String key) {
		JSONObject obj = parse(json);
		return obj == null ? 0 : obj.optInt(key, 0);
	}

	public static boolean getBoolValue(String json, String key, boolean defaultValue) {
		JSONObject obj = parse(json);
		return obj == null ? defaultValue : obj.optBoolean(key, defaultValue);
	}

	public static String buildJsonResut(Map<String, Object> map) {
		return new JSONObject(map).toString();
	}

	public static String buildJsonException(Exception e) {
		Map<String, Object> call = new HashMap<String, Object>();
		call.put(IPlatformService.KEY_EVENT, IPlatformService.EXCEPTION_EVENT);
		call.put(IPlatformService.KEY_CODE, IPlatformService.CODE_EXCEPTION);
		call.put(IPlatformService.KEY_MSG, String.valueOf(e.getMessage()));
		return buildJsonResut(call);
	}

	private static JSONObject parse(String json) {
		if (json == null) {
			return null;
		}
		try {
			return new JSONObject(json);
		} catch (JSONException e) {
			return null;
		}
	}
}
