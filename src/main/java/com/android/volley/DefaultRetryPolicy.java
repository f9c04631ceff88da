package com.android.volley;

/**
 * Timeout and retry count of one request; the timeout grows by the backoff
 * multiplier on each retry.
 */
public class DefaultRetryPolicy {
    private int currentTimeoutMs;
    private int retriesLeft;
    private final float backoffMultiplier;

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        this.currentTimeoutMs = initialTimeoutMs;
        this.retriesLeft = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    /** Connect and read timeout for the next attempt, in ms. */
    public int getCurrentTimeout() {
        return currentTimeoutMs;
    }

    /** Uses up one retry; false when none is left. */
    public boolean retry() {
        if (retriesLeft <= 0) {
            return false;
        }
        retriesLeft--;
        currentTimeoutMs += (int) (currentTimeoutMs * backoffMultiplier);
        return true;
    }
}
