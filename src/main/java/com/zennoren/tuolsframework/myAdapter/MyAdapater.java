/*
 * Base list adapter that takes its count and items from a list given at construction. Each row's
 * layout, holder and content come from the subclass through getLayoutID, getViewHolder and
 * viewDeal. A new row is inflated once and its holder is stored in the view's tag, and recycled
 * rows reuse that holder.
 */
package com.zennoren.tuolsframework.myAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类：子类给出行布局、行的holder，并在viewDeal中填充每一行。
 */
public abstract class MyAdapater extends BaseAdapter implements ICustomAdapter {

	private Context context;
	private List<?> data;

	public MyAdapater(Context context, List<?> data) {
		this.context = context;
		this.data = data;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public int getCount() {
		// A null list shows as empty instead of failing.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row keeps its holder in the tag, so the views are looked up only once.
		if (convertView == null) {
			// The parent supplies layout params, but attach is false because the list view adds
			// the row itself.
			convertView = LayoutInflater.from(context).inflate(getLayoutID(), parent, false);
			holder = getViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		viewDeal(convertView, holder, position);
		return convertView;
	}

	/**
	 * Empty base holder. getViewHolder must return this type for the cast in getView to succeed.
	 */
	public static class ViewHolder {
		public ViewHolder(View view) {
		}
	}
}
