/*
 * Checks the packaged 360 adapter from QuickSDK's side once GameRun has started BladeActivity on
 * the quick channel. It covers the reported versions, which Extend function codes are supported,
 * the anti-addiction query with and without a user, how the pay callback reads its answers, and
 * the exit path when the 360 init is marked as not done. Results are read from log lines under
 * ActivityAdapter.TAG and Matrix's tag. signOut clears the static sign-in after each test.
 */
package com.quicksdk.apiadapter.qh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.dravirel.blade.BladeActivity;
import com.dravirel.blade.GameRun;
import com.dravirel.manager.PlatformManager;
import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The packaged 360 adapter as QuickSDK drives it once BladeActivity has started on the quick channel.
 */
@RunWith(RobolectricTestRunner.class)
public class QhAdapterTest {

	@After
	public void signOut() {
		// UserAdapter is a singleton, so a login from one test would otherwise still be there in
		// the next.
		UserAdapter.getInstance().logout(null);
	}


	@Test
	public void hostDrivesInitVersionsFunctionsAndTheAntiAddictionQuery() {
		BladeActivity activity = GameRun.start().get();
		assertTrue(QuickSDK.getInstance().isShowExitDialog());
		assertEquals("1.5.0(519)", SdkAdapter.getInstance().getChannelSdkVersion());
		assertEquals("45", SdkAdapter.getInstance().getSdkSubVersion());
		assertTrue(Extend.getInstance().isFunctionSupported(102));
		assertTrue(Extend.getInstance().isFunctionSupported(107));
		assertFalse(Extend.getInstance().isFunctionSupported(103));

		// With nobody signed in, the query stops early and only logs the reason; nothing is sent
		// to Matrix.
		Extend.getInstance().callFunction(activity, 102);
		GameRun.idle();
		assertEquals("antiAddictionQuery: no user signed in", GameRun.last(GameRun.logs(ActivityAdapter.TAG)));

		PlatformManager.callAsync("{\"msgType\":2}");
		GameRun.idle();
		GameRun.answer(DialogInterface.BUTTON_POSITIVE);
		String token = UserAdapter.getInstance().getUserInfo(activity).getChannelToken();
		// After login the query passes the user's current channel token to Matrix, which logs it
		// as access_token.
		Extend.getInstance().callFunction(activity, 102);
		GameRun.idle();
		assertTrue(GameRun.last(GameRun.logs("Matrix")).contains("access_token=" + token));
		assertTrue(GameRun.last(GameRun.logs(ActivityAdapter.TAG)).startsWith("antiAddictionQuery result: "));
	}

	@Test
	public void payCallbackParsesJsonAndPlainAnswers() {
		GameRun.start();
		PlatformManager.callAsync("{\"msgType\":3,\"uuid\":\"cp-1\",\"amount\":1,\"count\":1}");
		GameRun.idle();
		assertTrue("no user signed in: the pay intent fails", GameRun.logs(ActivityAdapter.TAG).contains("pay failed"));

		// The callback is invoked directly. A JSON error_code of 0 and the plain word success both
		// count as paid, while any other text is logged as a failure that quotes it.
		PayAdapter.getInstance().payCallback.onFinished("{\"error_code\":0}");
		assertEquals("pay success", GameRun.last(GameRun.logs(ActivityAdapter.TAG)));
		PayAdapter.getInstance().payCallback.onFinished("success");
		assertEquals("pay success", GameRun.last(GameRun.logs(ActivityAdapter.TAG)));
		PayAdapter.getInstance().payCallback.onFinished("closed");
		assertEquals("pay failed: closed", GameRun.last(GameRun.logs(ActivityAdapter.TAG)));
	}

	@Test
	public void withoutThe360InitTheExitUsesTheGamesOwnDialog() throws Exception {
		GameRun.start();
		// Marking init as not done makes the exit fall back to the game's own dialog. The finally
		// block restores it because the singleton outlives the test.
		Field initialized = SdkAdapter.class.getDeclaredField("initialized");
		initialized.setAccessible(true);
		initialized.set(SdkAdapter.getInstance(), false);
		try {
			PlatformManager.AskSdkExit("");
			GameRun.idle();
			GameRun.answer(DialogInterface.BUTTON_NEGATIVE);
			// Here cancelling still tells the game 0, unlike the 360 panel, where staying sends
			// nothing.
			assertEquals("[0]", GameRun.received("Sdk_exitResult").toString());
			PlatformManager.AskSdkExit("");
			GameRun.idle();
			GameRun.answer(DialogInterface.BUTTON_POSITIVE);
			assertEquals("[0, 1]", GameRun.received("Sdk_exitResult").toString());
			assertTrue("confirming also exits the SDK", GameRun.last(GameRun.logs(ActivityAdapter.TAG)).equals("exit"));
		} finally {
			initialized.set(SdkAdapter.getInstance(), true);
		}
	}
}
