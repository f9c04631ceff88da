/*
 * Shows a fixed list of views as ViewPager pages, with each view doubling as its page's key
 * object.
 */
package com.solbevex.seller.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager的适配器，每页是列表中的一个View
 */
public class NuMaViewPageAdapter extends PagerAdapter {
	private List<View> pageList;

	public NuMaViewPageAdapter(List<View> pageList) {
		this.pageList = pageList;
	}

	@Override
	public int getCount() {
		// The page count follows the list size, so changes to the list need notifyDataSetChanged.
		return pageList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A plain identity check is enough because instantiateItem returns the view itself as the
		// key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pageList.get(position));
		return pageList.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
