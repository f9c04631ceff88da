/*
 * Holds the app's push-message permission name as a string constant.
 */
package com.solbevex.seller.ui;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.solbevex.seller.ui.permission.JPUSH_MESSAGE";
    }
}
