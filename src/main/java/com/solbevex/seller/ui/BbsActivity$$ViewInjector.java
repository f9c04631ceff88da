/*
 * Binds BbsActivity's web view field. inject finds the required view by id and casts it to
 * WebView, and reset sets the field back to null.
 */
package com.solbevex.seller.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class BbsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solbevex.seller.ui.BbsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bbs_webView, "field 'bbsWebView'");
    target.bbsWebView = (WebView) view;
  }

  public static void reset(com.solbevex.seller.ui.BbsActivity target) {
    target.bbsWebView = null;
  }
}
