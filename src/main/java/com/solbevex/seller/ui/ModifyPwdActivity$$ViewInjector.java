/*
 * Binds ModifyPwdActivity's two password boxes and its confirm button to views found through a
 * ButterKnife Finder, and clears those references again on reset.
 */
package com.solbevex.seller.ui;

import butterknife.ButterKnife;

/**
 * Injector for com.solbevex.seller.ui.ModifyPwdActivity
 */
public class ModifyPwdActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a view missing from source fails with the quoted field
   * description instead of leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final com.solbevex.seller.ui.ModifyPwdActivity target, Object source) {
    target.modifyPwdConfimEdit = (android.widget.EditText) finder.findRequiredView(source, R.id.modify_pwd_confim_edit, "field 'modifyPwdConfimEdit'");
    target.modifyPwdEdit = (android.widget.EditText) finder.findRequiredView(source, R.id.modify_pwd_edit, "field 'modifyPwdEdit'");
    target.modifyPwdBtn = (android.widget.Button) finder.findRequiredView(source, R.id.modify_pwd_confim_btn, "field 'modifyPwdBtn'");
  }

  /**
   * Nulls the same three fields that inject sets, so any use of them after reset sees null.
   */
  public static void reset(com.solbevex.seller.ui.ModifyPwdActivity target) {
    target.modifyPwdConfimEdit = null;
    target.modifyPwdEdit = null;
    target.modifyPwdBtn = null;
  }
}
