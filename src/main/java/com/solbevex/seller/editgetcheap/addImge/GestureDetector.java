/*
 * Declares a touch contract: callers feed it MotionEvents, ask whether it is scaling, and register
 * an OnGestureListener.
 */
package com.solbevex.seller.editgetcheap.addImge;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean isScaling();

    boolean onTouchEvent(final MotionEvent ev);

    void setOnGestureListener(final OnGestureListener listener);
}
