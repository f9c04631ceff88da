/*
 * Grid adapter that shows one image per cell from a list of Image beans. Each bind prefixes the
 * bean's relative medium URL with a fixed host and loads it through Universal Image Loader with
 * shared display options.
 */
package com.solbevex.seller.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevex.seller.app.MyApplication;
import com.solbevex.seller.server.response.bean.Image;
import com.solbevex.seller.ui.R;
import com.zennoren.tuolsframework.myAdapter.MyAdapater;

import java.util.List;

public class GetCheapImgAdapter<T> extends MyAdapater {
    private List<Image> imgDataList;
    private DisplayImageOptions imgOptions=new MyApplication().imgOptions;

    public GetCheapImgAdapter(Context context, List<?> datas) {
        super(context,datas);
        imgDataList= (List<Image>) datas;
    }

    @Override
    public int getLayoutID() {
        return R.layout.getcheap_horizontal_img_item;
    }

    @Override
    public int getCount() {
        // The row count comes from the image list itself, so there is one cell per list element,
        // null elements included.
        return imgDataList.size();
    }

    @Override
    public void viewDeal(View convertView, ViewHolder holder, int position) {
        if(holder instanceof ItemHolder){
            ItemHolder myHolder= (ItemHolder) holder;
            String horUrl=null;
            // A null bean or a null medium URL leaves horUrl null, and displayImage is still
            // called with it.
            String url=imgDataList.get(position)==null?null:imgDataList.get(position).getMedium_url();
            if(url!=null) {
                horUrl = "http://203.0.113.10" + url;
            }
            ImageLoader.getInstance().displayImage(horUrl, myHolder.getCheapImgView,imgOptions);
        }
    }

    public static class ItemHolder extends ViewHolder{//这里面的成员变量都是R.layout.getcheap_horizontal_img_item中的部件
        private ImageView getCheapImgView;

        public ItemHolder(View view) {
            super(view);
            getCheapImgView= (ImageView) view.findViewById(R.id.getcheap_horizontal_img);
        }
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ItemHolder(view);
    }
}
