/*
 * Grid adapter that shows Bitmaps, one per cell of image_add_grid_item. It gives MyAdapater the
 * layout, a holder that finds the single ImageView, and a binding step. That step sets the bitmap
 * at the row's position, read from the list passed to the constructor.
 */
package com.solbevex.seller.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.solbevex.seller.ui.R;
import com.zennoren.tuolsframework.myAdapter.MyAdapater;

import java.util.ArrayList;
import java.util.List;

public class AddImageGridAdapter extends MyAdapater {
    private List<Bitmap> imageList = new ArrayList<>();

    public AddImageGridAdapter(Context context, List<?> datas) {
        super(context, datas);
        // The unchecked cast means every element must be a Bitmap, because viewDeal reads this
        // list by position.
        imageList = (List<Bitmap>) datas;
    }

    @Override
    public int getLayoutID() {
        return R.layout.image_add_grid_item;
    }

    @Override
    public void viewDeal(View convertView, ViewHolder holder, int position) {
        if(holder instanceof ItemHolder){
            ItemHolder myHolder= (ItemHolder) holder;
            myHolder.imgAddView.setImageBitmap(imageList.get(position));
        }
    }

    public static class ItemHolder extends ViewHolder{//这里面的成员变量都是R.layout.image_add_grid_item中的部件
        private ImageView imgAddView;

        public ItemHolder(View view) {
            super(view);
            imgAddView= (ImageView) view.findViewById(R.id.img_add_view);
        }
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ItemHolder(view);
    }
}
