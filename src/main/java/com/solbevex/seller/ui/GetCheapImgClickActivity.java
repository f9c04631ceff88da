/*
 * Builds one pager page per entry of the "imgurllist" extra and hands the views to a
 * NuMaViewPageAdapter. Each page is an ImageView loaded from the path with Constant.addr put in
 * front. No click is handled.
 */
package com.solbevex.seller.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevex.seller.adapter.NuMaViewPageAdapter;
import com.solbevex.seller.app.MyApplication;
import com.solbevex.seller.util.Constant;
import com.zennoren.tuolsframework.absActivity.SubActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图：imgurllist中的每张图片(服务器上的路径)一页
 */
public class GetCheapImgClickActivity extends SubActivity {

	@Override
	public String setTitle() {
		return "查看图片";
	}

	@Override
	public int getMyLayoutResource() {
		return R.layout.getcheap_img_click_act;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The caller must put this extra. Without it the list is null and the loop below fails.
		ArrayList<String> imgUrlList = getIntent().getStringArrayListExtra("imgurllist");
		List<View> pageList = new ArrayList<View>();
		for (String url : imgUrlList) {
			ImageView imageView = new ImageView(this);
			// A null path stays null and is not turned into the bare address. The display options
			// come from a freshly created MyApplication instance.
			ImageLoader.getInstance().displayImage(url == null ? null : Constant.addr + url, imageView, new MyApplication().imgOptions);
			pageList.add(imageView);
		}
		ViewPager imgViewpager = (ViewPager) findViewById(R.id.getcheap_img_vp);
		imgViewpager.setAdapter(new NuMaViewPageAdapter(pageList));
	}

	@Override
	public void onMyClick(View v) {

	}
}
