/*
 * Loads channel and build settings from the GameConfig.json asset into static fields, then refines
 * the channel from the application's manifest meta-data. It exposes these values through static
 * getters and through JSON builders for SDK, ads and analytics setup. InitGameConfig must run
 * before the getters, which otherwise return the empty-string and flag defaults. The builders read
 * the shared channelID and sub_channelID fields and prefer the sub-channel when it is non-empty.
 * Nothing resets inited, so a second InitGameConfig call changes nothing.
 */
package com.dravirel.manager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dravirel.platform.utils.JsonUtils;
import com.dravirel.platform.utils.Logger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class GameConfig {
    private static final String CONFIG_FILE = "GameConfig.json";
    private static String gameConfigJsonString = "";
    private static String channelID = "";
    private static String appVersion = "";
    private static String serverUrl = "";
    /**
     * Starts at 1, so isDebugMode reports true if the config is never read or the read fails
     * before this key is reached.
     */
    private static int debugFlag = 1;
    private static int updateFlag = 0;
    private static boolean inited = false;
    public static boolean haveNetPush = false;

    private static String sub_channelID = "";

    public static boolean isInited() {
        return inited;
    }

    public static void InitGameConfig(Context contex) {

        if (!inited) {
            // Set before the read, so a failed read still counts as loaded and later calls do not
            // retry it.
            inited = true;
            try {
                InputStream inStream = contex.getAssets().open(CONFIG_FILE);
                BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, Charset.forName("UTF-8")));
                gameConfigJsonString = "";
                do {
                    String line = reader.readLine();
                    if (line != null) {
                        // Lines are joined without separators, and the JSON still parses because
                        // line breaks between tokens are only whitespace.
                        gameConfigJsonString += line;
                    } else {
                        break;
                    }
                } while (true);

                inStream.close();
                reader.close();
                Logger.d("GameConfig:" + gameConfigJsonString);

                // The keys are read in this order, so an exception from any step keeps the later
                // fields at their defaults; for example, a failure at serverUrl leaves updateFlag
                // 0 and debugFlag 1.
                channelID = JsonUtils.getJsonValue(gameConfigJsonString, "channelID");
                appVersion = JsonUtils.getJsonValue(gameConfigJsonString, "appVersion");
                serverUrl = JsonUtils.getJsonValue(gameConfigJsonString, "serverUrl");
                updateFlag = JsonUtils.getIntValue(gameConfigJsonString, "updateFlag");
                debugFlag = JsonUtils.getIntValue(gameConfigJsonString, "debugFlag");
            } catch (Exception e) {
                Logger.e("GameConfig.jsoninit failed", e);
            }

            // Any channel id that contains "quick" becomes exactly "quick", so the equality checks
            // below and in getSdkInitString match it.
            if (channelID.contains("quick")) {
                channelID = "quick";
            }
            try {
                ApplicationInfo appInfo = contex.getPackageManager().getApplicationInfo(contex.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (appInfo != null) {
                    // Only these two channels take a sub-channel from manifest meta-data; for any
                    // other channel sub_channelID stays empty.
                    if (channelID.equals("quick")) {
                        sub_channelID = appInfo.metaData.getString("SubChannelId");
                    }

                    if (channelID.equals("yijie")) {
                        sub_channelID = appInfo.metaData.getString("com.snowfish.channelid");
                    }
                    // Set to empty so that UsePush and the builders can call equals and length on
                    // it.
                    if (sub_channelID == null)
                        sub_channelID = "";
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            Logger.d("channelID=" + channelID);
            Logger.d("sub_channelID=" + sub_channelID);

        }
    }

    public static boolean UsePush() {
        // Push is off when either the channel or the sub-channel is "baidu".
        return !(channelID.equals("baidu") || sub_channelID.equals("baidu"));
    }

    public static String getChannelID() {
        return channelID;
    }

    public static String getSubChannelID(String channel) {
        return sub_channelID;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    public static boolean isUpdateMode() {
        // Only the exact value 1 enables the mode; any other number counts as off, and the same
        // holds for isDebugMode.
        return updateFlag == 1;
    }

    public static boolean isDebugMode() {
        return debugFlag == 1;
    }

    /**
     * Adds app_id and app_key only for the "baidu" and "quick" channels; any other channel gets
     * "{}".
     */
    public static String getSdkInitString(Activity ctx) {
        JSONObject configJson = new JSONObject();
        try {
            if (channelID.equals("baidu")) {
                configJson.put("app_id", "YOUR_BAIDU_APP_ID");
                configJson.put("app_key", "YOUR_BAIDU_APP_KEY");
            } else if (channelID.equals("quick")) {
                configJson.put("app_id", "YOUR_QUICK_APP_ID");
                configJson.put("app_key", "YOUR_QUICK_APP_KEY");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return configJson.toString();

    }

    /**
     * Only "talkingData" gets any content, and other values return "{}". channelName is the
     * sub-channel when one is set, else the channel; for example, channel "quick" with sub-channel
     * "x" gives "x".
     */
    public static String getAdsConfig(String adsChannel) {
        JSONObject configJson = new JSONObject();
        try {
            if (adsChannel.equals("talkingData")) {
                configJson.put("appId", "YOUR_TALKINGDATA_APP_ID");
                if (sub_channelID.length() > 0) {
                    configJson.put("channelName", sub_channelID);
                } else {
                    configJson.put("channelName", channelID);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return configJson.toString();
    }

    public static String getGAConfig(String GAChannel) {
        JSONObject configJson = new JSONObject();
        try {
            configJson.put("td_appId", "YOUR_TD_APP_ID");
            if (sub_channelID.length() > 0) {
                configJson.put("channelName", sub_channelID);
            } else {
                configJson.put("channelName", channelID);
            }
            // debug is 1 only when debugFlag is 1 and appVersion is exactly "0.0.123". With
            // debugFlag 1 and any other version, debug is 0 while debugFlag still reports 1.
            configJson.put("debug", (debugFlag == 1 && appVersion.equals("0.0.123")) ? 1 : 0);
            configJson.put("debugFlag", debugFlag);
            // Only "heroDC" adds gameId and key; every other GAChannel gets just the common
            // fields.
            if (GAChannel.equals("heroDC")) {
                configJson.put("gameId", 136);
                configJson.put("key", "YOUR_HERODC_KEY");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return configJson.toString();
    }
}
