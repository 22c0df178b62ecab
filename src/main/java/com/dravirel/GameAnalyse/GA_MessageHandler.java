/*
 * Routes numeric message codes to the two backends held by GA_Server. doCall packs the code and
 * params into a Message and posts it, and handleMessage later unpacks them and calls processMsg.
 * processMsg is also called directly by GA_Server.callSync, so the same switch serves both the
 * queued and the immediate path.
 */
package com.dravirel.GameAnalyse;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dravirel.platform.utils.Logger;

public class GA_MessageHandler extends Handler{

	/**
	 * GA_Server passes the main looper, so handleMessage and the backend calls it makes run on the
	 * UI thread.
	 */
	public GA_MessageHandler(Looper looper) {
		super(looper);
	}

	/**
	 * Returns at once. The params string travels in the message's Bundle under the key "params",
	 * which handleMessage reads back with the same key.
	 */
	public void doCall(int cmd, String params){
		Logger.i(GA_Server.TAG, "doCall.....msgType="+cmd+",params="+params);
		Message msg = new Message();
		msg.what = cmd;
		msg.getData().putString("params", params);
		this.sendMessage(msg);
	}

	/**
	 * Each case calls GA_Static() first and GA() second. If the static backend throws, the second
	 * backend is not called for that message.
	 */
	static void processMsg(int what, String params) {
		switch (what) {
		//event
		case GA_Server.MSG_EVENT:
			GA_Server.GA_Static().onEvent(params);
			GA_Server.GA().onEvent(params);
			break;
		case GA_Server.MSG_EVENT_KV:
			GA_Server.GA_Static().onKvEvent(params);
			GA_Server.GA().onKvEvent(params);
			break;
		// Code 3 is grouped with the event codes and reaches onGameLogin on both backends.
		case GA_Server.Game_LOGIN:
			GA_Server.GA_Static().onGameLogin(params);
			GA_Server.GA().onGameLogin(params);
			break;
		//account
		case GA_Server.Account_LOGIN:
			GA_Server.GA_Static().onAccountLogin(params);
			GA_Server.GA().onAccountLogin(params);
			break;
		case GA_Server.Account_LEVEL:
			GA_Server.GA_Static().onAccountLevel(params);
			GA_Server.GA().onAccountLevel(params);
			break;
		case GA_Server.Account_NAME:
			GA_Server.GA_Static().onAccountName(params);
			GA_Server.GA().onAccountName(params);
			break;
		case GA_Server.Account_SEX:
			GA_Server.GA_Static().onAccountSex(params);
			GA_Server.GA().onAccountSex(params);
			break;
		case GA_Server.Account_AGE:
			GA_Server.GA_Static().onAccountAge(params);
			GA_Server.GA().onAccountAge(params);
			break;
		case GA_Server.Account_TYPE:
			GA_Server.GA_Static().onAccountType(params);
			GA_Server.GA().onAccountType(params);
			break;
		case GA_Server.Account_SERVER:
			GA_Server.GA_Static().onAccountServer(params);
			GA_Server.GA().onAccountServer(params);
			break;
		case GA_Server.Account_REGIST:
			GA_Server.GA_Static().onAccountRegist(params);
			GA_Server.GA().onAccountRegist(params);
			break;
		case GA_Server.Account_ENTER:
			GA_Server.GA_Static().onEnterGame(params);
			GA_Server.GA().onEnterGame(params);
			break;
		//charge
		case GA_Server.Charge_REQUIRE:
			GA_Server.GA_Static().onChargeRequire(params);
			GA_Server.GA().onChargeRequire(params);
			break;
		case GA_Server.Charge_SUCCESS:
			GA_Server.GA_Static().onChargeSuccess(params);
			GA_Server.GA().onChargeSuccess(params);
			break;
		//reward and item
		case GA_Server.MSG_REWARD:
			GA_Server.GA_Static().onReward(params);
			GA_Server.GA().onReward(params);
			break;
		case GA_Server.MSG_ITEM:
			GA_Server.GA_Static().onItem(params);
			GA_Server.GA().onItem(params);
			break;
		///raid
		case GA_Server.RAID_START:
			GA_Server.GA_Static().onRaidStart(params);
			GA_Server.GA().onRaidStart(params);
			break;
		case GA_Server.RAID_FINISH:
			GA_Server.GA_Static().onRaidFinish(params);
			GA_Server.GA().onRaidFinish(params);
			break;
		case GA_Server.RAID_FAILED:
			GA_Server.GA_Static().onRaidFailed(params);
			GA_Server.GA().onRaidFailed(params);
			break;
		//task
		case GA_Server.TASK_START:
			GA_Server.GA_Static().onTaskStart(params);
			GA_Server.GA().onTaskStart(params);
			break;
		case GA_Server.TASK_FINISH:
			GA_Server.GA_Static().onTaskFinish(params);
			GA_Server.GA().onTaskFinish(params);
			break;
		case GA_Server.TASK_FAILED:
			GA_Server.GA_Static().onTaskFailed(params);
			GA_Server.GA().onTaskFailed(params);
			break;
		// Codes with no case, for example 20, fall through here and reach neither backend.
		default:
			break;
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int what = msg.what;
		String params = msg.getData().getString("params");
		// On the queued path, an exception from either backend is logged instead of escaping the
		// main looper. callSync has no such catch, so there it reaches the caller.
		try {
			processMsg(what, params);
		} catch (Exception e) {
			Logger.e(GA_Server.TAG, "Error: " + e.getMessage(), e);
		}
	}
}
