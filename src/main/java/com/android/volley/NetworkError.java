package com.android.volley;

/**
 * The request could not be sent or its answer not read.
 */
public class NetworkError extends VolleyError {
    public NetworkError() {
        super();
    }

    public NetworkError(Throwable cause) {
        super(cause);
    }
}
