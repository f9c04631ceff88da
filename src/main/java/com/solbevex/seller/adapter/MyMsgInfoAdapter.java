/*
 * Shows a message list in which each row holds a MyMsgResponse's title and update time. The
 * constructor keeps the superclass's list as an ArrayList, viewDeal reads the entry at the row's
 * position, and ItemHolder caches the two text views.
 */
package com.solbevex.seller.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solbevex.seller.server.response.bean.MyMsgResponse;
import com.solbevex.seller.ui.R;
import com.zennoren.tuolsframework.myAdapter.MyAdapater;

import java.util.ArrayList;
import java.util.List;

public class MyMsgInfoAdapter extends MyAdapater{
	private ArrayList<MyMsgResponse> myMsgData;
	
	public MyMsgInfoAdapter(Context context, List<?> data) 
	{
		super(context, data);
		// The caller must pass an ArrayList, since the run-time cast rejects any other List type
		// with ClassCastException.
		myMsgData = (ArrayList<MyMsgResponse>) data;
	}

	@Override
	public void viewDeal(View convertView, ViewHolder holder, int position) 
	{
		if (holder instanceof ItemHolder)
		{
			ItemHolder myHolder = (ItemHolder) holder;
			
			myHolder.myMsgContentTv.setText(myMsgData.get(position).getTitle());
			// The update time is shown exactly as the response holds it, with no formatting
			// applied.
			myHolder.myMsgTimeTv.setText(myMsgData.get(position).getUpdate_at());
		}
	}

	@Override
	public int getLayoutID() 
	{
		return R.layout.my_msg_gv_item;
	}
	
	@Override
	public ViewHolder getViewHolder(View view) 
	{
		return new ItemHolder(view);
	}
	
	public static class ItemHolder extends ViewHolder 
	{
		private TextView myMsgContentTv;
		private TextView myMsgTimeTv;
		
		public ItemHolder(View view) 
		{
			super(view);
			
			myMsgContentTv = (TextView) view.findViewById(R.id.my_msg_content_tv);
			myMsgTimeTv = (TextView) view.findViewById(R.id.my_msg_time_tv);
		}
	}
}
