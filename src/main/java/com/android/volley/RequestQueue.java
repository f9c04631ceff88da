package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests on a small pool of worker threads and delivers their answers
 * on the main thread.
 */
public class RequestQueue {

    /** Chooses the requests that cancelAll cancels. */
    public interface RequestFilter {
        boolean apply(Request<?> request);
    }

    private final Network network;
    private final Set<Request<?>> current = new HashSet<Request<?>>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "volley-network");
        thread.setDaemon(true);
        return thread;
    });

    public RequestQueue(Network network) {
        this.network = network;
    }

    /** Sends the request; its answer is posted to the main thread. */
    public void add(final Request<?> request) {
        synchronized (current) {
            current.add(request);
        }
        executor.execute(() -> run(request));
    }

    private <T> void run(final Request<T> request) {
        Response<T> response;
        if (request.isCanceled()) {
            response = null;
        } else {
            try {
                response = request.parseNetworkResponse(network.performRequest(request));
            } catch (VolleyError e) {
                response = Response.error(e);
            } catch (RuntimeException e) {
                response = Response.error(new VolleyError(e));
            }
        }
        final Response<T> result = response;
        mainHandler.post(() -> {
            synchronized (current) {
                current.remove(request);
            }
            if (result == null || request.isCanceled()) {
                return;
            }
            if (result.isSuccess()) {
                request.deliverResponse(result.result);
            } else {
                request.deliverError(result.error);
            }
        });
    }

    /** Cancels every pending request that the filter applies to. */
    public void cancelAll(RequestFilter filter) {
        synchronized (current) {
            for (Request<?> request : current) {
                if (filter.apply(request)) {
                    request.cancel();
                }
            }
        }
    }

    /** Cancels every pending request whose tag equals the given one. */
    public void cancelAll(final Object tag) {
        cancelAll(request -> request.getTag() != null && request.getTag().equals(tag));
    }
}
