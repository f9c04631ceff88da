/*
 * Attaches an image-loader pause listener to a subclass's ListView, so image loading can stop
 * while the list scrolls or flings. It also keeps the two pause flags across activity recreation.
 * Subclasses fill listView in findViews() during onCreate. The listener is then built in onResume
 * from the current flags and rebuilt each time a flag is toggled.
 */
package com.zennoren.tuolsframework.absActivity;

import android.os.Bundle;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public abstract class AbsListViewBaseActivity extends SubActivity {

	protected static final String STATE_PAUSE_ON_SCROLL = "STATE_PAUSE_ON_SCROLL";
	protected static final String STATE_PAUSE_ON_FLING = "STATE_PAUSE_ON_FLING";

	protected ListView listView;

	protected boolean pauseOnScroll = false;
	protected boolean pauseOnFling = true;

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The defaults match the field initializers, so a bundle without these keys leaves
		// pause-on-scroll off and pause-on-fling on.
		pauseOnScroll = savedInstanceState.getBoolean(STATE_PAUSE_ON_SCROLL, false);
		pauseOnFling = savedInstanceState.getBoolean(STATE_PAUSE_ON_FLING, true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViews();
		// Fall back to looking the list up by the id the subclass provides
		if (listView == null)
			listView = (ListView) findViewById(getLayoutId());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Android restores state before onResume, so a listener built here already uses the
		// restored flags.
		applyScrollListener();
	}

	private void applyScrollListener() {
		listView.setOnScrollListener(new PauseOnScrollListener(getImageLoader(), pauseOnScroll, pauseOnFling));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(STATE_PAUSE_ON_SCROLL, pauseOnScroll);
		outState.putBoolean(STATE_PAUSE_ON_FLING, pauseOnFling);
	}

	/**
	 * Each case flips one flag and installs a new listener, because the listener takes the flags
	 * as constructor values; with pauseOnScroll false, SCROLL makes it true.
	 */
	private void setScrollMode(Mode mode) {
		switch (mode) {
		case SCROLL:
			pauseOnScroll = !pauseOnScroll;
			applyScrollListener();
			break;
		case FLING:
			pauseOnFling = !pauseOnFling;
			applyScrollListener();
			break;
		}
	}

	public abstract int getLayoutId();

	public abstract void findViews();

	public enum Mode {
		SCROLL, FLING;
	}
}
