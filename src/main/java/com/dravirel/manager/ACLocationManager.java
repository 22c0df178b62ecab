/*
 * Starts a Baidu LocationClient on the application context with a LocationListener_bd attached,
 * and relays each JSON location result it is given to the game's JavaCallback object as
 * Location_result.
 */
package com.dravirel.manager;

import android.app.Activity;

import com.baidu.location.LocationClient;
import com.dravirel.platform.utils.Logger;
import com.unity3d.player.UnityPlayer;

/**
 * Starts locating with the Baidu location client; LocationListener_bd hands the fix back here.
 */
public class ACLocationManager {

    public static LocationClient s_locationClient = null;

    public static void InitManager(Activity activity) {
        s_locationClient = new LocationClient(activity.getApplicationContext());
        // The listener is registered before start so that no result arrives without one.
        s_locationClient.registerLocationListener(new LocationListener_bd());
        s_locationClient.start();
    }

    public static void LocationFinish(String json) {
        Logger.d("LocationFinish:" + json);
        UnityPlayer.UnitySendMessage("JavaCallback", "Location_result", json);
    }
}
