/*
 * Volley error for server failures, optionally carrying the NetworkResponse received.
 */
package com.android.volley;

public class ServerError extends VolleyError {

    public ServerError(NetworkResponse response) {
        super(response);
    }

    public ServerError() {
        super();
    }
}
