/*
 * Robolectric tests of BladeActivity start-up and lifecycle. The first test builds the activity
 * step by step to check the config, the Quick channel service, its init, the voice service and the
 * fullscreen Unity view. The second drives pause, resume, a back key and destroy, and checks the
 * logged lines that each step reached Unity and the SDKs.
 */
package com.dravirel.blade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dravirel.manager.GameConfig;
import com.dravirel.manager.PlatformManager;
import com.dravirel.platform.PlatformSDK;
import com.dravirel.platform.sdk.quick.QuickPlatformService;
import com.unity3d.player.UnityPlayer;
import com.youme.voiceengine.VoiceEngineService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BladeActivityTest {

	@Test
	public void startReadsConfigInitsQuickChannelAndShowsUnityFullscreen() {
		// The service is cleared so that create builds a fresh one rather than one left by an
		// earlier test.
		PlatformSDK.pmService = null;
		ActivityController<BladeActivity> controller = Robolectric.buildActivity(BladeActivity.class).create();
		BladeActivity activity = controller.get();

		assertEquals("quick", GameConfig.getChannelID());
		assertEquals("qh360", GameConfig.getSubChannelID("quick"));
		assertTrue(PlatformSDK.getService() instanceof QuickPlatformService);
		// Init is not done right after create; it completes only once the main looper runs.
		assertFalse("the 360 adapter answers init on the main looper", PlatformManager.isAppInited(""));
		controller.start().resume().visible();
		GameRun.idle();
		assertTrue(PlatformManager.isAppInited(""));

		// The first service the activity starts is the voice engine.
		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals(VoiceEngineService.class.getName(), service.getComponent().getClassName());
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}

	@Test
	public void lifecycleAndEventsReachUnityAndEachSdk() {
		ActivityController<BladeActivity> controller = GameRun.start();

		controller.pause();
		assertEquals("pause", GameRun.last(GameRun.logs("Unity")));
		assertTrue(GameRun.logs("QuickSDK").contains("onPause"));
		assertTrue(GameRun.logs("TalkingDataGA").contains("onPause"));
		assertTrue(GameRun.logs("Blade").contains("Ads onPause"));

		controller.resume();
		assertEquals("resume", GameRun.last(GameRun.logs("Unity")));
		assertEquals("onResume", GameRun.last(GameRun.logs("QuickSDK")));

		// onKeyDown consumes back and forwards it to Unity as an injected event.
		assertTrue(controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(GameRun.last(GameRun.logs("Unity")).startsWith("injectEvent KeyEvent"));

		// Destroy leaves quit as Unity's last line and onDestroy as QuickSDK's last, and logs
		// quitGame to HeroDC.
		controller.pause().stop().destroy();
		assertEquals("quit", GameRun.last(GameRun.logs("Unity")));
		assertEquals("onDestroy", GameRun.last(GameRun.logs("QuickSDK")));
		assertTrue(GameRun.logs("HDCCenter").contains("quitGame"));
	}

}
