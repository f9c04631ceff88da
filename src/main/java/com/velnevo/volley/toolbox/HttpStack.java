package com.velnevo.volley.toolbox;

import com.velnevo.volley.AuthFailureError;
import com.velnevo.volley.Request;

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
