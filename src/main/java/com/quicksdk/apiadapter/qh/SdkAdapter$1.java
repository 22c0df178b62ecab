package com.quicksdk.apiadapter.qh;

import android.content.Context;
import android.util.Log;

import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;
import com.quicksdk.utility.AppConfig;

class SdkAdapter$1 implements CPCallBackMgr.MatrixCallBack{
    final SdkAdapter adapter;

    SdkAdapter$1(SdkAdapter p1) {
        adapter = p1;
    }

    @Override
    public void execute(Context context, int functionCode, String functionParams) {
        switch (functionCode) {
            case 258:
                Log.d(SdkAdapter.logTag, "mInitCallback...doSdkSwitchAccount");
                ExtendAdapter.getInstance().doSdkSwitchAccount(AppConfig.getInstance().isLandScape(), this.adapter.activity);
                return;
            case 2091:
                this.adapter.initSuccessed();
                return;
            default:
                this.adapter.initFailed("functionCode:" + functionCode + ",functionParams:" + functionParams);
        }
    }
}
