/*
 * Lists settlement records, showing for each ClearingOrders entry the date part of its update
 * time, a status label and the amount with a 元 suffix. The status decides both the label text and
 * its color: orange while waiting, gray otherwise. The constructor keeps the superclass's list as
 * an ArrayList, and ItemHolder caches the three text views.
 */
package com.solbevex.seller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.solbevex.seller.server.response.bean.ClearingOrders;
import com.solbevex.seller.ui.R;
import com.zennoren.tuolsframework.myAdapter.MyAdapater;

import java.util.ArrayList;
import java.util.List;

public class MyPaymentInfoAdapter extends MyAdapater{
	private ArrayList<ClearingOrders> payData;
	
	/**
	 * Both color strings are parsed with Color.parseColor on each bind.
	 */
	private static final String ORANGE_COLOR="#FF864A";
	
	private static final String GRAY_COLOR="#999899";
	
	public MyPaymentInfoAdapter(Context context, List<?> data) 
	{
		super(context, data);
		payData = (ArrayList<ClearingOrders>) data;
	}

	@Override
	public void viewDeal(View convertView, ViewHolder holder, int position) 
	{
		if (holder instanceof ItemHolder) 
		{
			ItemHolder myHolder = (ItemHolder) holder;
			
			String sDate = payData.get(position).getUpdated_at();
			// Keeps the first ten characters, which is the date part of a timestamp in yyyy-MM-dd
			// HH:mm:ss form; a string shorter than ten characters makes substring throw.
			String dateS = sDate.substring(0,10);
			myHolder.payDateTv.setText(dateS);
			
			// Only the exact status waiting counts as pending; every other value, unknown ones
			// included, shows as settled. A null status throws here.
			if(payData.get(position).getStatus().equals("waiting"))
			{
				myHolder.payStatesTv.setText("正在结款");
				myHolder.payStatesTv.setTextColor(Color.parseColor(ORANGE_COLOR));
			}
			else
			{
				myHolder.payStatesTv.setText("结款成功");
				myHolder.payStatesTv.setTextColor(Color.parseColor(GRAY_COLOR));
			}
			
			myHolder.payAmountTv.setText(payData.get(position).getPrice()+"元");
		}
	}

	@Override
	public int getLayoutID() 
	{
		return R.layout.my_payment_item;
	}
	
	@Override
	public ViewHolder getViewHolder(View view) 
	{
		return new ItemHolder(view);
	}
	
	public static class ItemHolder extends ViewHolder 
	{
		private TextView payDateTv;
		private TextView payStatesTv;
		private TextView payAmountTv;
		
		public ItemHolder(View view) 
		{
			super(view);
			payDateTv = (TextView) view.findViewById(R.id.my_pay_paydate_tv_item);
			payStatesTv = (TextView) view.findViewById(R.id.my_pay_states_tv_item);
			payAmountTv = (TextView) view.findViewById(R.id.my_pay_payamount_tv_item);
		}
	}
}
