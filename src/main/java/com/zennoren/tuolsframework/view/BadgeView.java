/*
 * The constructor centres the text, pads it, hides the badge, computes its layout params and then
 * wraps the target. Later setters for position or margin rebuild those params through place.
 * Background colour becomes a rounded shape of 8 dip radius. Sizes are given in dip and converted
 * to pixels with the screen density.
 */
package com.zennoren.tuolsframework.view;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * 显示在目标控件角上的小标记(如未读数)。
 * 目标控件在其父布局中被一个FrameLayout替换(同一位置、同一LayoutParams)，标记叠在其上。
 * 创建后是隐藏的，toggle()显示；文字、颜色、字号和可见性同TextView。
 * 位置: 1 左上, 2 右上, 3 左下, 4 右下, 5 居中。
 */
public class BadgeView extends TextView {

	/**
	 * Position 2 is the default, and any value outside 1 to 5 falls into the same top-right branch
	 * of place.
	 */
	private int badgePosition = 2;
	private int badgeMarginDip = 0;

	public BadgeView(Context context, View target) {
		super(context);
		setGravity(Gravity.CENTER);
		// 5 dip on each side, for example 10 px at density 2.0, keeps short text off the rounded
		// edges.
		int padding = dip(5);
		setPadding(padding, 0, padding, 0);
		setVisibility(View.GONE);
		// place runs before attachTo, so the badge already carries FrameLayout params when it is
		// added to the frame.
		place();
		attachTo(target);
	}

	private void attachTo(View target) {
		ViewParent parent = target.getParent();
		// A target without a parent has nowhere to show the badge; it stays unattached.
		if (parent instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) parent;
			// Index and params are read before removal, so the frame takes the exact slot and size
			// the target had.
			int index = group.indexOfChild(target);
			ViewGroup.LayoutParams params = target.getLayoutParams();
			group.removeView(target);
			FrameLayout container = new FrameLayout(getContext());
			group.addView(container, index, params);
			// The target fills the frame, so the frame is sized the way the target was.
			container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			// Added last, so it is drawn above the target.
			container.addView(this);
		}
	}

	public void setBadgePosition(int position) {
		badgePosition = position;
		place();
	}

	/**
	 * @param margin 与目标边缘的距离(dip)
	 */
	public void setBadgeMargin(int margin) {
		badgeMarginDip = margin;
		place();
	}

	public void setBadgeBackgroundColor(int color) {
		// All eight radii, an x and a y for each corner, are 8 dip, so every corner is rounded
		// alike. No inner rectangle is given, so the shape is filled.
		float r = dip(8);
		float[] radii = new float[8];
		Arrays.fill(radii, r);
		ShapeDrawable background = new ShapeDrawable(new RoundRectShape(radii, null, null));
		background.getPaint().setColor(color);
		setBackgroundDrawable(background);
	}

	/**
	 * 隐藏时显示，显示时隐藏。
	 */
	public void toggle() {
		// Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
		setVisibility(getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	private void place() {
		int gravity;
		switch (badgePosition) {
		case 1:
			gravity = Gravity.LEFT | Gravity.TOP;
			break;
		case 3:
			gravity = Gravity.LEFT | Gravity.BOTTOM;
			break;
		case 4:
			gravity = Gravity.RIGHT | Gravity.BOTTOM;
			break;
		case 5:
			gravity = Gravity.CENTER;
			break;
		default:
			gravity = Gravity.RIGHT | Gravity.TOP;
			break;
		}
		// New params replace the old ones on each call, so gravity and margin follow the current
		// fields.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
		int margin = dip(badgeMarginDip);
		params.setMargins(margin, margin, margin, margin);
		setLayoutParams(params);
	}

	private int dip(int value) {
		// Rounds to the nearest pixel. For example, 5 dip at density 1.5 gives 7.5 + 0.5 = 8 px.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}
}
