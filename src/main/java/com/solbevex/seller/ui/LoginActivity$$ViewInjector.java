/*
 * Generated ButterKnife binder that assigns the three login form views of a LoginActivity and
 * clears them again. findRequiredView fails with the quoted field description when an id is absent
 * from the source.
 */
package com.solbevex.seller.ui;

import android.view.View;

import butterknife.ButterKnife;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solbevex.seller.ui.LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_account_edit, "field 'loginAccountEdit'");
    target.loginAccountEdit = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.login_pwd_edit, "field 'loginPwdEdit'");
    target.loginPwdEdit = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBt'");
    target.loginBt = (android.widget.Button) view;
  }

  /**
   * Nulls the same three fields that inject assigned, so the activity stops holding those views.
   */
  public static void reset(com.solbevex.seller.ui.LoginActivity target) {
    target.loginAccountEdit = null;
    target.loginPwdEdit = null;
    target.loginBt = null;
  }
}
