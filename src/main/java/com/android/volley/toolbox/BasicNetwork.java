/*
 * Sends a request through the HttpStack, reads the whole body into memory and copies the headers
 * into a case-insensitive map, returning a NetworkResponse only for a 2xx status. A socket timeout
 * loops back for another attempt while the request's retry policy grants one; HurlStack reads that
 * policy's current timeout on each attempt, so each retry waits longer.
 */
package com.android.volley.toolbox;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * A Network over an HttpStack: retries timeouts as the request's policy allows,
 * and turns a status outside 2xx into a ServerError that holds the answer.
 */
public class BasicNetwork implements Network {
    private final HttpStack httpStack;

    public BasicNetwork(HttpStack httpStack) {
        this.httpStack = httpStack;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        // The loop repeats only through the timeout branch. With the default policy of 10000 ms,
        // one retry and multiplier 1, the first attempt waits 10000 ms, the retry waits 20000 ms,
        // and a second timeout throws NoConnectionError.
        while (true) {
            HttpResponse httpResponse;
            byte[] data;
            try {
                httpResponse = httpStack.performRequest(request, Collections.<String, String>emptyMap());
                data = httpResponse.getEntity() == null
                        ? new byte[0] : EntityUtils.toByteArray(httpResponse.getEntity());
            } catch (SocketTimeoutException e) {
                if (request.getRetryPolicy().retry()) {
                    continue;
                }
                throw new NoConnectionError(e);
            } catch (IOException e) {
                throw new NoConnectionError(e);
            }
            // A header name repeated in the answer keeps only its last value here.
            Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
            for (Header header : httpResponse.getAllHeaders()) {
                headers.put(header.getName(), header.getValue());
            }
            int status = httpResponse.getStatusLine().getStatusCode();
            NetworkResponse response = new NetworkResponse(status, data, headers);
            // A status such as 304 or 404 becomes a ServerError that still carries the body and
            // headers.
            if (status < 200 || status > 299) {
                throw new ServerError(response);
            }
            return response;
        }
    }
}
