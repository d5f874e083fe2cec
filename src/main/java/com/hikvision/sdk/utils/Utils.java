/*
 * Static helpers for Android external storage: they read its mount state and free byte count, and
 * resolve a HIKVISION folder at its root, creating it when absent. The two path helpers catch and
 * print their exceptions, so callers receive a File object even when creating the folder failed.
 */
package com.hikvision.sdk.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.IOException;

public class Utils {

	/**
	 * 获取SD卡路径
	 */
	public static File getSDCardPath() {
		File mFolder = null;
		mFolder = Environment.getExternalStorageDirectory();
		return mFolder;
	}

	/**
	 * 获取SDcard剩余空间大小 （SD卡中可用的）
	 */
	@SuppressWarnings("deprecation")
	public static long getSDCardRemainSize() {
		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		// Free bytes are available blocks times block size. For example, 1000 blocks of 4096 bytes
		// gives 4,096,000. Both values are long, so the product is computed in 64 bits.
		return availableBlocks * blockSize;
	}

	/**
	 * SD卡是否可用
	 */
	public static boolean isSDCardUsable() {
		boolean SDCardMounted = false;
		// Only MEDIA_MOUNTED sets true, and the later checks each test a different state. The
		// result is therefore true exactly when the state is MEDIA_MOUNTED, and false for a
		// read-only mount.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			SDCardMounted = true;
		}
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_CHECKING)
				|| Environment.getExternalStorageState().equals(
						Environment.MEDIA_NOFS)) {
			SDCardMounted = false;
		}
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_REMOVED)
				|| Environment.getExternalStorageState().equals(
						Environment.MEDIA_UNMOUNTED)) {
			SDCardMounted = false;
		}
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_SHARED)) {
			SDCardMounted = false;
		}
		return SDCardMounted;
	}

	/**
	 * 返回iVMS系统图片下载的路径
	 */
	public static File getPictureDirPath() {
		File mIVMSFolder = null;
		try {
			File SDFile = Environment.getExternalStorageDirectory();
			String path = SDFile.getAbsolutePath() + File.separator
					+ "HIKVISION";
			mIVMSFolder = new File(path);
			if (mIVMSFolder != null) {
				if (!mIVMSFolder.exists()) {
					// mkdir creates only this last path level, relying on the storage root already
					// existing. Its result is not checked, so the returned File may still not
					// exist.
					mIVMSFolder.mkdir();
					mIVMSFolder.createNewFile();
				}
			}
		} catch (Exception e) {
			// On failure, the trace is printed and the File built before the exception is
			// returned; it is null only if the failure came before it was built.
			e.printStackTrace();
		}
		return mIVMSFolder;
	}

	/**
	 * 返回iVMS系统录像保存的路径
	 */
	public static File getVideoDirPath() {
		File mIVMSFolder = null;
		try {
			File SDFile = Environment.getExternalStorageDirectory();
			// This resolves the same HIKVISION folder as getPictureDirPath, so pictures and videos
			// share one directory.
			mIVMSFolder = new File(SDFile.getAbsolutePath() + File.separator
					+ "HIKVISION");
			if (mIVMSFolder != null) {
				if (!mIVMSFolder.exists()) {
					mIVMSFolder.mkdir();
					mIVMSFolder.createNewFile();
				}
			}
		} catch (IOException e) {
			// Only IOException is caught here, so a SecurityException from mkdir propagates to the
			// caller.
			e.printStackTrace();
		}

		return mIVMSFolder;
	}
}
