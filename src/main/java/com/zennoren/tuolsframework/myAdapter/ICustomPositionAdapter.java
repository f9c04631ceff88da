/*
 * These are the same callbacks as ICustomAdapter, except that getViewHolder also receives the item
 * position along with the view.
 */
package com.zennoren.tuolsframework.myAdapter;

import android.view.View;

/**
 * 自定义adapter接口
 *
 *
 */
public interface ICustomPositionAdapter {
    public  int  getLayoutID();
    public  MyPositionAdapater.ViewHolder getViewHolder(View convertView, int position);
    public  void  viewDeal(View convertView, MyPositionAdapater.ViewHolder holder, int position);
}
