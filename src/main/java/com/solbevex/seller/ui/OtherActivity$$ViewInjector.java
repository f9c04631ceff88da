/*
 * Binds the views of OtherActivity's layout to its thirteen annotated fields and clears them
 * again. inject looks up each view by id through the ButterKnife finder, casts it to the field's
 * widget type and stores it on the target, so it can only succeed once the target's layout holds
 * all thirteen ids. reset sets the same thirteen fields back to null, matching inject's list field
 * for field.
 */
package com.solbevex.seller.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class OtherActivity$$ViewInjector {
  /**
   * The quoted description names the field, and the finder uses it in the error it raises when an
   * id is not in the layout; a view of another widget type fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.solbevex.seller.ui.OtherActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.modify_password_tv, "field 'modifyPwdTv'");
    target.modifyPwdTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.service_phone_number_tv, "field 'phoneNumber'");
    target.phoneNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.other_exit_btn, "field 'otherExitBtn'");
    target.otherExitBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.opinion_lyt, "field 'opinionLyt'");
    target.opinionLyt = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.bbs_lyt, "field 'bbsLyt'");
    target.bbsLyt = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.opinion_tv, "field 'opinionTv'");
    target.opinionTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.aboutus_lyt, "field 'aboutusLyt'");
    target.aboutusLyt = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.service_lyt, "field 'serviceLyt'");
    target.serviceLyt = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.other_name_tv, "field 'otherNameTv'");
    target.otherNameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.aboutus_tv, "field 'aboutusTv'");
    target.aboutusTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.modify_password_lyt, "field 'modifyPasswordLyt'");
    target.modifyPasswordLyt = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.service_tv, "field 'serviceTv'");
    target.serviceTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.bbs_tv, "field 'bbsTv'");
    target.bbsTv = (TextView) view;
  }

  /**
   * Nulls every field set by inject so the target stops holding references to the views; a field
   * added to inject must be added here too.
   */
  public static void reset(com.solbevex.seller.ui.OtherActivity target) {
    target.modifyPwdTv = null;
    target.phoneNumber = null;
    target.otherExitBtn = null;
    target.opinionLyt = null;
    target.bbsLyt = null;
    target.opinionTv = null;
    target.aboutusLyt = null;
    target.serviceLyt = null;
    target.otherNameTv = null;
    target.aboutusTv = null;
    target.modifyPasswordLyt = null;
    target.serviceTv = null;
    target.bbsTv = null;
  }
}
