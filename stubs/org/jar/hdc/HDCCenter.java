/*
 * Stand-in for the HeroDC game analytics service (it can't be had here): each setting and event is
 * logged with its values under the tag "HDCCenter"; the record builders collect their chained
 * fields and log them on commit.
 */
package org.jar.hdc;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Every setting, event and record commit here only writes a log line. The HeroDC service's SDK
 * sends them to the service.
 */
public class HDCCenter {

	public static final String TAG = "HDCCenter";

	private static void log(String line) {
		Log.i(TAG, line);
	}

	public static void setDebug(boolean debug) {
		log("setDebug " + debug);
	}

	public static void setDebugToken(String token) {
		log("setDebugToken " + token);
	}

	public static void setGameId(int gameId) {
		log("setGameId " + gameId);
	}

	public static void setKey(String key) {
		log("setKey " + key);
	}

	public static void setChannelId(String channelId) {
		log("setChannelId " + channelId);
	}

	public static void init(Context context) {
		log("init");
	}

	public static void quitGame(Context context) {
		log("quitGame");
	}

	public static void enterGame(Context context) {
		log("enterGame");
	}

	public static void setGameServerId(int serverId) {
		log("setGameServerId " + serverId);
	}

	public static void setThirdUserId(String userId) {
		log("setThirdUserId " + userId);
	}

	public static void setGameUserId(String userId) {
		log("setGameUserId " + userId);
	}

	public static ICustom newCustom() {
		return new Record("custom");
	}

	public static Record playerRegister() {
		return new Record("playerRegister");
	}

	public static Record playerLogin() {
		return new Record("playerLogin");
	}

	public static Record orderStart(String orderId) {
		return new Record("orderStart").put("orderId", orderId);
	}

	public static Record orderComplete(String orderId, int state) {
		return new Record("orderComplete").put("orderId", orderId).put("state", state);
	}

	public static Record startStage() {
		return new Record("startStage");
	}

	public static Record passStage() {
		return new Record("passStage");
	}

	public static Record startTask() {
		return new Record("startTask");
	}

	public static Record passTask() {
		return new Record("passTask");
	}

	/**
	 * One record: its chained fields are logged as "name {field=value, ...}" on commit.
	 */
	public static class Record implements ICustom {
		private final String name;
		private final Map<String, Object> fields = new LinkedHashMap<String, Object>();

		Record(String name) {
			this.name = name;
		}

		private Record put(String key, Object value) {
			fields.put(key, value);
			return this;
		}

		@Override
		public Record setEventType(String eventType) {
			return put("eventType", eventType);
		}

		@Override
		public Record setEventProperty(String key, String value) {
			return put(key, value);
		}

		public Record setGameUserId(String gameUserId) {
			return put("gameUserId", gameUserId);
		}

		public Record setRole(String roleId, String roleName) {
			return put("roleId", roleId).put("roleName", roleName);
		}

		public Record setRegisterTime(String registerTime) {
			return put("registerTime", registerTime);
		}

		public Record setLevel(int level) {
			return put("level", level);
		}

		public Record setVipLevel(int vipLevel) {
			return put("vipLevel", vipLevel);
		}

		public Record setOrderAmount(int orderAmount) {
			return put("orderAmount", orderAmount);
		}

		public Record setCharge(int charge) {
			return put("charge", charge);
		}

		public Record setDonate(int donate) {
			return put("donate", donate);
		}

		public Record setGoldType(int goldType) {
			return put("goldType", goldType);
		}

		public Record setOrderType(String orderType) {
			return put("orderType", orderType);
		}

		public Record setRoleName(String roleName) {
			return put("roleName", roleName);
		}

		public Record setStageType(int stageType) {
			return put("stageType", stageType);
		}

		public Record setStageId(String stageId) {
			return put("stageId", stageId);
		}

		public Record setSubStageId(String subStageId) {
			return put("subStageId", subStageId);
		}

		public Record setStageCount(int stageCount) {
			return put("stageCount", stageCount);
		}

		public Record setResultType(int resultType) {
			return put("resultType", resultType);
		}

		public Record setTaskType(int taskType) {
			return put("taskType", taskType);
		}

		public Record setTaskId(String taskId) {
			return put("taskId", taskId);
		}

		public Record setSubTask(int subTask) {
			return put("subTask", subTask);
		}

		public Record setTaskProgr(String taskProgr) {
			return put("taskProgr", taskProgr);
		}

		@Override
		public void commit(Context context) {
			log(name + " " + fields);
		}
	}
}
