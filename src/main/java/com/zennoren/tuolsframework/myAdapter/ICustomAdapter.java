/*
 * Callbacks that supply a layout id, build a holder from a row view, and fill that view for a
 * position.
 */
package com.zennoren.tuolsframework.myAdapter;

import android.view.View;

public interface ICustomAdapter{
    public  int  getLayoutID();
    public  MyAdapater.ViewHolder  getViewHolder(View convertView);
    public  void  viewDeal(View convertView, MyAdapater.ViewHolder holder, int  position);
}
