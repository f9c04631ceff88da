/*
 * File helpers in two groups. checkFileIsExists and writeLocalFile use names inside the app's
 * private files directory. writeFile and readFile take full paths, and getCachePath builds such
 * directories under the cache directory. writeLocalFile passes IOException to its caller.
 * writeFile prints the error, and readFile returns null.
 */
package com.zennoren.tuolsframwwork.Utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件读写工具
 */
public class FileUtil {

	/**
	 * @return 应用files目录下是否有这个文件
	 */
	public static boolean checkFileIsExists(Context context, String name) {
		// Looks only in getFilesDir, the same place openFileOutput writes, so it pairs with
		// writeLocalFile.
		return new File(context.getFilesDir(), name).exists();
	}

	/**
	 * 写入应用files目录下的文件(覆盖)
	 */
	public static void writeLocalFile(Context context, String name, byte[] data) throws IOException {
		// MODE_PRIVATE replaces any earlier content. If write fails, close still runs and the
		// exception reaches the caller.
		FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE);
		try {
			out.write(data);
		} finally {
			out.close();
		}
	}

	/**
	 * @return 应用缓存目录下的路径
	 */
	public static String getCachePath(Context context, String path) {
		File dir = new File(context.getCacheDir(), path);
		// The directory is created on demand, so files can be written inside the returned path
		// straight away.
		if (!dir.exists())
			dir.mkdirs();
		return dir.getAbsolutePath();
	}

	/**
	 * 写文件，失败时只打印异常
	 */
	public static void writeFile(String path, byte[] data) {
		FileOutputStream out = null;
		try {
			// Overwrites an existing file. If opening fails, the stream stays null, so the finally
			// block skips close.
			out = new FileOutputStream(path);
			out.write(data);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * @return 文件内容，读不到时为null
	 */
	public static byte[] readFile(String path) {
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Reads in 1 KB chunks until read returns -1. A 2500-byte file, for example, takes
			// reads of 1024, 1024 and 452 bytes.
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toByteArray();
		} catch (IOException e) {
			// A missing or unreadable file gives null without a trace, so callers must treat null
			// as having no content.
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
