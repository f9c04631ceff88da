package com.android.volley.toolbox;

/**
 * Holds the token header name for an HttpClient-based stack; the queue sends
 * requests through HurlStack.
 */
public class HttpClientStack {
    /** Name of the header that carries the request's token. */
    public static String HEADER_TOKEN;
}
