package com.dravirel.utils;

import android.os.Environment;

import com.dravirel.platform.utils.Logger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Finds the storage directories of the device.
 */
public class FileUtils {

	private static final String MOUNT_TABLE = "/proc/mounts";

	public static String getSDCardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * The storage mount points (under /storage) that the system's mount table lists, in its order;
	 * empty when the table can't be read.
	 */
	public static ArrayList<String> getDevMountList() {
		ArrayList<String> list = new ArrayList<String>();
		try (BufferedReader reader = new BufferedReader(new FileReader(MOUNT_TABLE))) {
			String line;
			while ((line = reader.readLine()) != null) {
				String[] fields = line.split(" ");
				if (fields.length > 1 && fields[1].startsWith("/storage/")) {
					list.add(fields[1]);
				}
			}
		} catch (IOException e) {
			Logger.e("getDevMountList", e);
		}
		return list;
	}
}
