/*
 * Binds HorizontalImgData rows into a layout holding a single ImageView, using drawable resource
 * ids that each row carries. The constructor keeps the list passed to the superclass under a cast,
 * viewDeal reads the row's int array by position, and ItemHolder caches the image view.
 */
package com.solbevex.seller.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.solbevex.seller.bean.HorizontalImgData;
import com.solbevex.seller.ui.R;
import com.zennoren.tuolsframework.myAdapter.MyAdapater;

import java.util.List;

public class HorizontalImgAdapter<T> extends MyAdapater{
	List<HorizontalImgData> imgListData;
	
	public HorizontalImgAdapter(Context context, List<?> data) {
		super(context, data);
		imgListData=(List<HorizontalImgData>) data;
	}

	@Override
	public void viewDeal(View convertView, ViewHolder holder, int position) {
		if (holder instanceof ItemHolder) {
			ItemHolder myHolder = (ItemHolder) holder;
			
			// Each entry is passed to setImageResource, so every value in the array must be a
			// drawable resource id.
			int [] imgList=imgListData.get(position).getImgList();
			for(int i=0;i<imgList.length;i++)
			{
				myHolder.evalBottomImg.setImageResource(imgList[i]);
			}
		}
	}

	@Override
	public int getLayoutID() {
		return R.layout.getcheap_horizontal_img_item;
	}

	@Override
	public ViewHolder getViewHolder(View view) {
		return new ItemHolder(view);
	}
	
	public static class ItemHolder extends MyAdapater.ViewHolder {
		private ImageView evalBottomImg;

		public ItemHolder(View view) {
			super(view);
			evalBottomImg = (ImageView) view.findViewById(R.id.getcheap_horizontal_img);
		}

	}
}
