/*
 * Renders one order per grid row: a running number, the customer's car color, type and plate, the
 * product name, the price, the deducted price and a colored verification status. viewDeal reads
 * the OrderResponse at the row position. It skips the car fields when the order has no user and
 * the product fields when it has no product. It then calls initStatesTextColor to map the status
 * string to a label and color. The label passes through the m_sStates field, which that method
 * resets on each call.
 */
package com.solbevex.seller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.solbevex.seller.server.response.bean.OrderResponse;
import com.solbevex.seller.ui.R;
import com.zennoren.tuolsframework.myAdapter.MyAdapater;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoAdapter<T> extends MyAdapater{

	private static final String OrangeColor="#FF864A";
	
	private static final String GrayColor="#999899";
	
	private static final String RedColor="#F45A5A";
	
	private static final String YellowColor="#F5B713";
	
	/**
	 * Scratch value shared across rows; it is set and read only inside initStatesTextColor.
	 */
	private String m_sStates;
	private ArrayList<OrderResponse> orderData;

	public OrderInfoAdapter(Context context, List<?> data) {
		super(context, data);	
		orderData = (ArrayList<OrderResponse>) data;
	}

	@Override
	public int getLayoutID() {
		return R.layout.order_grid_item;
	}

	@Override
	public void viewDeal(View convertView, ViewHolder holder,int position) 
	{
		if (holder instanceof ItemHolder) 
		{	
			ItemHolder myHolder = (ItemHolder) holder;
			
			// The row number is position plus one, so the first row shows 1.
			myHolder.orderIdTv.setText(String.valueOf(position+1));
			if(orderData.get(position).getUser() != null)
			{
				myHolder.orderColorTv.setText(orderData.get(position).getUser().getCar_color());
				myHolder.orderCarTypeTv.setText(orderData.get(position).getUser().getCar_type());
				myHolder.orderCarIdTv.setText(orderData.get(position).getUser().getCar_id());
			}
			
			if(orderData.get(position).getProduct() != null)
			{
				myHolder.orderProjcetTv.setText(orderData.get(position).getProduct().getName());
				// The price is written under the product check, not under the price check that
				// follows.
				myHolder.orderPriceTv.setText(String.valueOf(orderData.get(position).getPrice()));
			}
			
			if(orderData.get(position).getPrice() != null)
			{
				// A non-null price gates the deducted price, which fills the final-price view.
				myHolder.orderFinalPriceTv.setText(String.valueOf(orderData.get(position).getThe_deduct_price()));
			}			
			initStatesTextColor(position, myHolder);		
		}
	}
	
	/**
	 * Maps uncomment to orange, done to gray, unpaid to yellow and uncompleted to red, each with
	 * its own label. A status outside these four leaves m_sStates null, so the view's text is
	 * cleared and its color stays as last set. The status must be non-null, since equals is called
	 * on it.
	 */
	private void initStatesTextColor(int position, ItemHolder myHolder)
	{
		// Reset first so that a label from an earlier row cannot carry over to this one.
		m_sStates = null;
		if(orderData.get(position).getStatus().equals("uncomment"))
		{
			m_sStates = "未评论";
			myHolder.orderVerifyStatesTv.setTextColor(Color.parseColor(OrangeColor));
		}
		else if(orderData.get(position).getStatus().equals("done"))
		{
			m_sStates = "已验证";
			myHolder.orderVerifyStatesTv.setTextColor(Color.parseColor(GrayColor));
		}
		else if(orderData.get(position).getStatus().equals("unpaid"))
		{
			m_sStates = "未支付";
			myHolder.orderVerifyStatesTv.setTextColor(Color.parseColor(YellowColor));
		}
		else if(orderData.get(position).getStatus().equals("uncompleted"))
		{
			m_sStates = "未验证";
			myHolder.orderVerifyStatesTv.setTextColor(Color.parseColor(RedColor));
		}
		myHolder.orderVerifyStatesTv.setText(m_sStates);	
	}


	@Override
	public ViewHolder getViewHolder(View view) {
		return new ItemHolder(view);
	}
	
	public static class ItemHolder extends ViewHolder {
		private TextView orderIdTv;
		private TextView orderColorTv;
		private TextView orderCarTypeTv;
		private TextView orderCarIdTv;
		private TextView orderProjcetTv;
		private TextView orderPriceTv;
		private TextView orderFinalPriceTv;
		private TextView orderVerifyStatesTv;
		public ItemHolder(View view) {
			super(view);
			orderIdTv=(TextView) view.findViewById(R.id.order_id_item_tv);
			orderColorTv=(TextView) view.findViewById(R.id.order_color_item_tv);
			orderCarTypeTv=(TextView) view.findViewById(R.id.order_cartype_item_tv);
			orderCarIdTv=(TextView) view.findViewById(R.id.order_carid_item_tv);
			orderProjcetTv=(TextView) view.findViewById(R.id.order_projcet_item_tv);
			orderPriceTv=(TextView) view.findViewById(R.id.order_price_item_tv);
			orderFinalPriceTv=(TextView) view.findViewById(R.id.order_finalprice_item_tv);
			orderVerifyStatesTv=(TextView) view.findViewById(R.id.order_verify_states_item_tv);
		}
	}
}
