/*
 * Saves one object to a file with Java serialization and reads it back. Every exception is printed
 * and swallowed. A failed read returns null; a failed write reports nothing to the caller.
 */
package com.zennoren.framework.commonUtils.basicUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象的序列化保存与读取(对象须实现Serializable)。
 */
public class FileDataDeal {

	/**
	 * 将对象写入文件，失败时只打印异常
	 */
	public static void saveObjectToFile(Object object, File file) {
		ObjectOutputStream out = null;
		try {
			File dir = file.getParentFile();
			// Creates missing parent directories first, because FileOutputStream cannot create
			// them.
			if (dir != null && !dir.exists())
				dir.mkdirs();
			out = new ObjectOutputStream(new FileOutputStream(file));
			out.writeObject(object);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// close skips null, so a failure before the stream opened does not throw here.
			close(out);
		}
	}

	/**
	 * @return 文件中的对象，读取失败时返回null
	 */
	public static Object getObjectToFile(File file) {
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(file));
			// Returns an Object, so the caller must cast it to the saved type.
			return in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	/**
	 * Errors while closing are printed, not thrown, so they cannot replace the caller's result or
	 * exception.
	 */
	private static void close(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
