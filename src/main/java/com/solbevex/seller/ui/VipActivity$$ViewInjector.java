/*
 * Binds VipActivity's three Button fields to their views by resource id and clears them again.
 * inject looks up each required view through the finder, casts it to Button and stores it in the
 * matching field, while reset sets the same three fields back to null.
 */
package com.solbevex.seller.ui;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

/**
 * Helper class to do view injection for the "com.solbevex.seller.ui.VipActivity".
 *
 */
public class VipActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, VipActivity target, Object source)
    {
        View view;
        // field: com.solbevex.seller.ui.VipActivity.terminationBtn
        view = finder.findRequiredView(source, R.id.termination_vip_btn, "field 'terminationBtn'");
        // The cast assumes the layout declares this id as a Button; any other view type fails here
        // with a ClassCastException.
        target.terminationBtn = (Button)view;
        // field: com.solbevex.seller.ui.VipActivity.quitVipShopBtn
        view = finder.findRequiredView(source, R.id.quit_vip_shop_btn, "field 'quitVipShopBtn'");
        target.quitVipShopBtn = (Button)view;
        // field: com.solbevex.seller.ui.VipActivity.joinVipShopBtn
        view = finder.findRequiredView(source, R.id.join_vip_shop_btn, "field 'joinVipShopBtn'");
        target.joinVipShopBtn = (Button)view;
    }

    public static void reset(VipActivity target)
    {
        target.terminationBtn = null;
        target.quitVipShopBtn = null;
        target.joinVipShopBtn = null;
    }
}
