package com.android.volley;

/**
 * Base class of every error a request can end with.
 */
public class VolleyError extends Exception {
    /** The server's answer when it sent one, else null. */
    public final NetworkResponse networkResponse;

    public VolleyError() {
        networkResponse = null;
    }

    public VolleyError(NetworkResponse response) {
        networkResponse = response;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }
}
