/*
 * Single static helper that hashes a string. It passes NoSuchAlgorithmException to the caller, and
 * a null text fails at getBytes.
 */
package com.zennoren.tuolsframwwork.Utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具
 */
public class DesUtil {

	/**
	 * @return 文本(UTF-8)的MD5，32位小写十六进制
	 */
	public static String MD5(String text) throws NoSuchAlgorithmException {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			// b & 0xff removes sign extension, so -1 prints as ff. %02x pads 0x0a to 0a, keeping
			// two digits per byte.
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
