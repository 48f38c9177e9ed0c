package com.dj.tools.utils;

/**
 * @ClassName: DJ_ResponseResultVO
 * @Description: 1、返回代码(code)
 *               2、返回信息(msg)：对返回结果的基本描述
 *               3、交易类型(transType)
 *               4、用户ID(userId)
 *               5、票据(token)
 *               6、订单号(orderId)
 *               7、附加信息(ext)：请求透传的信息
 *
 */
public class DJ_ResponseResultVO {

    //代码
    public int code;
    //返回信息
    public String msg;
    //交易类型(transType)
    public String transType;
    //附带对象
    public Object obj;

    //用户ID(userId)
    public String userId;
    //票据(token)
    public String token;
    //订单号(orderId)
    public String orderId;
    //("Ext")商户透传信息
    public String ext;
    //("CreateTime")，创建
    public String createTime;
    //("Imei") mobileId("MobileId")：
    public String imei;
    /**
     * Filled from the "MobileId" key. org.json matches the key constants below case-sensitively,
     * so "Code" and "code" are different keys. A missing key leaves its field at 0 or null.
     */
    public String mobileId;

    // 返回代码
    public static final String CODE = "Code";
    // 返回信息
    public static final String MESSAGE = "Msg";
    // 交易类型(transType)
    public static final String TRANSTYPE = "TransType";
    // 用户ID(userId)
    public static final String USERID = "UserId";
    // 票据(token)
    public static final String TOKEN = "Token";
    // 订单号(orderId)
    public static final String ORDERID = "OrderId";
    // 商户透传信息
    public static final String EXT = "Ext";
    // 创建时间
    public static final String CREATETIME = "CreateTime";
    // imei
    public static final String IMEI = "Imei";
    // mobileId
    public static final String MOBILEID = "MobileId";

}
