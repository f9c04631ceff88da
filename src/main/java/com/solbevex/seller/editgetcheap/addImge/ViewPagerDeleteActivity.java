/*
 * Pages through the images passed as "files" and lets the user remove them one at a time without
 * changing that list. shownIndexs maps each pager position to an index in files, and a delete
 * moves that index into deleteIndexs. The adapter rebuilds every page after each change. Every
 * exit goes through finish, which returns the deleted indexes to the caller with RESULT_OK.
 */
package com.solbevex.seller.editgetcheap.addImge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solbevex.seller.bean.AddImgItem;
import com.solbevex.seller.ui.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Description:逐张查看已选图片，可删除；结束时以 "deleteIndexs" 返回被删图片在原列表中的位置（升序）
 */
public class ViewPagerDeleteActivity extends Activity {

    private ArrayList<AddImgItem> files;                                        // 传入的图片列表
    /**
     * Starts as 0 to n-1 and only shrinks, so it stays in ascending order.
     */
    private final ArrayList<Integer> shownIndexs = new ArrayList<Integer>();    // 仍在显示的图片在原列表中的位置
    private final ArrayList<Integer> deleteIndexs = new ArrayList<Integer>();   // 已删除的位置
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_pager_delete_act);
        files = getIntent().getParcelableArrayListExtra("files");
        if (files == null) {
            files = new ArrayList<AddImgItem>();
        }
        for (int i = 0; i < files.size(); i++) {
            shownIndexs.add(i);
        }

        viewPager = (ViewPager) findViewById(R.id.view_pager_delete_vp);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return shownIndexs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ViewPagerDeleteActivity.this);
                // The position is translated through shownIndexs, so the pages after a deleted one
                // show the files that remain.
                String path = files.get(shownIndexs.get(position)).getPhotoPath();
                imageView.setImageBitmap(PictureManageUtil.rotateBitmap(decode(path),
                        PictureManageUtil.getCameraPhotoOrientation(path)));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // 删除后全部重建
                return POSITION_NONE;
            }
        });
        viewPager.setCurrentItem(getIntent().getIntExtra("currentIndex", 0));

        findViewById(R.id.view_pager_delete_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no files at all, the pager is empty and a delete does nothing.
                if (shownIndexs.isEmpty()) {
                    return;
                }
                int current = viewPager.getCurrentItem();
                // Because current is an int, remove(int) removes by position and returns the
                // stored original index. With four files, deleting at position 1 twice moves 1 and
                // then 2 into deleteIndexs, leaving shownIndexs as [0, 3].
                deleteIndexs.add(shownIndexs.remove(current));
                // Together with POSITION_NONE, this rebuilds the pages from the shortened mapping.
                viewPager.getAdapter().notifyDataSetChanged();
                // Deleting the last remaining image ends the screen and returns every index.
                if (shownIndexs.isEmpty()) {
                    finish();
                }
            }
        });
        findViewById(R.id.view_pager_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 按屏幕大小缩小解码，避免大图占满内存
     */
    private Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int max = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        options.inSampleSize = 1;
        // inSampleSize doubles until the longer side fits the screen's longer side. A 4000x3000
        // image on a 1920-pixel screen gives 4000, then 2000, then 1000, so it decodes at 1/4,
        // about 1000x750. If the bounds cannot be read, outWidth is -1, the loop does not run, and
        // the null result passes through rotateBitmap unchanged.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > max) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 返回键与确定都从这里结束，总是带回删除的位置
     */
    @Override
    public void finish() {
        // Indexes are added in the order pages were deleted, which can be out of order, so they
        // are sorted before being returned.
        Collections.sort(deleteIndexs);
        Intent data = new Intent();
        data.putIntegerArrayListExtra("deleteIndexs", deleteIndexs);
        setResult(RESULT_OK, data);
        super.finish();
    }
}
