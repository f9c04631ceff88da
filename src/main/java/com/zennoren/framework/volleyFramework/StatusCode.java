package com.zennoren.framework.volleyFramework;

/**
 * @类说明 处理系统级错误
 */
public class StatusCode {
	/**
	 * 
	 * @fieldName 正常返回
	 */
	public final static int SUCCESS = 1;
	/**
	 * 
	 * @fieldName 接口请求失败
	 */
	public final static int FAILD = 0;
}
