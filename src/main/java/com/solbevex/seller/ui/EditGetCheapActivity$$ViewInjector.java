/*
 * Binds EditGetCheapActivity's view fields to the widgets of a view hierarchy through ButterKnife.
 * inject looks up each of the eight widgets by its layout id, casts it to the field's widget type
 * and stores it on the target. reset clears the same eight fields to null. inject has to run
 * before the activity touches any of these fields.
 */
package com.solbevex.seller.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;

import butterknife.ButterKnife;

public class EditGetCheapActivity$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so a missing id makes ButterKnife fail with the quoted
   * field name in its message rather than leave the field null. A cast fails if the layout holds a
   * different widget type at that id.
   */
  public static void inject(ButterKnife.Finder finder, final EditGetCheapActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_getcheap_oldprice_edit, "field 'oldPriceEditText'");
    target.oldPriceEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.edit_getcheap_img_gv, "field 'showImgGv'");
    target.showImgGv = (GridView) view;
    view = finder.findRequiredView(source, R.id.edit_getcheap_num_edit, "field 'numEdit'");
    target.numEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.edit_getcheap_sub_btn, "field 'subBtn'");
    target.subBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.edit_getcheap_product_edit, "field 'productNameEditText'");
    target.productNameEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.edit_getcheap_push_btn, "field 'pushBtn'");
    target.pushBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.edit_getcheap_newprice_edit, "field 'priceEditText'");
    target.priceEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.edit_getcheap_add_btn, "field 'addBtn'");
    target.addBtn = (ImageButton) view;
  }

  public static void reset(EditGetCheapActivity target) {
    target.oldPriceEditText = null;
    target.showImgGv = null;
    target.numEdit = null;
    target.subBtn = null;
    target.productNameEditText = null;
    target.pushBtn = null;
    target.priceEditText = null;
    target.addBtn = null;
  }
}
