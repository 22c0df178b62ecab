/*
 * Provides static entry points for the game side that forward to platform logic and send SDK
 * results back to the Unity object JavaCallback. initManager must run first, because the call
 * methods use mHandler. callSync and AskSdkExit queue their work onto the main thread through the
 * handler, while callAsync runs processMessage directly on the caller's thread.
 */
package com.dravirel.manager;

import android.app.Activity;

import com.dravirel.platform.PlatformSDK;
import com.dravirel.platform.functions.LogicFunction;
import com.dravirel.platform.utils.Logger;
import com.unity3d.player.UnityPlayer;

public class PlatformManager {

    static PlatformHandler mHandler = null;

    public static void initManager(Activity ctx) {
        mHandler = new PlatformHandler(ctx.getMainLooper());
    }

    public static void callSync(String params) {
        Logger.d("callFunc:" + params);
        mHandler.doCall(PlatformHandler.MSG_CALL_SYNC, params);
    }

    public static void callAsync(String params) {
        Logger.d("callFuncAsync:" + params);
        // Skips the message queue, so LogicFunction.callAsync runs on the calling thread before
        // this method returns.
        mHandler.processMessage(PlatformHandler.MSG_CALL_ASYNC,params);
    }

    public static boolean isAppInited(String param) {
        Logger.d("isAppInited");
        return LogicFunction.isAppInited();
    }

    public static String getExtraConfig(String key) {
        return LogicFunction.getExtraConfig(key);
    }

    public static void AskSdkExit(String param) {
        mHandler.doCall(PlatformHandler.MSG_CALL_EXIT,param);
    }

    /**
     * Only MSG_LOGIN and MSG_FUNC_LOGOUT reach the Unity JavaCallback object; other codes are
     * dropped.
     */
    public static void NativeCall(int msg, String json) {
        switch (msg) {
            case PlatformSDK.MSG_LOGIN:
                UnityPlayer.UnitySendMessage("JavaCallback", "Sdk_loginCallback", json);
                break;
            case PlatformSDK.MSG_FUNC_LOGOUT:
                UnityPlayer.UnitySendMessage("JavaCallback", "Sdk_logoutCallback", json);
                break;
        }
    }

    public static void ExitFunc(boolean result) {
        // The result reaches Unity as the string "1" or "0".
        UnityPlayer.UnitySendMessage("JavaCallback", "Sdk_exitResult", result ? "1" : "0");
    }
}
