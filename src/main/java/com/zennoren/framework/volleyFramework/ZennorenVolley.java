package com.zennoren.framework.volleyFramework;

import android.content.Context;

/**
 * Passes every argument straight to BaseVolley. data becomes the request body and responseCls is
 * the class used for Gson responses.
 */
public class ZennorenVolley extends BaseVolley {
	/*
	 * 
	 * @param position 数据索引
	 * 
	 * @param context 当前上下文
	 * 
	 * @param method 请求方式
	 * 
	 * @param url 请求URL
	 * 
	 * @param cookie cookie
	 * 
	 * @param requestType 请求类型
	 * 
	 * @param data 正文参数
	 * 
	 * @param responseType 回馈类型
	 * 
	 * @param responseCls 回馈类型获得指定class,针对Gson直接返回Java对象
	 * 
	 * @param responseCallBack 该请求的回馈
	 */
	public ZennorenVolley(Context context, String url, int method, String cookie, Token token, int requestType, int responseType, Object data, Class responseCls, int position, ResponseCallBack responseCallBack) {
		super(context, url,method, cookie, token,  requestType, responseType, data, responseCls, position, responseCallBack);
	}
}
