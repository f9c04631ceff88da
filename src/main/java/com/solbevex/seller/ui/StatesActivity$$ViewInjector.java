/*
 * Binds the eight views StatesActivity needs by resource id, a button layout and a label for each
 * of the two sides of the wash and other toggles, and clears them again. inject fills the target's
 * fields from a source, and reset nulls the same fields so the activity stops holding the views.
 */
package com.solbevex.seller.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevex.seller.R;

public class StatesActivity$$ViewInjector
{
    /**
     * Every lookup is required, so a layout missing any of these ids fails here with the quoted
     * field name in the message. The casts assume that the layout's view types match the field
     * types.
     */
    public static void inject( ButterKnife.Finder finder, StatesActivity target, Object source )
    {
        View view;
        view = finder.findRequiredView( source, R.id.states_top_left_lyt, "field 'statesWashBusyLyt'" );
        target.statesWashBusyLyt = (LinearLayout) view;

        view = finder.findRequiredView( source, R.id.states_bottom_right_tv, "field 'statesOtherIdleTv'" );
        target.statesOtherIdleTv = (TextView) view;

        view = finder.findRequiredView( source, R.id.states_top_right_lyt, "field 'statesWashIdleLyt'" );
        target.statesWashIdleLyt = (LinearLayout) view;

        view = finder.findRequiredView( source, R.id.states_bottom_left_lyt, "field 'statesOtherBusyLyt'" );
        target.statesOtherBusyLyt = (LinearLayout) view;

        view = finder.findRequiredView( source, R.id.states_top_right_tv, "field 'statesWashIdleTv'" );
        target.statesWashIdleTv = (TextView) view;

        view = finder.findRequiredView( source, R.id.states_top_left_tv, "field 'statesWashBusyTv'" );
        target.statesWashBusyTv = (TextView) view;

        view = finder.findRequiredView( source, R.id.states_bottom_right_lyt, "field 'statesOtherIdleLyt'" );
        target.statesOtherIdleLyt = (LinearLayout) view;

        view = finder.findRequiredView( source, R.id.states_bottom_left_tv, "field 'statesOtherBusyTv'" );
        target.statesOtherBusyTv = (TextView) view;
    }

    /**
     * Nulls every field that inject set, without looking up any view.
     */
    public static void reset( StatesActivity target )
    {
        target.statesWashBusyLyt = null;
        target.statesOtherIdleTv = null;
        target.statesWashIdleLyt = null;
        target.statesOtherBusyLyt = null;
        target.statesWashIdleTv = null;
        target.statesWashBusyTv = null;
        target.statesOtherIdleLyt = null;
        target.statesOtherBusyTv = null;
    }
}
