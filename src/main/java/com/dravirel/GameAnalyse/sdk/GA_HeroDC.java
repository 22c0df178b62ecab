/*
 * Forwards a game's analytics hooks to the HDCCenter SDK. InitGA reads the game id, key, channel
 * and debug flag from a JSON string and starts the SDK, and each later hook pulls fields out of
 * its own JSON parameter and commits a matching SDK record. Login, registration and level hooks
 * cache the role id, name, passport id, level and VIP level in fields that later login and charge
 * records reuse. The expected order is InitGA, then game login or registration, then account
 * login, then charges. Every commit passes the Activity saved by InitGA.
 */
package com.dravirel.GameAnalyse.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.dravirel.GameAnalyse.GA_Base;
import com.dravirel.platform.utils.JsonUtils;

import java.util.Iterator;

import org.jar.hdc.HDCCenter;
import org.jar.hdc.ICustom;
import org.json.JSONException;
import org.json.JSONObject;

public class GA_HeroDC extends GA_Base {

	/**
	 * Saved by InitGA and passed to every commit, so it stays null until InitGA has run.
	 */
	private Activity m_act = null;

	private boolean m_debug = false;
	private int m_gameId = 0;
	private String m_key = "";
	private String m_ChannelId = "";

	/**
	 * The role fields below are filled by the login and registration hooks and read by
	 * onAccountLogin and onChargeRequire, so they hold the last reported values, or the defaults
	 * shown when no hook has set them yet.
	 */
	private String m_PassportId = "";
	private String m_RoleId = "";
	private String m_RoleName = "";
	private int m_level = 0;
	private int m_vipLevel = 0;
	/**
	 * Default server id, kept until onGameLogin overwrites it.
	 */
	private int m_serverId = 1001;

	@Override
	public void InitGA(Activity ctx, String param) {
		super.InitGA(ctx, param);
		m_act = ctx;

		m_gameId = JsonUtils.getIntValue(param, "gameId"); // 合代游戏ID
		m_key = JsonUtils.getJsonValue(param, "key"); // 公钥
		m_ChannelId = JsonUtils.getJsonValue(param, "channelName"); // 渠道号
		// Only the integer 1 turns debug on; any other value, e.g. 0 or 2, leaves it off.
		m_debug = (JsonUtils.getIntValue(param, "debug") == 1);

		HDCCenter.setDebug(m_debug);
		if (m_debug) {
			HDCCenter.setDebugToken("com.dravirel.block");
		}
		HDCCenter.setGameId(m_gameId);
		HDCCenter.setKey(m_key);
		HDCCenter.setChannelId(m_ChannelId);
		HDCCenter.init(m_act);

	}

	@Override
	public void onCreate(Activity ctx, Bundle savedInstanceState) {
		super.onCreate(ctx, savedInstanceState);
	}

	@Override
	public void onDestroy(Activity ctx) {
		super.onDestroy(ctx);
		// Tells the SDK the game is quitting when the Activity is destroyed.
		HDCCenter.quitGame(ctx);
	}

	@Override
	public void onRestart(Activity ctx) {
		super.onRestart(ctx);
	}

	@Override
	public void onStart(Activity ctx) {
		super.onStart(ctx);
	}

	@Override
	public void onPause(Activity ctx) {
		super.onPause(ctx);

	}

	@Override
	public void onResume(Activity ctx) {
		super.onResume(ctx);
	}

	@Override
	public void onStop(Activity ctx) {
		super.onStop(ctx);

	}

	@Override
	public void onEvent(String param) {
		super.onEvent(param);

		// 获取参数
		String LabelId = JsonUtils.getJsonValue(param, "event");

		// Reports an event carrying only its type, taken from the "event" field.
		ICustom logObj = HDCCenter.newCustom();
		logObj.setEventType(LabelId);
		logObj.commit(m_act);
	}

	@Override
	public void onKvEvent(String param) {
		super.onKvEvent(param);

		// 获取参数
		String LabelId = JsonUtils.getJsonValue(param, "event");

		ICustom logObj = HDCCenter.newCustom();
		logObj.setEventType(LabelId);

		// If param is not valid JSON, the stack trace is printed and the event is still committed
		// below, with its type and any properties added before the failure.
		try {
			JSONObject jsonObj = new JSONObject(param);

			// 循环解析参数
			Iterator<String> iterator = jsonObj.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				// Both keys are left out as properties because "event" already set the type; e.g.
				// {"event":"buy","item":"sword","n":3} gives type buy with item=sword and n="3".
				if (key.equals("msgType") || key.equals("event"))
					continue;
				// Numbers and booleans are passed on as their JSON text.
				String value = jsonObj.getString(key);
				logObj.setEventProperty(key, value);
			}
		}

		catch (JSONException e) {
			e.printStackTrace();
		}
		logObj.commit(m_act);
	}

	@Override
	public void onGameLogin(String param) {
		super.onGameLogin(param);

		// 获取参数
		m_RoleId = JsonUtils.getJsonValue(param, "roleId");
		m_PassportId = JsonUtils.getJsonValue(param, "passportId"); // 平台用户id
		m_serverId = JsonUtils.getIntValue(param, "serverId");
		String thId = JsonUtils.getJsonValue(param, "thId"); // 第三方用户id

		HDCCenter.setGameServerId(m_serverId);
		HDCCenter.setThirdUserId(thId);
		// The passport id is also used as the SDK's game user id.
		HDCCenter.setGameUserId(m_PassportId); // 设置合代玩家ID
	}

	@Override
	public void onAccountRegist(String param) {
		super.onAccountRegist(param);

		// 获取参数
		m_RoleId = JsonUtils.getJsonValue(param, "roleId");
		m_RoleName = JsonUtils.getJsonValue(param, "roleName");
		m_PassportId = JsonUtils.getJsonValue(param, "passportId");

		HDCCenter.playerRegister().setGameUserId(m_PassportId)
				.setRole(m_RoleId, m_RoleName).commit(m_act);
	}

	@Override
	public void onAccountLogin(String param) {
		super.onAccountLogin(param);

		// 获取参数
		m_RoleName = JsonUtils.getJsonValue(param, "roleName");
		m_level = JsonUtils.getIntValue(param, "level");
		m_vipLevel = JsonUtils.getIntValue(param, "vip");

		// m_RoleId comes from an earlier onGameLogin or onAccountRegist call, since this payload's
		// roleId is not read; the level and VIP values cached here are reused by charge records.
		HDCCenter.playerLogin().setRole(m_RoleId, m_RoleName)
				.setRegisterTime(JsonUtils.getJsonValue(param, "createTime"))
				.setLevel(m_level).setVipLevel(m_vipLevel).commit(m_act);
	}

	@Override
	public void onEnterGame(String param) {
		super.onEnterGame(param);

		HDCCenter.enterGame(m_act);
	}

	@Override
	public void onAccountLevel(String param) {
		super.onAccountLevel(param);

		// 获取参数
		m_level = JsonUtils.getIntValue(param, "level");
		m_vipLevel = JsonUtils.getIntValue(param, "vip");
	}

	@Override
	public void onAccountName(String param) {
		super.onAccountName(param);
	}

	@Override
	public void onAccountSex(String param) {
		super.onAccountSex(param);
	}

	@Override
	public void onAccountAge(String param) {
		super.onAccountAge(param);
	}

	@Override
	public void onAccountType(String param) {
		super.onAccountType(param);
	}

	@Override
	public void onAccountServer(String param) {
		super.onAccountServer(param);
	}

	@Override
	public void onChargeRequire(String param) {
		super.onChargeRequire(param);

		// 获取参数
		int moneyCount = JsonUtils.getIntValue(param, "moneyCount");
		int gameCount = JsonUtils.getIntValue(param, "count");
		int extCount = JsonUtils.getIntValue(param, "extCount");
		boolean custem = (JsonUtils.getIntValue(param, "custem") == 1);
		String orderId = JsonUtils.getJsonValue(param, "orderId");
		String type = JsonUtils.getJsonValue(param, "type");

		// The order amount is moneyCount times 100, e.g. 6 becomes 600; custem 1 maps to gold type
		// 1 and anything else to 0; role name, level and VIP come from the cached fields.
		HDCCenter.orderStart(orderId).setOrderAmount(moneyCount*100)
				.setCharge(gameCount).setDonate(extCount)
				.setGoldType(custem ? 1 : 0).setOrderType(type)
				.setRoleName(m_RoleName).setLevel(m_level)
				.setVipLevel(m_vipLevel).commit(m_act);
	}

	@Override
	public void onChargeSuccess(String param) {
		super.onChargeSuccess(param);

		// 获取参数
		String orderId = JsonUtils.getJsonValue(param, "orderId");

		// Only the order id is read from the payload; the second argument is fixed at 0.
		HDCCenter.orderComplete(orderId, 0).commit(m_act);
	}

	@Override
	public void onReward(String param) {
		super.onReward(param);
	}

	@Override
	public void onItem(String param) {
		super.onItem(param);
	}

	@Override
	public void onRaidStart(String param) {
		super.onRaidStart(param);

		// 获取参数
		String id = JsonUtils.getJsonValue(param, "id");

		// Raid records use stage type 1, sub stage "0" and count 1, and a start always carries
		// result type 0.
		HDCCenter.startStage().setStageType(1).setStageId(id)
				.setSubStageId("0").setStageCount(1).setResultType(0)
				.commit(m_act);
	}

	@Override
	public void onRaidFinish(String param) {
		super.onRaidFinish(param);

		// 获取参数
		String id = JsonUtils.getJsonValue(param, "id");

		HDCCenter.passStage().setStageType(1).setStageId(id).setSubStageId("0")
				.setStageCount(1).setResultType(0).commit(m_act);
	}

	@Override
	public void onRaidFailed(String param) {
		super.onRaidFailed(param);

		// 获取参数
		String id = JsonUtils.getJsonValue(param, "id");

		// A failure is reported through passStage like a finish, told apart only by result type 1
		// instead of 0.
		HDCCenter.passStage().setStageType(1).setStageId(id).setSubStageId("0")
				.setStageCount(1).setResultType(1).commit(m_act);
	}

	/**
	 * Values 0 through 3 come back as themselves, and any other value is also returned as given,
	 * e.g. 7 gives 7.
	 */
	private int taskType(int type) {
		int m_type = type;
		if (type == 0) m_type = 0;
		else if (type == 1) m_type = 1;
		else if (type == 2) m_type = 2;
		else if (type == 3) m_type = 3;
		return m_type;
	}

	@Override
	public void onTaskStart(String param) {
		super.onTaskStart(param);
		// 获取参数
		int mType = JsonUtils.getIntValue(param, "type");
		String mId = JsonUtils.getJsonValue(param, "id"); // 编号
		int mSubId = JsonUtils.getIntValue(param, "subId");
		String mProgr = JsonUtils.getJsonValue(param, "process"); // 进度

		// subId is read as an integer, while id and progress stay strings.
		HDCCenter.startTask().setTaskType(taskType(mType)).setTaskId(mId)
				.setSubTask(mSubId).setTaskProgr(mProgr).commit(m_act);
	}

	@Override
	public void onTaskFinish(String param) {
		super.onTaskFinish(param);
		// 获取参数
		int mType = JsonUtils.getIntValue(param, "type");
		String mId = JsonUtils.getJsonValue(param, "id"); // 编号
		int mSubId = JsonUtils.getIntValue(param, "subId");
		String mProgr = JsonUtils.getJsonValue(param, "process"); // 进度

		HDCCenter.passTask().setTaskType(taskType(mType)).setTaskId(mId)
				.setSubTask(mSubId).setTaskProgr(mProgr).commit(m_act);
	}

	@Override
	public void onTaskFailed(String param) {
		super.onTaskFailed(param);
		// No Fail
	}
}
