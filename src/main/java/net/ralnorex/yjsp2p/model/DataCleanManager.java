/*
 * Empties the app's internal cache directory by walking it depth first. Each entry's children are
 * deleted before the entry itself, so subdirectories are empty when their turn comes; the cache
 * directory itself stays.
 */
package net.ralnorex.yjsp2p.model;

import android.content.Context;

import java.io.File;

/**
 * 清除本应用的数据
 */
public class DataCleanManager {

	/**
	 * 清除本应用内部缓存(/data/data/包名/cache)
	 */
	public static void cleanInternalCache(Context context) {
		deleteFilesByDirectory(context.getCacheDir());
	}

	private static void deleteFilesByDirectory(File directory) {
		if (directory != null && directory.exists() && directory.isDirectory()) {
			for (File item : directory.listFiles()) {
				deleteFilesByDirectory(item);
				item.delete();
			}
		}
	}
}
