/*
 * Turns a bitmap into Base64 text of its JPEG bytes for sending as a string.
 */
package com.zennoren.framework.commonUtils.urlUtils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 图片转Base64文本
 */
public class Base64 {

	/**
	 * @return 图片压缩成JPEG后的Base64文本(不换行)
	 */
	public static String encode(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 100 keeps the most detail at the cost of the longest text.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP);
	}
}
