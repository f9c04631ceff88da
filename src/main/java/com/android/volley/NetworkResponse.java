package com.android.volley;

import java.util.Map;

/**
 * Raw answer of the server: status, body and headers.
 */
public class NetworkResponse {
    /** HTTP status code. */
    public final int statusCode;

    /** Body bytes, empty when there is none. */
    public final byte[] data;

    /** Response headers, with case-insensitive names. */
    public final Map<String, String> headers;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }
}
