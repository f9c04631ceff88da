/*
 * Stand-in for the JPush push client's InstrumentedActivity, which no registry serves as a jar:
 * a plain Activity, so that SplashActivity runs without the push service.
 */
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
