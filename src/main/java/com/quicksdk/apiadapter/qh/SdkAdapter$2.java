package com.quicksdk.apiadapter.qh;

import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONObject;

class SdkAdapter$2 implements IDispatcherCallback{
    final SdkAdapter adapter;

    SdkAdapter$2(SdkAdapter p1) {
        adapter = p1;
    }

    @Override
    public void onFinished(String data) {
        try {
            int which = new JSONObject(data).optInt("which", -1);
            Log.d(SdkAdapter.logTag, String.valueOf(which));
            switch (which) {
                case 1:
                case 2:
                    this.adapter.exitSuccessed();
                    return;
                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
