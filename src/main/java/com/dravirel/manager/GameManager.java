/*
 * Holds the context passed in at start-up and builds helpers on it: clipboard write and read,
 * finding a writable storage directory, and launching a package install. initGameManager must run
 * first, because every other method reads s_context and several cast it to Activity. getSDCardPath
 * caches its result in sdCardPath, so only the first successful call probes storage. A failed
 * probe resets the cache to empty, so the next call probes again.
 */
package com.dravirel.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;

import com.dravirel.utils.FileUtils;
import com.dravirel.platform.utils.Logger;

import java.io.File;
import java.util.ArrayList;

public class GameManager {

    public static Context s_context = null;

    public static String packageName;
    public static String sdCardPath = "";

    public static void initGameManager(Context contex) {
        s_context = contex;
        packageName = s_context.getPackageName();
        // These fallbacks cast the context to Activity, so they need an Activity to have been
        // passed in.
        if (packageName == null) {
            packageName = ((Activity) s_context).getApplicationContext().getPackageName();
        }
        if (packageName == null) {
            packageName = ((Activity) s_context).getBaseContext().getPackageName();
        }
    }

    /**
     * Posts the write to the UI thread, so the clip may be set after this method returns; the clip
     * label is "playerId".
     */
    public static void WriteClipboard(final String text) {
        ((Activity) s_context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) s_context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipdata = ClipData.newPlainText("playerId", text);
                clipboard.setPrimaryClip(clipdata);
            }
        });
    }

    public static String getTextFromClipboard() {
        ClipboardManager clipboard = (ClipboardManager) s_context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns null when there is no clipboard service, no clip, or a clip that is not plain
        // text; otherwise returns the text of the first item.
        if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
            return item.getText().toString();
        }
        return null;
    }

    public static String getSDCardPath() {
        // A cached non-empty path is returned without checking that it still exists.
        if (sdCardPath.length() > 0) {
            return sdCardPath;
        }
        // 判断sd卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        if (sdCardExist) {// 如果SD卡存在，则获取根目录
            sdCardPath = FileUtils.getSDCardPath();
        }

        // When the external-storage path does not exist, each mount point is tried for a writable
        // directory with <mount>/<package>/files/ created under it or already there.
        File testFile = new File(sdCardPath);
        String filesPath;
        // The mount-point scan runs when the external path is empty or missing on disk.
        if (testFile == null || !testFile.exists()) {
            ArrayList<String> devMountList = FileUtils.getDevMountList();
            if (devMountList != null) {
                for (String dev_mount : devMountList) {
                    testFile = new File(dev_mount);
                    if (testFile != null && testFile.isDirectory()) {
                        if (testFile.canWrite()) {
                            filesPath = testFile.getAbsolutePath();
                            filesPath += "/";
                            filesPath += getPackageName();
                            filesPath += "/files/";
                            testFile = new File(filesPath);
                            // The first writable mount point that passes this check ends the scan;
                            // for example, a writable /mnt/x gives /mnt/x/<package>/files/.
                            if (testFile != null && (testFile.mkdirs() || testFile.isDirectory())) {
                                sdCardPath = filesPath;
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Checked again because both the external path and a scan that finds nothing can leave a
        // path that does not exist.
        testFile = new File(sdCardPath);
        if (testFile == null || !testFile.exists()) {
            AlertDialog.Builder localBuilder = new AlertDialog.Builder(s_context);
            localBuilder.setTitle("获取存储空间失败");
            localBuilder.setMessage("亲,获取游戏运行所需的存储空间失败！");
            localBuilder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            AlertDialog dig = localBuilder.create();
            dig.setCancelable(false);
            dig.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                    // Consumes the search key and lets other keys through; setCancelable(false)
                    // already stops the back key from dismissing the dialog.
                    if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                        return true;
                    } else {
                        return false; // 默认返回 false
                    }
                }
            });
            dig.show();
            // Cleared after the dialog is shown, so callers get an empty string and the next call
            // probes again.
            sdCardPath = "";
        } else {
            Logger.d("getSDCardPath:"+sdCardPath);
        }

        return sdCardPath;

    }

    public static String getPackageName() {
        return packageName == null ? "" : packageName;
    }

    public static void installApk(String apkFilePath) {
        Intent intent = new Intent();
        // 执行动作
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // 执行的数据类型
        intent.setDataAndType(Uri.parse("file://" + apkFilePath), "application/vnd.android.package-archive");
        s_context.startActivity(intent);
        ((Activity) s_context).finish();
    }
}
