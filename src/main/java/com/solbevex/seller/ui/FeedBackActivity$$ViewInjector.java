/*
 * Binds FeedBackActivity's text field and confirm button by layout id through ButterKnife, failing
 * on a missing id; reset sets both fields back to null.
 */
package com.solbevex.seller.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

public class FeedBackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeedBackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.opinion_edit, "field 'inputEdit'");
    target.inputEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.opinion_confim_btn, "field 'confimBtn'");
    target.confimBtn = (Button) view;
  }

  public static void reset(FeedBackActivity target) {
    target.inputEdit = null;
    target.confimBtn = null;
  }
}
