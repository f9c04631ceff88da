/*
 * Html.fromHtml handler that puts a strikethrough span over text between strike tags. It stores
 * the output length at the opening tag and spans from there to the length at the closing tag.
 */
package com.solbevex.seller.util;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;

import org.xml.sax.XMLReader;

/**
 * 处理Html.fromHtml不认识的标签：<strike>中的文字加删除线
 */
public class MyHtmlTagHandler implements Html.TagHandler {
	/**
	 * Only one start is kept. With nested strike tags, both closings span from the innermost
	 * opening.
	 */
	private int strikeStart;

	@Override
	public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
		if (!tag.equalsIgnoreCase("strike"))
			return;
		if (opening) {
			strikeStart = output.length();
		} else {
			output.setSpan(new StrikethroughSpan(), strikeStart, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}
}
