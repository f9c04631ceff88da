package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;

/**
 * A request that answers the body as a String. T is the type of the body
 * object, which is sent as JSON.
 */
public class SubStringRequest<T> extends JsonRequest<String> {

    public SubStringRequest(int method, String url, T body, Response.Listener<String> listener,
                            Response.ErrorListener errorListener) {
        super(method, url, GsonRequest.mGson.toJson(body), listener, errorListener);
    }

    /** Sends the body String as it is. */
    public SubStringRequest(int method, String url, String body, Response.Listener<String> listener,
                            Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }

    public SubStringRequest(int method, String url, Response.Listener<String> listener,
                            Response.ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(new String(response.data, HttpHeaderParser.parseCharset(response.headers)),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }
}
