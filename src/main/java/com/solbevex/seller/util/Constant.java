/*
 * Collects the server endpoints the seller app calls, each formed by appending a relative API path
 * to one private base address, so changing the base moves every endpoint together. Some constants
 * already carry query parameters, and orderVerifyUrl ends in "order_no=" so callers must append
 * the order number to it. Several pairs share a path and differ only in a filter, such as orders
 * with today=true, comments with is_read=false, or the cheap-deal listing with condition=history
 * or condition=success.
 */
package com.solbevex.seller.util;

public class Constant {
	/**
	 * The base must end in "/" because every path below is concatenated straight after it with no
	 * separator; being private, it is reached from outside only through the constants built on it.
	 */
	private static final String ADDR = "https://203.0.113.10/";

	/**
	 * Drops the last character, the trailing "/", giving the bare base; this stays correct only
	 * while ADDR ends in exactly one slash, otherwise a real character would be cut off.
	 */
	public static final String addr = ADDR.substring(0, ADDR.length()-1);
	/**
	 * 登录账号
	 */
	public static final String loginUrl = ADDR+"api/v1/businessman/login.json";
	/**
	 * 未读订单数
	 */
	public static final String unreadOrderNumUrl = ADDR+"api/v1/order_for_businessman/count.json?read=unread";
	/**
	 * 我的订单
	 */
	public static final String orderUrl = ADDR+"api/v1/order_for_businessman/orders.json";
	/**
	 * 当日订单
	 */
	public static final String orderTodayUrl = ADDR+"api/v1/order_for_businessman/orders.json?today=true";
	/**
	 * 订单验证
	 */
	public static final String orderVerifyUrl = ADDR+"api/v1/order_for_businessman/qrcode_scan.json?order_no=";
	/**
	 * 设置订单为已读
	 */
	public static final String setOrderReadedUrl = ADDR+"api/v1/order_for_businessman/read.json";
	/**
	 * 我的商品
	 */
	public static final String myProductUrl = ADDR+"api/v1/product_for_businessman.json";
	/**
	 * 点评
	 */
	public static final String commentUrl = ADDR+"api/v1/comment_for_businessman.json";
	/**
	 * 未读点评
	 */
	public static final String unReadCommentUrl = ADDR+"api/v1/comment_for_businessman.json?is_read=false";
	/**
	 * 未读点评数量
	 */
	public static final String unreadCountUrl = ADDR+"api/v1/comment_for_businessman/unread_count.json";
	/**
	 * 发送意见反馈
	 */
	public static final String feedBackUrl = ADDR+"api/v1/feedback/businessman";
	/**
	 * 广告图片
	 */
	public static final String adImgUrl = ADDR+"api/v1/adversiting/businessman.json";
	/**
	 * 捡便宜
	 */
	public static final String editGetCheapUrl = ADDR+"api/v1/jianpianyi_for_businessman.json";
	
	/**
	 * 捡便宜补发
	 */
	public static final String resendUrl = ADDR+"api/v1/jianpianyi_for_businessman/resend.json";
	/**
	 * 捡便宜历史
	 */
	public static final String getCheapHistory = ADDR+"api/v1/jianpianyi_for_businessman.json?condition=history";
	/**
	 * 捡便宜已领取
	 */
	public static final String getCheapSuccess = ADDR+"api/v1/jianpianyi_for_businessman.json?condition=success";
	/**
	 * 修改密码
	 */
	public static final String modifyPwdUrl = ADDR+"api/v1/businessman/password.json";
	
	/**
	 * 加盟我们
	 */
	public static final String joinUsUrl = ADDR+"api/v1/joinus.json";
	
	/** 清算订单 */
	public static final String myClearingOrderUrl = ADDR+"api/v1/businessman/clearing_order.json";
	
	/** vip用户 */
	public static final String vipUserUrl = ADDR+"api/v1/vip_for_businessman/vip_users.json";
	/** 终止vip */
	public static final String terminationVipUserUrl = ADDR+"api/v1/vip_for_businessman/vip_users.json?vip=false";
	/** 开通vip */
	public static final String joinVipUrl = ADDR+"api/v1/vip_for_businessman.json";
	/** 退出vip */
	public static final String exitVipUrl = ADDR+"api/v1/vip_for_businessman/exit.json";
	
	/** 我的消息 */
	public static final String myMsgUrl = ADDR+"api/v1/businessman/notifications.json";
	/** 营业状态更新 */
	public static final String statesUpdateUrl = ADDR+"api/v1/businessman/busy.json";
	
}
