/*
 * Shows one VIP member per grid row: a running number, car color, type and plate, join time, a
 * top-up plan label and the total amount. viewDeal reads the VipUserResponse at the row position.
 * The plan label and its color come from the charge type, while the amount is always drawn in the
 * red color. ItemHolder looks up the seven text views once per row view.
 */
package com.solbevex.seller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.solbevex.seller.server.response.bean.VipUserResponse;
import com.solbevex.seller.ui.R;
import com.zennoren.tuolsframework.myAdapter.MyAdapater;

import java.util.List;

public class VipInfoAdapter<T> extends MyAdapater{
	private List<VipUserResponse> vipInfoList;
	/**
	 * Red, used for the 300 plan label and for the amount; the orange below is used only for the
	 * 500 plan.
	 */
	private String ChargeTypeColorS="#F45A5A";
	private String ChargeTypeColorL="#FF864A";
	
	public VipInfoAdapter(Context context, List<?> data) {
		super(context, data);
		vipInfoList=(List<VipUserResponse>) data;
	}

	@Override
	public int getLayoutID() {
		return R.layout.vip_info_gv_item;
	}

	@Override
	public void viewDeal(View convertView, ViewHolder holder, int position) 
	{
		if (holder instanceof ItemHolder) {
			ItemHolder myHolder = (ItemHolder) holder;
			
			// Row 0 shows 1, row 1 shows 2, and so on.
			myHolder.vipIdTv.setText(String.valueOf(position+1));
			myHolder.vipColorTv.setText(vipInfoList.get(position).getCar_color());
			myHolder.vipCarTypeTv.setText(vipInfoList.get(position).getCar_type());
			myHolder.vipCarIdTv.setText(vipInfoList.get(position).getCar_id());
			myHolder.vipJoinTimeTv.setText(vipInfoList.get(position).getUpdate_at());	
			// A null charge type skips the plan view, leaving its text and color unchanged.
			if(vipInfoList.get(position).getCharge_type() != null)
			{
				// Only the exact string 500 selects the 500赠100 label in orange; any other
				// non-null value, such as 300 or an unknown code, selects 300赠50 in red.
				if(vipInfoList.get(position).getCharge_type().equals("500"))
				{
					myHolder.vipDisTypeTv.setTextColor(Color.parseColor(ChargeTypeColorL));
					myHolder.vipDisTypeTv.setText("500赠100");
				}
				else
				{
					myHolder.vipDisTypeTv.setTextColor(Color.parseColor(ChargeTypeColorS));
					myHolder.vipDisTypeTv.setText("300赠50");
				}
			}
			// String.valueOf renders the amount as text before setText, so an amount of 1200 shows
			// as 1200.
			myHolder.vipConsumeAllTv.setText(String.valueOf(vipInfoList.get(position).getAmount()));
			myHolder.vipConsumeAllTv.setTextColor(Color.parseColor(ChargeTypeColorS));
		}
	}


	@Override
	public ViewHolder getViewHolder(View view) {
		return new ItemHolder(view);
	}
	
	public static class ItemHolder extends ViewHolder {
		private TextView vipIdTv;
		private TextView vipColorTv;
		private TextView vipCarTypeTv;
		private TextView vipCarIdTv;
		private TextView vipJoinTimeTv;
		private TextView vipDisTypeTv;
		private TextView vipConsumeAllTv;

		public ItemHolder(View view) {
			super(view);
			vipIdTv=(TextView) view.findViewById(R.id.vip_id_tv);
			vipColorTv=(TextView) view.findViewById(R.id.vip_color_tv);
			vipCarTypeTv=(TextView) view.findViewById(R.id.vip_cartype_tv);
			vipCarIdTv=(TextView) view.findViewById(R.id.vip_carid_tv);
			vipJoinTimeTv=(TextView) view.findViewById(R.id.vip_jointime_tv);
			vipDisTypeTv=(TextView) view.findViewById(R.id.vip_distype_tv);
			vipConsumeAllTv=(TextView) view.findViewById(R.id.vip_consume_all_tv);
		}

	}
}
