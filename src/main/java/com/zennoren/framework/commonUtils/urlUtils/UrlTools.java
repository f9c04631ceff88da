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

		// 需要转换的字符串
		String strChineseCode = charactor;
		// 将要转换成的URL格式编码
		String strEncodeCode = "UTF-8";
		String strEncode = "";
		// URLEncoder uses form encoding, so "a b" gives "a+b". If the encoding fails, the empty
		// string is returned.
		try {
			strEncode = URLEncoder.encode(strChineseCode, strEncodeCode);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return strEncode;
	}
}
