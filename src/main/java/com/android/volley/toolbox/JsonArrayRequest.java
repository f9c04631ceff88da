/*
 * GET request whose response body is parsed into an org.json JSONArray. The bytes are decoded with
 * the charset named in the response headers. Decoding failures and JSON failures both become
 * ParseError responses instead of thrown exceptions.
 */
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayRequest extends JsonRequest<JSONArray> {

    /**
     * Creates a new request.
     * @param url URL to fetch the JSON at
     */
    public JsonArrayRequest(String url, Response.Listener<JSONArray> listener,
                            Response.ErrorListener errorListener) {
        // Always GET with a null body; only the URL and callbacks vary.
        super(Method.GET, url, null, listener, errorListener);
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        Response<JSONArray> result;
        try {
            String jsonString =
                    new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // Cache metadata is taken from the response headers.
            result = Response.success(new JSONArray(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JSONException je) {
            result = Response.error(new ParseError(je));
        }

        return result;
    }
}
