package com.android.volley;

/**
 *  an interface encapsulating state-less HTTP network requests.
 * 网络请求接口
 */
public interface Network {
    /**
     * 请求网络 并返回一个结果对象
     *
     * @throws VolleyError on error conditions. 异常时
     */
    public NetworkResponse performRequest(Request<?> request) throws VolleyError;
}
