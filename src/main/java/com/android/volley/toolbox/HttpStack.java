/*
 * Contract for a pluggable transport that runs a Volley request with extra headers and returns the
 * raw Apache HttpResponse.
 */
package com.android.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;

public interface HttpStack {
    /**
     * 执行一个HTTP请求并返回一个HTTP reponse
     */
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
        throws IOException, AuthFailureError;
}
