/*
 * URL-encodes a string as UTF-8 form data, so "a b&c" becomes "a+b%26c"; an encoding failure
 * yields an empty string.
 */
package com.zennoren.framework.commonUtils.urlUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlTools {
	/**
	 * 对字符串进行URL编码
	 * @param charactor 需要编码的字符串
	 * @return 编码后的字符串
	 */
	public static String charactorToURL(String charactor) {

		String strEncode = "";
		try {
			strEncode = URLEncoder.encode(charactor, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return strEncode;
	}
}
