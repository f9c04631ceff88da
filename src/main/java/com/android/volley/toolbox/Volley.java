package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * Builds the app's request queue.
 */
public class Volley {
    /** A queue that sends requests over HttpURLConnection. */
    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue(new BasicNetwork(new HurlStack()));
    }
}
