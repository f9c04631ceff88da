/*
 * Fills a product row with the name, current price, struck-through old price and sales count of
 * the MyProductResponse at that position. The constructor keeps the superclass's list cast to
 * ArrayList, viewDeal writes the four text views, and ItemHolder looks them up once per row view.
 */
package com.solbevex.seller.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.solbevex.seller.server.response.bean.MyProductResponse;
import com.solbevex.seller.ui.R;
import com.zennoren.tuolsframework.myAdapter.MyAdapater;

import java.util.ArrayList;
import java.util.List;

public class MyGoodsInfoAdapter extends MyAdapater{
	private ArrayList<MyProductResponse> myGoodsData;
	
	public MyGoodsInfoAdapter(Context context, List<?> data) {
		super(context, data);
		// The cast to ArrayList is checked at run time, so the caller must pass an ArrayList; any
		// other List type throws ClassCastException here.
		myGoodsData = (ArrayList<MyProductResponse>) data;
	}

	@Override
	public void viewDeal(View convertView, ViewHolder holder, int position) {
		if (holder instanceof ItemHolder) 
		{
			ItemHolder myHolder = (ItemHolder) holder;
			myHolder.myGoodsContentTv.setText(myGoodsData.get(position).getName());
			myHolder.myGoodsPriceTv.setText(myGoodsData.get(position).getIdle_price());
			// Only the old price gets the 元 suffix; the current price is shown exactly as
			// returned.
			myHolder.myGoodsPriceOldTv.setText(myGoodsData.get(position).getBusy_price()+"元");
			// STRIKE_THRU_TEXT_FLAG on the paint draws a line through the old price; it is set
			// again on every bind.
			myHolder.myGoodsPriceOldTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			// A volume of 12 shows as 成交12笔.
			myHolder.myGoodsSoldNumTv.setText("成交"+ myGoodsData.get(position).getVolume()+"笔");
		}
	}

	@Override
	public int getLayoutID() {
		return R.layout.my_goods_gv_item;
	}
	
	@Override
	public ViewHolder getViewHolder(View view) {
		return new ItemHolder(view);
	}
	
	public static class ItemHolder extends ViewHolder 
	{
		private TextView myGoodsContentTv;
		private TextView myGoodsPriceTv;
		private TextView myGoodsPriceOldTv;
		private TextView myGoodsSoldNumTv;
		
		public ItemHolder(View view) {
			super(view);
			myGoodsContentTv = (TextView) view.findViewById(R.id.my_goods_content_tv);
			myGoodsPriceTv = (TextView) view.findViewById(R.id.my_goods_price_tv);
			myGoodsPriceOldTv = (TextView) view.findViewById(R.id.my_goods_price_old_tv);
			myGoodsSoldNumTv = (TextView) view.findViewById(R.id.my_goods_sold_num_tv);
		}
		
	}
}
