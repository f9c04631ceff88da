/*
 * List adapter like MyAdapater, except that getViewHolder also receives the position. It is called
 * for every row shown, new or recycled, and no holder is kept in the tag.
 */
package com.zennoren.tuolsframework.myAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 同MyAdapater，但行的holder是带着位置创建的。
 */
public abstract class MyPositionAdapater extends BaseAdapter implements ICustomPositionAdapter {

	private Context context;
	private List<?> data;

	public MyPositionAdapater(Context context, List<?> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Only the row view is reused. Holder lookups are repeated on every call.
			convertView = LayoutInflater.from(context).inflate(getLayoutID(), parent, false);
		}
		// The holder belongs to one position, so a recycled row gets a new one for its new position.
		viewDeal(convertView, getViewHolder(convertView, position), position);
		return convertView;
	}

	/**
	 * Base holder for subclasses; it keeps nothing itself.
	 */
	public static class ViewHolder {
		public ViewHolder(View view) {
		}
	}
}
