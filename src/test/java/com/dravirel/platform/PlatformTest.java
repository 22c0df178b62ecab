/*
 * Drives the game's platform bridge under Robolectric. Each test starts BladeActivity through
 * GameRun, sends JSON messages through PlatformManager, and runs the main looper with GameRun.idle
 * so the stubs' posted answers and dialogs appear. It then presses a dialog button with
 * GameRun.answer and checks what reached the game (GameRun.received) or what the service handed a
 * Recorder. The channel is GameConfig's static channelID, which tests overwrite by reflection to
 * switch between quick and the default channel. The paid flag, the sign-in and the channel are
 * static, so restore resets them after every test to keep them out of the next one.
 */
package com.dravirel.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import com.dravirel.blade.BladeActivity;
import com.dravirel.blade.GameRun;
import com.dravirel.manager.GameConfig;
import com.dravirel.manager.PlatformManager;
import com.dravirel.platform.functions.LogicFunction;
import com.dravirel.platform.sdk.DummyPlatformService;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.qh.CheckGameRoleInfo;
import com.quicksdk.apiadapter.qh.SdkAdapter;
import com.quicksdk.apiadapter.qh.UserAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The platform calls on the quick channel (shipped config) and the default channel, from the game's
 * static calls to what the game receives or what the service hands its listener.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

	/** Records what the service hands the listener, and passes it on to BladeActivity. */
	static class Recorder implements PlatformSDK.PlatformSDKListener {
		final BladeActivity activity;
		final List<String> calls = new ArrayList<String>();

		/**
		 * Registering through resetActivity makes this recorder the listener, so the service's
		 * later calls land here instead of straight on the activity.
		 */
		Recorder(BladeActivity activity) {
			this.activity = activity;
			PlatformSDK.resetActivity(activity, this);
		}

		/**
		 * The call is stored as "msgType json" and then forwarded, so the game still gets every
		 * message and assertions on GameRun.received keep working.
		 */
		public void nativeCall(int msgType, String json, int callbackFunc, boolean release) {
			calls.add(msgType + " " + json);
			activity.nativeCall(msgType, json, callbackFunc, release);
		}

		public void releaseFunc(int func) {
		}

		public void exitFunc(boolean isExit) {
			activity.exitFunc(isExit);
		}

		/**
		 * Scans every recorded call and keeps the latest whose text starts with the type plus a
		 * space. The space keeps type 1 from matching "10 {...}": with calls "10 {a}" then "1
		 * {b}", asking for 1 returns {b}.
		 */
		JSONObject last(int msgType) throws Exception {
			String json = null;
			for (String call : calls) {
				if (call.startsWith(msgType + " ")) {
					// The type is an integer with no space in it, so the first space is always the
					// separator and the rest is the JSON.
					json = call.substring(call.indexOf(' ') + 1);
				}
			}
			return new JSONObject(json);
		}
	}

	@After
	public void restore() throws Exception {
		setChannel("quick");
		Matrix.setPaid(false);
		// Sign-in lives in the UserAdapter singleton, so it is cleared here. Otherwise a test that
		// expects no user would see the previous test's login.
		UserAdapter.getInstance().logout(null);
	}

	/**
	 * channelID is static, so the field is set with a null receiver. setAccessible is needed
	 * because the field is read through getDeclaredField.
	 */
	private static void setChannel(String channel) throws Exception {
		Field field = GameConfig.class.getDeclaredField("channelID");
		field.setAccessible(true);
		field.set(null, channel);
	}

	private static BladeActivity startDefaultChannel() throws Exception {
		// Any channel other than quick works here; the first test shows that the service is then a
		// DummyPlatformService.
		setChannel("xiaomi");
		return GameRun.start().get();
	}

	private static JSONObject lastReceived(String method) throws Exception {
		List<String> received = GameRun.received(method);
		return new JSONObject(GameRun.last(received));
	}

	/**
	 * Idling lets the stub's sign-in dialog open. The positive button is its OK, which answers
	 * with a fresh access token for the device's user.
	 */
	private static void login() {
		PlatformManager.callAsync("{\"msgType\":2}");
		GameRun.idle();
		GameRun.answer(DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void initAnswersOnQuickAfterThe360InitAndAtOnceOnDefault() throws Exception {
		Recorder quick = new Recorder(GameRun.start().get());
		PlatformManager.callAsync("{\"msgType\":1}");
		GameRun.idle();
		// 100 is the success code. The same listener is reused below, so last() then returns the
		// newer failure message.
		assertEquals(100, quick.last(PlatformSDK.MSG_INIT_APP).getInt("code"));
		assertTrue(PlatformManager.isAppInited(""));
		// Reports a failure after the success. Both init answers reach the listener, and the later
		// -100 replaces the earlier 100 as the latest.
		SdkAdapter.getInstance().initFailed("no network");
		assertEquals(-100, quick.last(PlatformSDK.MSG_INIT_APP).getInt("code"));
		assertEquals("no network", quick.last(PlatformSDK.MSG_INIT_APP).getString("msg"));

		Recorder dummy = new Recorder(startDefaultChannel());
		assertTrue(PlatformSDK.getService() instanceof DummyPlatformService);
		assertTrue(LogicFunction.isAppInited());
		PlatformManager.callAsync("{\"msgType\":0}");
		GameRun.idle();
		assertEquals(100, dummy.last(PlatformSDK.MSG_INIT_APP).getInt("code"));
	}

	@Test
	public void isInitedBeforeThe360InitAnswersError() throws Exception {
		// A null service stands for the moment before the 360 init has run; the query must then
		// answer -100 instead of throwing.
		PlatformSDK.pmService = null;
		Recorder recorder = new Recorder(Robolectric.buildActivity(BladeActivity.class).create().get());
		LogicFunction.isAppInitedAsync(PlatformSDK.NOT_CALLBACK);
		assertEquals(-100, recorder.last(PlatformSDK.MSG_INIT_APP).getInt("code"));
	}

	@Test
	public void loginOnQuickGivesUidTokenAndChannelType() throws Exception {
		GameRun.start();
		login();
		JSONObject result = lastReceived("Sdk_loginCallback");
		assertEquals(100, result.getInt("code"));
		assertEquals(UserAdapter.getInstance().getUserInfo(null).getUID(), result.getString("uid"));
		assertTrue(result.getString("token").length() > 0);
		// "12" is the channel type read from the app's meta-data, the same value
		// getExtraConfig("") gives below.
		assertEquals("12", result.getString("subChannelId"));
	}

	@Test
	public void loginCancelAndFailure() throws Exception {
		GameRun.start();
		PlatformManager.callAsync("{\"msgType\":2}");
		GameRun.idle();
		GameRun.answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(-1, lastReceived("Sdk_loginCallback").getInt("code"));
		assertNull(UserAdapter.getInstance().getUserInfo(null));

		// The SDK's answer to a sign-in that failed reaches the game as -100.
		QuickSDK.getInstance().getLoginNotifier().onFailed("network", "");
		assertEquals(-100, lastReceived("Sdk_loginCallback").getInt("code"));
	}

	@Test
	public void loginOnDefaultChannelAnswersAtOnce() throws Exception {
		startDefaultChannel();
		// callSync rather than callAsync; idle is still needed because the game receives the
		// answer through the looper.
		PlatformManager.callSync("{\"msgType\":2}");
		GameRun.idle();
		assertEquals(100, lastReceived("Sdk_loginCallback").getInt("code"));
	}

	@Test
	public void logoutAndSwitchAccountReachTheLogoutCallback() throws Exception {
		BladeActivity activity = GameRun.start().get();
		login();
		// Sends logout (21) and then 4. The assertion below expects a single logout callback, not
		// two.
		PlatformManager.callAsync("{\"msgType\":21}");
		PlatformManager.callAsync("{\"msgType\":4}");
		GameRun.idle();
		assertEquals(1, GameRun.received("Sdk_logoutCallback").size());
		assertNull(UserAdapter.getInstance().getUserInfo(activity));

		login();
		String token = UserAdapter.getInstance().getUserInfo(activity).getChannelToken();
		// Function 107 is switch account. The stub shows its sign-in dialog, and OK gives a new
		// token, so a token equal to the old one would mean no switch happened.
		Extend.getInstance().callFunction(activity, 107);
		GameRun.answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(token.equals(UserAdapter.getInstance().getUserInfo(activity).getChannelToken()));
		// received() accumulates over the test, so 2 counts the earlier logout plus the switch.
		assertEquals(2, GameRun.received("Sdk_logoutCallback").size());
	}

	/**
	 * amount 6 appears as amount=600 in the request logged to the billing stub, and roleName
	 * becomes app_user_name.
	 */
	private static final String CHARGE = "{\"msgType\":3,\"uuid\":\"cp-7\",\"name\":\"Gems\",\"count\":1,"
			+ "\"amount\":6,\"goodsId\":\"g1\",\"roleName\":\"Hero\",\"roleId\":\"r1\",\"extInfo\":\"x\"}";

	@Test
	public void chargeIsUnpaidUnlessTheBillingServiceTakesIt() throws Exception {
		Recorder recorder = new Recorder(GameRun.start().get());
		login();
		PlatformManager.callAsync(CHARGE);
		GameRun.idle();
		// Without setPaid the stub answers error_code 1, which the game sees as -100.
		assertEquals(-100, recorder.last(PlatformSDK.MSG_CHARGE).getInt("code"));
		List<String> requests = GameRun.logs(Matrix.TAG);
		String request = GameRun.last(requests);
		assertTrue(request, request.contains("amount=600") && request.contains("app_user_name=Hero"));

		Matrix.setPaid(true);
		PlatformManager.callAsync(CHARGE);
		GameRun.idle();
		JSONObject paid = recorder.last(PlatformSDK.MSG_CHARGE);
		assertEquals(100, paid.getInt("code"));
		assertEquals("cp-7", paid.getString("cpOrderID"));
		requests = GameRun.logs(Matrix.TAG);
		// The order id the service sent to billing comes back to the game as sdkOrderID, next to
		// the game's own uuid as cpOrderID.
		assertTrue(GameRun.last(requests).contains("app_order_id=" + paid.getString("sdkOrderID")));
	}

	@Test
	public void roleInfoAndRoleCreationReachTheAdapter() {
		GameRun.start();
		PlatformManager.callAsync("{\"msgType\":10,\"role_name\":\"Ann\",\"role_id\":\"r1\"}");
		GameRun.idle();
		assertEquals("Ann", CheckGameRoleInfo.getGameRoleName());
		PlatformManager.callAsync("{\"msgType\":11,\"role_name\":\"Bob\",\"role_id\":\"r2\"}");
		GameRun.idle();
		assertEquals("r2", CheckGameRoleInfo.getGameRoleID());
	}

	@Test
	public void exitLeaveAndStayOnThe360PanelAndTheDefaultDialog() throws Exception {
		GameRun.start();
		// On quick the stub's quit panel answers: Stay gives which 0, which sends nothing to the
		// game, and Leave gives which 2, which sends 1.
		PlatformManager.AskSdkExit("");
		GameRun.idle();
		GameRun.answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue("staying on the 360 panel tells the game nothing", GameRun.received("Sdk_exitResult").isEmpty());
		PlatformManager.AskSdkExit("");
		GameRun.idle();
		GameRun.answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("[1]", GameRun.received("Sdk_exitResult").toString());

		startDefaultChannel();
		PlatformManager.AskSdkExit("");
		GameRun.idle();
		GameRun.answer(DialogInterface.BUTTON_NEGATIVE);
		PlatformManager.AskSdkExit("");
		GameRun.idle();
		GameRun.answer(DialogInterface.BUTTON_POSITIVE);
		// The list carries the earlier [1]. The default dialog adds 0 for the negative button and
		// 1 for the positive, unlike the 360 panel.
		assertEquals("[1, 0, 1]", GameRun.received("Sdk_exitResult").toString());
	}

	@Test
	public void extraConfigGivesTheChannelTypeOrAKeysValue() throws Exception {
		GameRun.start();
		assertEquals("12", PlatformManager.getExtraConfig(""));
		assertEquals("qh360", PlatformManager.getExtraConfig("SubChannelId"));
		// An absent key gives "", not null, because Extend turns a missing meta-data value into an
		// empty string.
		assertEquals("", PlatformManager.getExtraConfig("missing"));
		startDefaultChannel();
		assertEquals("", PlatformManager.getExtraConfig(""));
	}

	@Test
	public void otherMessagesReachTheServiceAndUnknownOnesAreDropped() {
		GameRun.start();
		// Messages 5, 6, 7, 8, 20 and 30 must each be dispatched. The count of 1 below proves none
		// of them fell into the unknown-message branch; only 9 did.
		for (int msgType : new int[] {5, 6, 7, 8, 20, 30}) {
			PlatformManager.callAsync("{\"msgType\":" + msgType + "}");
		}
		PlatformManager.callAsync("{\"msgType\":9}");
		GameRun.idle();
		List<String> lines = GameRun.logs("PlatformService");
		assertTrue(lines.contains("分享 params:{\"msgType\":30}"));
		assertEquals(1, count(lines, "消息号错误"));
		assertTrue(lines.contains("消息号错误,msgType=9"));
	}

	@Test
	public void anExceptionInAServiceCallComesBackThroughCallbackError() throws Exception {
		Activity activity = GameRun.start().get();
		// Replaces the service with one whose login throws, to check that service exceptions are
		// caught and turned into an answer.
		PlatformSDK.pmService = new DummyPlatformService() {
			@Override
			public void accountLogin(int msgType, String params, int callbackFunc) {
				throw new IllegalStateException("no account");
			}
		};
		// The replacement has to be initialised by hand with the activity, which is also its
		// listener.
		PlatformSDK.pmService.init(activity, (BladeActivity) activity);
		PlatformManager.callAsync("{\"msgType\":2}");
		GameRun.idle();
		JSONObject error = lastReceived("Sdk_loginCallback");
		assertEquals("exception", error.getString("event"));
		// -99 with event "exception" is the error shape, and msg carries the exception's message
		// unchanged.
		assertEquals(-99, error.getInt("code"));
		assertEquals("no account", error.getString("msg"));
	}

	/**
	 * Counts lines that start with the prefix, so error lines with trailing details still match.
	 */
	private static int count(List<String> lines, String prefix) {
		int n = 0;
		for (String line : lines) {
			n += line.startsWith(prefix) ? 1 : 0;
		}
		return n;
	}
}
