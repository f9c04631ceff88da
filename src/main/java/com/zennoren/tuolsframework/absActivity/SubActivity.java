/*
 * Turns the toolbar's top-left button into a back button with a label and a left icon; tapping it
 * finishes the activity with a slide-right exit animation.
 */
package com.zennoren.tuolsframework.absActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.solbevex.seller.ui.R;

public abstract class SubActivity extends SubBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Button backBtn = (Button) getToolbar().findViewById(R.id.top_left_bt);
		backBtn.setText("返回");
		backBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back, 0, 0, 0);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				// This must come right after finish() so the slide animation applies to this
				// close.
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}
		});
	}
}
