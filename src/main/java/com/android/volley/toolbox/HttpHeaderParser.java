package com.android.volley.toolbox;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;

import java.util.Map;

/**
 * Reads the parts of response headers that requests need.
 */
public class HttpHeaderParser {

    /** Cache metadata of a response: body, ETag and headers. Nothing is kept, so it is already expired. */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = response.headers.get("ETag");
        entry.responseHeaders = response.headers;
        return entry;
    }

    /** The charset named in Content-Type, else UTF-8 (the JSON default). */
    public static String parseCharset(Map<String, String> headers) {
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=", 2);
                if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
                    return pair[1].trim().replace("\"", "");
                }
            }
        }
        return "UTF-8";
    }
}
