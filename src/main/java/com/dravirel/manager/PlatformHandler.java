/*
 * Routes platform calls by message code on the looper given to the constructor, which
 * PlatformManager sets to the activity's main looper. doCall queues a message that carries the
 * params string. handleMessage unpacks that string and passes it to processMessage, which
 * dispatches to LogicFunction or to the exit prompt.
 */
package com.dravirel.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dravirel.blade.BladeApplication;
import com.dravirel.platform.PlatformSDK;
import com.dravirel.platform.functions.LogicFunction;

public class PlatformHandler extends Handler {

    public static final int MSG_CALL_SYNC = 102;
    public static final int MSG_CALL_ASYNC = 103;
    public static final int MSG_CALL_EXIT = 104;


    public PlatformHandler(Looper mainLooper) {
        super(mainLooper);
    }

    public void doCall(int msgWhat, String params) {
        Message msg = new Message();
        msg.what = msgWhat;
        msg.getData().putString("params", params);
        this.sendMessage(msg);
    }

    public void processMessage(int msgWhat, String params) {
        // Codes other than the three constants are ignored.
        switch (msgWhat) {
            case MSG_CALL_SYNC:
                LogicFunction.callSync(params);
                break;
            case MSG_CALL_ASYNC:
                LogicFunction.callAsync(params);
                break;
            case MSG_CALL_EXIT:
                // Casts BladeApplication.s_context to Activity, so that field must hold an
                // Activity when an exit message arrives.
                PlatformSDK.askExitGame((Activity) BladeApplication.s_context);
                break;
        }
    }



    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String params = msg.getData().getString("params");
        processMessage(msg.what, params);
    }

}
