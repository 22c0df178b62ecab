package com.dravirel.manager;

import android.app.Activity;
import android.content.Intent;

import com.dravirel.platform.utils.JsonUtils;
import com.dravirel.platform.utils.Logger;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the text of a QR scan (request codes 1000 to 1004) back to the game.
 */
public class ZXingManager {

    public static Activity s_activity = null;

    public static void InitManager(Activity activity) {
        s_activity = activity;
    }

    /**
     * Only a successful scan reaches the game, as JSON with the request code and the scanned text.
     */
    public static void OnResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            Logger.d("ZXing scan " + requestCode + " cancelled");
            return;
        }
        Map<String, Object> call = new HashMap<String, Object>();
        call.put("requestCode", requestCode);
        call.put("result", data.getStringExtra("SCAN_RESULT"));
        UnityPlayer.UnitySendMessage("JavaCallback", "ZXing_scanResult", JsonUtils.buildJsonResut(call));
    }
}
