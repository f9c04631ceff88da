/*
 * Performs one HTTP exchange over HttpURLConnection and wraps the result as an Apache HttpResponse
 * for BasicNetwork. Timeouts come from the request's retry policy. Headers are merged from the
 * request, the extra map and the token. A body is written only for POST and PUT. The whole answer
 * body is read into memory before the connection is disconnected, so the returned response no
 * longer depends on the connection.
 */
package com.android.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * An HttpStack over HttpURLConnection.
 */
public class HurlStack implements HttpStack {
    /** Name of the header that carries the request's token; sent when both are set. */
    public static String HEADER_TOKEN;

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            // Connect and read timeouts both use the policy's current value, which grows after
            // each retry in BasicNetwork.
            int timeoutMs = request.getRetryPolicy().getCurrentTimeout();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setUseCaches(false);

            // Merge order sets precedence: additionalHeaders override request headers of the same
            // name, and the token header overrides both.
            Map<String, String> headers = new HashMap<String, String>(request.getHeaders());
            headers.putAll(additionalHeaders);
            String headerToken = HEADER_TOKEN;
            if (headerToken != null && request.getToken() != null) {
                headers.put(headerToken, request.getToken());
            }
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }

            // Any method value other than POST or PUT, including unknown ones, is sent as GET
            // without a body.
            switch (request.getMethod()) {
                case Request.Method.POST:
                    connection.setRequestMethod("POST");
                    writeBody(connection, request);
                    break;
                case Request.Method.PUT:
                    connection.setRequestMethod("PUT");
                    writeBody(connection, request);
                    break;
                default:
                    connection.setRequestMethod("GET");
                    break;
            }

            int status = connection.getResponseCode();
            // The status line always reports HTTP/1.1, whatever protocol the server used.
            BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(
                    new ProtocolVersion("HTTP", 1, 1), status, connection.getResponseMessage()));
            // HttpURLConnection throws from getInputStream for 4xx and 5xx, so those bodies come
            // from the error stream. That stream may be null, and then the body is empty.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            response.setEntity(new ByteArrayEntity(readAll(in)));
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // HttpURLConnection lists the status line under a null key, which is skipped. Each
                // value of a repeated header becomes its own header.
                if (header.getKey() != null) {
                    for (String value : header.getValue()) {
                        response.addHeader(new BasicHeader(header.getKey(), value));
                    }
                }
            }
            return response;
        } finally {
            connection.disconnect();
        }
    }

    private static void writeBody(HttpURLConnection connection, Request<?> request) throws IOException {
        byte[] body = request.getBody();
        // A null body sends no output and no Content-Type header.
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", request.getBodyContentType());
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
        }
    }

    /**
     * Copies the stream in 4096-byte chunks until end of stream, then closes it. A null stream
     * gives an empty array.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }
}
