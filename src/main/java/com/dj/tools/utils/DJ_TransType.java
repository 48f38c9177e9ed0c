/*
 * Two values, one for user creation and one for order creation.
 */
package com.dj.tools.utils;

/**
 * 服务器返回的交易类型(TransType)
 */
public enum DJ_TransType {
	CREATE_USER, CREATE_ORDER
}
