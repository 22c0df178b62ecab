/*
 * Delivers ad event codes to the active AdsServer implementation, either queued on the looper
 * given at construction or directly through the static processMsg. doCall packs the code into
 * Message.what and the JSON into the message's data bundle under "params". handleMessage unpacks
 * both on the looper thread and hands them to processMsg inside a catch that logs any failure.
 */
package com.dravirel.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dravirel.platform.utils.Logger;

public class Ads_MessageHandler extends Handler
{

    public Ads_MessageHandler(Looper mainLooper) {
        super(mainLooper);
    }

    public void doCall(int msgType, String params)
    {
		Logger.i(AdsServer.TAG, "doCall.....msgType="+msgType+",params="+params);
        Message msg = new Message();
        msg.what = msgType;
        // getData creates the bundle on first access, and handleMessage reads this same "params"
        // key back.
        msg.getData().putString("params", params);
        sendMessage(msg);
    }
    
	/**
	 * Callers must first check that AdsServer.ADS() is non-null, as both AdsServer paths do;
	 * unknown codes fall to default and do nothing.
	 */
	static void processMsg(final int msgType, final String params)
	 {
		 switch (msgType)
		 {
		 	case AdsServer.MSG_REGISTER:
		 		AdsServer.ADS().onRegister(params);
	            break;
		 	case AdsServer.MSG_LOGIN:
		 		AdsServer.ADS().onLogin(params);
	            break;
		 	case AdsServer.MSG_DEEPLINK:
		 		AdsServer.ADS().onDeepLink(params);
	            break;
		 	case AdsServer.MSG_CREATEROLE:
		 		AdsServer.ADS().onCreateRole(params);
	            break;
		 	case AdsServer.MSG_LEVELUP:
		 		AdsServer.ADS().onLevelUp(params);
	            break;
		 	case AdsServer.MSG_PAYSTART:
		 		AdsServer.ADS().onPayStart(params);
	            break;
		 	case AdsServer.MSG_PAYSUCCESS:
		 		AdsServer.ADS().onPaySuccess(params);
	            break;
		 	case AdsServer.MSG_CUSTEM:
		 		AdsServer.ADS().onCustem(params);
	            break;
	            default:
	            	break;
		            
		 }
	 }
    
	@Override
    public void handleMessage(Message msg) 
	{
        super.handleMessage(msg);
        final int msgType = msg.what;
        final String params = msg.getData().getString("params");
		try {
			processMsg(msgType,params);
		} catch (Exception e) {
			Logger.e(AdsServer.TAG,"Error: "+e.getMessage(),e);
		}
    }
}
