/*
 * Binds OrderVerifyActivity's order-number text view and its confirm control through ButterKnife's
 * Finder, and nulls both fields on reset.
 */
package com.solbevex.seller.ui;

import butterknife.ButterKnife;

/**
 * Injector for com.solbevex.seller.ui.OrderVerifyActivity
 */
public class OrderVerifyActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when the id is absent from source,
   * instead of storing null.
   */
  public static void inject(ButterKnife.Finder finder, final com.solbevex.seller.ui.OrderVerifyActivity target, Object source) {
    target.orderNumEdit = (android.widget.TextView) finder.findRequiredView(source, R.id.order_num_edit, "field 'orderNumEdit'");
    target.orderConfimBtn = (android.widget.TextView) finder.findRequiredView(source, R.id.order_confim_btn, "field 'orderConfimBtn'");
  }

  public static void reset(com.solbevex.seller.ui.OrderVerifyActivity target) {
    target.orderNumEdit = null;
    target.orderConfimBtn = null;
  }
}
