package com.android.volley;

/**
 * The request's headers or body could not be built.
 */
public class AuthFailureError extends VolleyError {
}
