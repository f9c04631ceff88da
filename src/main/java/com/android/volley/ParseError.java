package com.android.volley;

/**
 * The server's answer could not be parsed.
 */
public class ParseError extends VolleyError {
    public ParseError(Throwable cause) {
        super(cause);
    }
}
