package com.solbevex.seller.server.response.bean;

/**
 * 界面只判断请求成功，不读取返回内容
 */
public class ModifyPwdResponse {
}
