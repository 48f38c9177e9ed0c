/*
 * Mutable holder for one payment. The game fills it through the setters, and
 * DJ_HttpUtils.getPayInfoRequest copies the fields into the order request.
 */
package com.dj.tools.manager;

/**
 * 支付参数: amount 以分为单位; orderId 是联运服务器下单后返回的 dj 订单号
 */
public class DJ_PayParams {

	/**
	 * The value is in fen, so 600 means 6.00.
	 */
	private int amount;
	private String productId;
	private String productName;
	private String body;
	private String callBackUrl;
	/**
	 * The game's own order number, kept apart from orderId.
	 */
	private String appOrderId;
	private String appExtInfo;
	/**
	 * getPayInfoRequest sends every other field but not this one. It stays null until it is set
	 * after the order has been created.
	 */
	private String orderId;

	/**
	 * Unset String fields are null, and toForm sends them as empty values, for example
	 * ProductName=.
	 */
	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getCallBackUrl() {
		return callBackUrl;
	}

	public void setCallBackUrl(String callBackUrl) {
		this.callBackUrl = callBackUrl;
	}

	public String getAppOrderId() {
		return appOrderId;
	}

	public void setAppOrderId(String appOrderId) {
		this.appOrderId = appOrderId;
	}

	public String getAppExtInfo() {
		return appExtInfo;
	}

	public void setAppExtInfo(String appExtInfo) {
		this.appExtInfo = appExtInfo;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
