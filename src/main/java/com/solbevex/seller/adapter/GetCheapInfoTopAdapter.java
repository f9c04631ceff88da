/*
 * Binds one GetCheapResponse per row into a layout with a price line, a remaining-stock line and
 * an image grid. viewDeal builds an HTML fragment from the distance, price and original price and
 * renders it through Html.fromHtml. It then fills the stock text, gives the grid an image adapter
 * when there are images, and installs a click listener. The listener collects the images' medium
 * URLs and opens GetCheapImgClickActivity with them. Row data is read from topData by position,
 * both at bind time and again when a grid cell is tapped.
 */
package com.solbevex.seller.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.solbevex.seller.server.response.bean.GetCheapResponse;
import com.solbevex.seller.ui.GetCheapImgClickActivity;
import com.solbevex.seller.ui.R;
import com.solbevex.seller.util.MyHtmlTagHandler;
import com.zennoren.tuolsframework.myAdapter.MyAdapater;

import java.util.ArrayList;
import java.util.List;

public class GetCheapInfoTopAdapter<T> extends MyAdapater{
	private Context context;
	
	/**
	 * One tag handler instance is reused for every row; Html.fromHtml hands it any tag that it
	 * does not handle itself.
	 */
	private MyHtmlTagHandler myHtmlTagHandler = new MyHtmlTagHandler();
	
	/**
	 * The same list object given to the superclass, cast without a check; viewDeal and the click
	 * listener both index into it by position.
	 */
	private List<GetCheapResponse> topData ;
	
	public GetCheapInfoTopAdapter(Context context, List<?> data) {
		super(context, data);
		this.context=context;
		topData = (List<GetCheapResponse>) data;
	}

	@Override
	public int getLayoutID() {
		return R.layout.getcheap_top_item;
	}

	@Override
	public void viewDeal(View convertView, ViewHolder holder, final int myPosition) {
		if (holder instanceof ItemHolder) {
			ItemHolder myHolder = (ItemHolder) holder;
			
			// Example: distance 800m, price 20 and original price 35 give <p>800m<font
			// color='red'>&nbsp;20元&nbsp;</font><strike>35元</strike></p>, so the current price
			// shows in red between non-breaking spaces, followed by the original price in a strike
			// tag.
			String htmlPriceStr = "<p>"+topData.get(myPosition).getDistance()+"<font color='red'>&nbsp;"+topData.get(myPosition).getPrice()+"元&nbsp;</font><strike>"+topData.get(myPosition).getOriginal_price()+"元</strike></p>";
			
			myHolder.topContentTv.setText(Html.fromHtml(htmlPriceStr,null,myHtmlTagHandler));
			// An amount of 5 shows as 剩余5件.
			myHolder.topSurplusTv.setText("剩余"+topData.get(myPosition).getAmount()+"件");
			
			
			// The grid only gets an adapter when the image list is non-null and holds at least one
			// non-null entry; else it is left empty, not showing a recycled row's images.
			myHolder.getCheapTopImgGv.setAdapter(null);
			if(topData.get(myPosition) != null && topData.get(myPosition).getImages() != null)
			{
				for (int i = 0;  i<topData.get(myPosition).getImages().size(); i++)
				{
					if (null != topData.get(myPosition).getImages().get(i))
					{
						// The image adapter receives the whole image list, null entries included,
						// not only the non-null ones.
						myHolder.getCheapTopImgGv.setAdapter(new GetCheapImgAdapter(context, topData.get(myPosition).getImages()));
					}
				}
			}	
			
			// myPosition is final so that the listener reads the row it was bound for. The tapped
			// cell is ignored: the listener passes every non-null image's medium URL, in list order,
			// under "imgurllist".
			myHolder.getCheapTopImgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) 
				{
					ArrayList<String> imgUrlList = new ArrayList<String>();
					// The list is read again at tap time rather than captured at bind time, and
					// the null check in the loop condition yields an empty URL list when the row
					// has no images.
					for (int i = 0;  topData.get(myPosition).getImages() != null && i<topData.get(myPosition).getImages().size(); i++)
					{
						if (null != topData.get(myPosition).getImages().get(i))
						{
							imgUrlList.add(topData.get(myPosition).getImages().get(i).getMedium_url());
						}
					}

					Intent intent = new Intent();
					intent.putStringArrayListExtra("imgurllist", imgUrlList);
					intent.setClass(GetCheapInfoTopAdapter.this.context, GetCheapImgClickActivity.class);
					GetCheapInfoTopAdapter.this.context.startActivity(intent);
				}
			});
		}
	}

	@Override
	public ViewHolder getViewHolder(View view) {
		return new ItemHolder(view);
	}
	
	/**
	 * Looks up the three row views once when the holder is made, so viewDeal can set them without
	 * further findViewById calls.
	 */
	public static class ItemHolder extends ViewHolder {
		private TextView topContentTv;
		private TextView topSurplusTv;
		private GridView getCheapTopImgGv;

		public ItemHolder(View view) {
			super(view);
			topContentTv = (TextView) view.findViewById(R.id.getcheap_top_content_tv);
			topSurplusTv = (TextView) view.findViewById(R.id.getcheap_top_surplus_tv);
			getCheapTopImgGv = (GridView) view.findViewById(R.id.getcheap_top_img_gv);
		}

	}
}
