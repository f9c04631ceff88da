/*
 * Supplies the JSON body and its content type for subclasses, which still parse the answer
 * themselves, and hands a parsed result to an optional success listener.
 */
package com.android.volley.toolbox;

import com.android.volley.Request;
import com.android.volley.Response;

import java.nio.charset.StandardCharsets;

/**
 * A request whose body, if any, is a JSON string.
 */
public abstract class JsonRequest<T> extends Request<T> {

    private final Response.Listener<T> listener;
    private final String requestBody;

    /** The listener may be null. */
    public JsonRequest(int method, String url, String requestBody, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.requestBody = requestBody;
    }

    /** A GET without a body, or a POST with one. */
    public JsonRequest(String url, String requestBody, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        // The method follows the body: a null body gives GET, and any other body, even an empty
        // string, gives POST.
        this(requestBody == null ? Method.GET : Method.POST, url, requestBody, listener, errorListener);
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public byte[] getBody() {
        // Encodes as UTF-8 to match the charset named in getBodyContentType. A null body makes
        // HurlStack send none.
        return requestBody == null ? null : requestBody.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }
}
