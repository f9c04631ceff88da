package com.zennoren.tuolsframework.absActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevex.seller.ui.R;

import butterknife.ButterKnife;

/**
 * 带标题栏的界面基类：标题栏(top_left_bt, top_title_tv, top_right_bt)下面放子类的布局。
 */
public abstract class SubBaseActivity extends BaseActivity {

	private View toolbar;

	/**
	 * Every view given to addClickListener shares this listener, which hands the click to onMyClick.
	 */
	private final View.OnClickListener myClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onMyClick(v);
		}
	};

	/**
	 * @return 标题栏上显示的标题
	 */
	public abstract String setTitle();

	/**
	 * @return 放在标题栏下面的布局
	 */
	public abstract int getMyLayoutResource();

	public abstract void onMyClick(View v);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_base_act);
		toolbar = findViewById(R.id.sub_base_toolbar);
		ViewGroup content = (ViewGroup) findViewById(R.id.sub_base_content);
		LayoutInflater.from(this).inflate(getMyLayoutResource(), content, true);
		((TextView) toolbar.findViewById(R.id.top_title_tv)).setText(setTitle());
		// The @InjectView fields are filled by the checked-in X$$ViewInjector classes, so the
		// layout must be in place first.
		ButterKnife.inject(this);
	}

	public View getToolbar() {
		return toolbar;
	}

	public void addClickListener(View view) {
		view.setOnClickListener(myClickListener);
	}

	public Context getContext() {
		return this;
	}

	public ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}

	public void directTo(Class<?> activity) {
		directTo(activity, null);
	}

	public void directTo(Class<?> activity, Bundle bundle) {
		Intent intent = new Intent(this, activity);
		if (bundle != null)
			intent.putExtras(bundle);
		startActivity(intent);
	}
}
