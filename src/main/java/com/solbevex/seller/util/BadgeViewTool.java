/*
 * Keeps one shared badge that createBadgeView builds and the other static methods read, tag or
 * hide. Those methods do nothing until a badge exists, and each new creation replaces the earlier
 * reference.
 */
package com.solbevex.seller.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.zennoren.tuolsframework.view.BadgeView;

public class BadgeViewTool {
	private static BadgeView bv;
	
	public static void setBadgeViewTag(int tag){
		if(bv!=null){
			bv.setTag(tag);
		}
	}
	public static Object getBadgeViewTag(){
		if(bv!=null){
			return bv.getTag();
		}
		return null;
	}
	public static void hideBadgeView(){
		if(bv!=null){
			bv.setVisibility(View.GONE);
		}
	}
	public static void createBadgeView(Context context,String number,View view){
		bv = new BadgeView(context, view);  
		bv.setText(number);
		bv.setBadgePosition(2);  
		bv.setBadgeBackgroundColor(Color.RED);
		bv.setTextColor(Color.WHITE);
		bv.setBadgeMargin(5);
		bv.setTextSize(12);
		bv.toggle(); 
	}
}
