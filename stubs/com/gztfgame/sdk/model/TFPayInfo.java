/*
 * Stand-in for the publisher SDK (com.gztfgame.sdk): the order being paid, filled by
 * TFSDK.orderinfo from the order the game sends.
 */
package com.gztfgame.sdk.model;

import org.json.JSONObject;

public class TFPayInfo {

	private static TFPayInfo instance;

	private String extra, notify_url, total_fee, server_id, serverName, role_name, cp_trade_id,
			role_id, pay_type, productId, productName;

	public static TFPayInfo getInstance() {
		if (instance == null) {
			instance = new TFPayInfo();
		}
		return instance;
	}

	public void setOrder(JSONObject order) {
		extra = order.optString("extra");
		notify_url = order.optString("notify_url");
		total_fee = order.optString("total_fee");
		server_id = order.optString("server_id");
		serverName = order.optString("serverName");
		role_name = order.optString("role_name");
		cp_trade_id = order.optString("cp_trade_id");
		role_id = order.optString("role_id");
		productId = order.optString("ProductId");
		productName = order.optString("ProductName");
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public String getPay_type() {
		return pay_type;
	}

	public String getExtra() {
		return extra;
	}

	public String getNotify_urla() {
		return notify_url;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public String getServer_id() {
		return server_id;
	}

	public String getServerName() {
		return serverName;
	}

	public String getRole_name() {
		return role_name;
	}

	public String getCp_trade_id() {
		return cp_trade_id;
	}

	public String getRole_id() {
		return role_id;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}
}
