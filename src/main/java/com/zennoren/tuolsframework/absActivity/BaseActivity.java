package com.zennoren.tuolsframework.absActivity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 所有界面的基类，FragmentTools 靠 isOnSave() 决定用 commit 还是 commitAllowingStateLoss。
 */
public abstract class BaseActivity extends FragmentActivity {

	/**
	 * True from onSaveInstanceState until the activity resumes again.
	 */
	private boolean onSave = false;

	public boolean isOnSave() {
		return onSave;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		onSave = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		onSave = false;
	}
}
