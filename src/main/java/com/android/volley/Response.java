package com.android.volley;

public class Response<T> {
    /** Callback interface for delivering parsed responses. */
    public interface Listener<T>{
        /** 当一个回应发送回来时回调 */
        public void onResponse(T response);
    }

    // 错误回调接口
    public interface ErrorListener {
        public void onErrorResponse(VolleyError error);
    }

    /** Returns a successful response containing the parsed result. */
    // 返回一个包含了当前请求操作结果的T类型实例
    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        return new Response<T>(result, cacheEntry);
    }

    /** Returns a failed response containing the given error.
    返回包含一个错误的响应实例*/
    public static <T> Response<T> error( VolleyError error) {
        return new Response<T>(error);
    }

    /** Parsed response, or null in the case of error. */
    public final T result;

    /** Cache metadata for this response, or null in the case of error. 请求的缓存信息*/
    public final Cache.Entry cacheEntry;

    /** Detailed error information, or null on success. 错误信息的详细对象*/
    public final VolleyError error;

    /** True if this response was a soft-expired one and a second one MAY be coming. 表示是否为一个软过期的回复，第二个回复可能到来*/
    public boolean intermediate = false;

    /** 没有错误时返回true */
    public boolean isSuccess() {
        return error == null;
    }

    // 成功时的响应信息设置
    private Response(T result, Cache.Entry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    // 发生错误的响应
    private Response(VolleyError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }



}
