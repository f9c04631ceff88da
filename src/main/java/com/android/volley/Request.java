package com.android.volley;

import java.util.Collections;
import java.util.Map;

/**
 * Base class of a request sent through the RequestQueue. T is the parsed answer.
 */
public abstract class Request<T> {

    /** HTTP methods, as the screens pass them. */
    public interface Method {
        int GET = 0;
        int POST = 1;
        int PUT = 2;
    }

    private final int method;
    private final String url;
    private final Response.ErrorListener errorListener;
    private DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(10000, 1, 1f);
    private Object tag;
    private volatile boolean canceled;
    private volatile String token;
    private volatile String receivedCookie;
    private volatile String cookie;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /** Extra request headers; by default the Cookie header when a cookie is set, else none. */
    public Map<String, String> getHeaders() throws AuthFailureError {
        return cookie == null ? Collections.<String, String>emptyMap() : Collections.singletonMap("Cookie", cookie);
    }

    /** Body bytes, or null to send no body. */
    public byte[] getBody() {
        return null;
    }

    public String getBodyContentType() {
        return "application/octet-stream";
    }

    public DefaultRetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public void setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** Marks the request so that nothing is delivered for it. */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** Value of the token header sent with the request, or the token the server answered. */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** Sets the cookie sent with the request, or null to send none. */
    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    /** Stores the cookie the server set. */
    public void setGetCookie(String cookie) {
        this.receivedCookie = cookie;
    }

    /** Parses the raw answer, on a worker thread. */
    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    /** Hands the parsed answer to the listener, on the main thread. */
    protected abstract void deliverResponse(T response);

    /** Hands an error to the error listener, on the main thread. */
    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
