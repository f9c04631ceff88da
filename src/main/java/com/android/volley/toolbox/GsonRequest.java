/*
 * JSON request that turns response bodies into a target class with one shared Gson instance. Each
 * constructor fixes the request body (a serialized object, a ready string or none) and the target
 * class. parseNetworkResponse passes any set-cookie and access-token header values to setGetCookie
 * and setToken, then decodes the body as UTF-8 and deserializes it. getHeaders adds If-None-Match
 * from update_at whenever that value is set.
 */
package com.android.volley.toolbox;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GsonRequest<T> extends JsonRequest<T> {

    private static final String SET_COOKIE_KEY = "set-cookie";
    private static final String ACCESS_TOKEN = "access-token";
    private static final String IF_NOT_MATCHES = "If-None-Match";

    /**
     * The same Gson instance serializes request bodies and parses responses for every request.
     */
    public static final Gson mGson = new Gson();

    private Class<T> clazz;
    /**
     * Sent as If-None-Match by getHeaders; while null, that header is left out.
     */
    private String update_at;

    /**
     * Makes a request whose body is the given object serialized to JSON.
     *
     * @param url URL of the request to make
     * @param clazz Request object, serialized with Gson
     * @param tokenClazz Response class object, for Gson's reflection
     */
    public GsonRequest(int method, String url, T clazz, Class<T> tokenClazz,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // The request object is serialized to JSON here and becomes the body string.
        super(method, url, mGson.toJson(clazz), listener, errorListener);
        Log.i("Gson","body:"+ mGson.toJson(clazz));
        Log.i("URL","url:"+ url);
        this.clazz = tokenClazz;
    }

    /**
     * Takes an already built body string and sends it as given.
     */
    public GsonRequest(int method, String url, String params, Class<T> tokenClazz,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.clazz = tokenClazz;
    }

    public GsonRequest(String url, Class<T> clazz, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(url, null, listener, errorListener);
        Log.i("URL","url:"+ url);
        this.clazz = clazz;
    }


    public GsonRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        // The body string is null, so only the URL, method and target class matter.
        super(method, url, null, listener, errorListener);
        Log.i("URL","url:"+ url);
        this.clazz = clazz;
    }


    // 重写父类的解析方法
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> mResponse;
        try {
            Map<String, String> headersMap = response.headers;
            // A missing or empty header map is swapped for an empty HashMap, so the lookups below
            // need no null checks.
            if (headersMap == null || headersMap.equals(Collections.emptyMap())) {
                headersMap = new HashMap<String, String>();
            }
            if (headersMap.containsKey(SET_COOKIE_KEY)) {
                String header = headersMap.get(SET_COOKIE_KEY);
                // Empty header values are not passed on.
                if (header.length() > 0) {
                    setGetCookie(header);
                }
            } else {
                Log.i("MyCookie", "false");
            }

            if (headersMap.containsKey(ACCESS_TOKEN)) {
                String header = headersMap.get(ACCESS_TOKEN);
                if (header.length() > 0) {
                    setToken(header);
                }
            }

            // The body is always decoded as UTF-8, whatever charset the headers name;
            // UnsupportedEncodingException is caught below.
            String json = new String(
                    response.data, "UTF-8");
            Log.i("GetValue","Value:"+json);
            // Malformed JSON throws JsonSyntaxException, which, like the encoding error, becomes a
            // ParseError response with no result or cache entry.
            mResponse = Response.success(mGson.fromJson(json, clazz),
                    HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException e) {
            // 返回一个错误信息
            mResponse = Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            mResponse = Response.error(new ParseError(e));
        }

        return mResponse;

    }



    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Copying the inherited headers into a new HashMap lets If-None-Match be added even when
        // the parent returns a read-only map.
        Map<String, String> headers = new HashMap<String, String>(super.getHeaders());
        if (null != getUpdate_at()) {
            headers.put(IF_NOT_MATCHES, getUpdate_at());
        }
        return headers;
    }

    public String getUpdate_at() {
        return update_at;
    }

    public void setUpdate_at(String update_at) {
        this.update_at = update_at;
    }
}
