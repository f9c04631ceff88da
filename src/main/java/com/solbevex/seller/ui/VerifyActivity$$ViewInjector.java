/*
 * Binds the two verification-choice labels of VerifyActivity by resource id. inject requires both
 * views to exist, and reset nulls both fields again.
 */
package com.solbevex.seller.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevex.seller.R;

public class VerifyActivity$$ViewInjector
{
    public static void inject( ButterKnife.Finder finder, VerifyActivity target, Object source )
    {
        View view;
        view = finder.findRequiredView( source, R.id.ordernum_verift_tv, "field 'ordernumVeriftTv'" );
        target.ordernumVeriftTv = (TextView) view;

        view = finder.findRequiredView( source, R.id.qrcode_verift_tv, "field 'qrcodeVeriftTv'" );
        target.qrcodeVeriftTv = (TextView) view;
    }

    /**
     * Pairs with inject and releases both label references.
     */
    public static void reset( VerifyActivity target )
    {
        target.ordernumVeriftTv = null;
        target.qrcodeVeriftTv = null;
    }
}
