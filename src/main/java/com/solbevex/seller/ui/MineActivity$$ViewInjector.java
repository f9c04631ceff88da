/*
 * Generated ButterKnife binder for MineActivity that assigns its three tab-title TextViews,
 * payment, goods and message, and nulls them in reset. A missing id makes findRequiredView fail
 * with the quoted field description.
 */
package com.solbevex.seller.ui;

import android.view.View;

import butterknife.ButterKnife;

public class MineActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solbevex.seller.ui.MineActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_pay_payment_tv, "field 'paymentTv'");
    target.paymentTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.my_pay_goods_tv, "field 'goodsTv'");
    target.goodsTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.my_pay_msg_tv, "field 'msgTv'");
    target.msgTv = (android.widget.TextView) view;
  }

  public static void reset(com.solbevex.seller.ui.MineActivity target) {
    target.paymentTv = null;
    target.goodsTv = null;
    target.msgTv = null;
  }
}
