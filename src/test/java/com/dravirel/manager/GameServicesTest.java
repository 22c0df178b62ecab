/*
 * Robolectric tests of the game's device services: clipboard, storage path, APK install, sharing,
 * QR results and location. Each test starts BladeActivity through GameRun and checks the system
 * shadows, the last dialog shown, lines logged under an SDK tag, or messages the game received
 * through UnitySendMessage. GameManager.sdCardPath is a cached static, so the storage tests empty
 * it first.
 */
package com.dravirel.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;

import com.dravirel.blade.BladeActivity;
import com.dravirel.blade.GameRun;

import cn.sharesdk.framework.Platform;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameServicesTest {

	@Test
	public void clipboardGivesBackWhatTheGameWrote() {
		BladeActivity activity = GameRun.start().get();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// With only an HTML clip on the clipboard the getter gives null; after WriteClipboard it
		// gives the written text back.
		clipboard.setPrimaryClip(ClipData.newHtmlText("page", "x", "<b>x</b>"));
		assertNull(GameManager.getTextFromClipboard());

		GameManager.WriteClipboard("player-42");
		assertEquals("player-42", GameManager.getTextFromClipboard());
	}

	@Test
	public void storagePathFoundIsCachedAndPackageNamed() {
		GameManager.sdCardPath = "";
		GameRun.start();
		// Mounted storage gives the external storage directory. Once found, the path is cached, so
		// removing the storage later still gives the same path.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String path = GameManager.getSDCardPath();
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), path);

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertEquals(path, GameManager.getSDCardPath());
		assertEquals("com.dravirel.blade", GameManager.getPackageName());
		GameManager.sdCardPath = "";
	}

	@Test
	public void noStorageShowsFailureDialogAndGivesEmpty() {
		GameManager.sdCardPath = "";
		GameRun.start();
		// When the storage state is not set to mounted, the getter gives empty and shows a dialog
		// with this title.
		assertEquals("", GameManager.getSDCardPath());
		assertEquals("获取存储空间失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void installApkStartsInstallerAndFinishes() {
		BladeActivity activity = GameRun.start().get();
		// The installer is started with a file Uri of the path and the APK MIME type, and the
		// activity finishes.
		GameManager.installApk("/sdcard/blade.apk");

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("file:///sdcard/blade.apk", started.getDataString());
		assertEquals("application/vnd.android.package-archive", started.getType());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shareToNamedPlatformTagsUrl() {
		GameRun.start();
		ShareManager.share("{\"platform\":\"Wechat\",\"title\":\"Blade\",\"url\":\"http://x/?a=1\",\"site\":\"S\"}");
		// Sharing to Wechat appends channel=wx to the url with &, after its existing query.
		assertEquals("share to Wechat: {title=Blade, url=http://x/?a=1&channel=wx, site=S}", GameRun.last(GameRun.logs("ShareSDK")));
	}

	@Test
	public void shareWithNoPlatformChoosesAndLeavesEmptyFieldsOut() {
		GameRun.start();
		// The empty title and comment are left out and site falls back to ShareSDK. Item 2 of the
		// chooser is QZone, tagged qq.
		ShareManager.share("{\"title\":\"\",\"text\":\"hi\",\"url\":\"http://x/?a=1\",\"comment\":\"\"}");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals("share to QZone: {text=hi, url=http://x/?a=1&channel=qq, site=ShareSDK}", GameRun.last(GameRun.logs("ShareSDK")));
	}

	@Test
	public void urlTagsByPlatformId() {
		// The list index is the platform id, so index 0 is unused. Ids 1 and 2 give sina, 3 and 7
		// give qq, 4 to 6 give wx, and 8 adds no tag.
		List<String> tags = Arrays.asList(null, "sina", "sina", "qq", "wx", "wx", "wx", "qq", null);
		for (int id = 1; id <= 8; id++) {
			Platform.ShareParams params = new Platform.ShareParams();
			params.setUrl("u?a=1");
			new ShareContentCustomize().onShare(new Platform(id), params);
			String tag = tags.get(id);
			assertEquals(tag == null ? "u?a=1" : "u?a=1&channel=" + tag, params.getUrl());
		}
	}

	@Test
	public void qrResultReachesGameOtherCodesOnlyThePlatform() throws Exception {
		BladeActivity activity = GameRun.start().get();
		Intent scan = new Intent("com.google.zxing.client.android.SCAN");
		// Request code 1003 is in the QR range, so its result reaches the game; code 7 reaches
		// only QuickSDK. QuickSDK logs every result with its code, and RESULT_OK shows there as
		// -1.
		activity.startActivityForResult(scan, 1003);
		shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "QR-7"));
		Intent other = new Intent("other");
		activity.startActivityForResult(other, 7);
		shadowOf(activity).receiveResult(other, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "no"));

		List<String> game = GameRun.received("ZXing_scanResult");
		assertEquals(1, game.size());
		JSONObject json = new JSONObject(game.get(0));
		assertEquals(1003, json.getInt("requestCode"));
		assertEquals("QR-7", json.getString("result"));
		List<String> sdk = GameRun.logs("QuickSDK");
		assertTrue(sdk.contains("onActivityResult 1003 -1") && sdk.contains("onActivityResult 7 -1"));
	}

	@Test
	public void cancelledScanSendsNothing() {
		BladeActivity activity = GameRun.start().get();
		Intent scan = new Intent("com.google.zxing.client.android.SCAN");
		activity.startActivityForResult(scan, 1000);
		// A cancelled result with null data sends the game nothing.
		shadowOf(activity).receiveResult(scan, Activity.RESULT_CANCELED, null);
		assertTrue(GameRun.received("ZXing_scanResult").isEmpty());
	}

	@Test
	public void locationFixReachesGame() throws Exception {
		// The last known GPS position is set before start, so the location result sent at start-up
		// carries it. The code sends longitude under the key lontitude and accuracy as radius.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.5);
		fix.setLongitude(121.25);
		fix.setAccuracy(12f);
		fix.setTime(1000L);
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		GameRun.start();

		JSONObject json = new JSONObject(GameRun.last(GameRun.received("Location_result")));
		assertEquals(31.5, json.getDouble("latitude"), 0);
		assertEquals(121.25, json.getDouble("lontitude"), 0);
		assertEquals(12.0, json.getDouble("radius"), 0);
		assertEquals(0, json.getInt("result"));
	}

	@Test
	public void noLocationFixGivesMinusOne() throws Exception {
		GameRun.start();
		// With no known position the result code is -1.
		assertEquals(-1, new JSONObject(GameRun.last(GameRun.received("Location_result"))).getInt("result"));
	}
}
