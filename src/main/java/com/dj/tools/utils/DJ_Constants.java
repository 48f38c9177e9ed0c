/*
 * Holds mutable static settings shared across the SDK: server hosts, endpoint URLs, and app and
 * channel identifiers. The endpoint URLs start empty and are filled only by initURL. It appends
 * fixed paths to whatever URL_HOST holds when it is called, so the host must be set first and
 * initURL must run again after each host change.
 */
package com.dj.tools.utils;

/**
 * @ClassName: DJ_Constants
 * @Description:配置类
 */
public class DJ_Constants {

    // SplashActivity开屏资源图片
    public static final String SPLASH_PIC_ASSETS = "dj_photo";
    //host
    public static String URL_HOST = "";
    /*************** 发行服务器 **************/
    public static String URL_HOST_BX = "https://api.publisher.example";
    /*************** 合作服务器 **************/
    public static String URL_HOST_IZ = "https://sdk.api.partner.example";
    /*************** 测试服务器 **************/
    public static String URL_HOST_TEST = "https://test.publisher.example";

    /**
     * 固定地址使用时，前面加 URL_HOST
     **/
    public static String URL_INIT = "";
    //登录接口
    public static String URL_LOGIN = "";
    //登录验证
    public static String URL_LOGIN_CHECK = "";
    //支付接口
    public static String URL_PAY = "";
    /**
     * 支付回调
     * 为回调游戏方接口加上“appId/sdkChannel”后缀
     **/
    public static String URL_PAY_CALLBACK = "";

    /**
     * Set by initURL to the bare host with no path added.
     */
    public static String URL_GET_TYPE = "";
    //角色上报
    public static String URL_ROLE_REPORT = "";

    /**
     * Name of a config file.
     */
    public static String DJ_GAME_CONFIG = "dj_params.json";

    /**
     * SDK版本号
     **/
    public static String DJ_SDK_VERSION = "1.0.0";
    /**
     * 游戏App_ID
     **/
    public static String APP_ID = "";
    /**
     * 渠道ID
     **/
    public static String CHANNEL_ID = "";
    /**
     * 融合渠道标识
     **/
    public static String CHANNEL_CODE = "";
    /**
     * 方案ID
     **/
    public static String PLAN_ID = "0";


    /**
     * For example, with URL_HOST "H", URL_LOGIN becomes "H/djapi/login" and URL_PAY_CALLBACK
     * becomes "H/djapi/payNotify".
     */
    public static void initURL() {
        URL_INIT = URL_HOST + "/djapi/init";
        URL_LOGIN = URL_HOST + "/djapi/login";
        URL_LOGIN_CHECK = URL_HOST + "/djapi/validateLogin";
        URL_PAY = URL_HOST + "/djapi/payRequest";
        URL_PAY_CALLBACK = URL_HOST + "/djapi/payNotify";
        URL_GET_TYPE = URL_HOST;
        URL_ROLE_REPORT = URL_HOST + "/djapi/updateRoleInfo";
    }
}
