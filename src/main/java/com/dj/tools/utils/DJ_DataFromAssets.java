/*
 * Reads the "mode" setting through DJ_Utils.getConfig. From it, it picks the server host and the
 * logging and toast switches, rebuilds the endpoint URLs, works out the payment callback URL and
 * starts a web init request. The constructor runs all of this, so the global state in
 * DJ_Constants, DJ_Log and DJ_ToastUtils changes as soon as an instance is created. The init
 * failure callback can move to another host and retry, and the frequency field limits how often
 * that happens.
 */
package com.dj.tools.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.dj.tool.utils.message.DJ_ToastUtils;
import com.dj.tools.manager.DJ_Callback;
import com.dj.tools.manager.DJ_LoginInit;
import com.dj.tools.manager.DJ_Utils;

public class DJ_DataFromAssets {

    private Activity mActivity;
    /**
     * 99 matches no case, so with no usable config the default branch applies.
     */
    private int mode = 99;
    /**
     * Counts init requests sent, the first one included.
     */
    private int frequency = 0;

    // 扩展参数
    private String channelCallbackUrl;
    /**
     * Each of these holds the config value looked up by the key passed to its setter, not the
     * argument itself.
     */
    private String mReservedParam1;
    private String mReservedParam2;
    private String mReservedParam3;

    private DJ_LoginInit init;


    public String getmReservedParam1() {
        return mReservedParam1;
    }

    public void setmReservedParam1(String mReservedParam1) {
        // The "" + concatenation turns a null argument into the key "null".
        this.mReservedParam1 = DJ_Utils.getConfig(mActivity, "" + mReservedParam1);
    }

    public String getmReservedParam2() {
        return mReservedParam2;
    }

    public void setmReservedParam2(String mReservedParam2) {
        this.mReservedParam2 = DJ_Utils.getConfig(mActivity, "" + mReservedParam2);
    }

    public String getmReservedParam3() {
        return mReservedParam3;
    }

    public void setmReservedParam3(String mReservedParam3) {
        this.mReservedParam3 = DJ_Utils.getConfig(mActivity, "" + mReservedParam3);
    }


    /**
     * Stores the Activity before initData, whose config lookups need it.
     */
    public DJ_DataFromAssets(Activity paramActivity) {
        mActivity = paramActivity;
        initData(paramActivity);
    }

    public void initData(Activity paramActivity) {
        mActivity = paramActivity;

        // If the setting is empty, mode keeps its current value, which is 99 on the first call.
        String modeString = DJ_Utils.getConfig(paramActivity, "mode");
        if (!TextUtils.isEmpty(modeString)) {
            try {
                // A non-number such as "abc" throws NumberFormatException, which is caught, and
                // mode stays as it was.
                mode = Integer.valueOf(modeString);
            } catch (Exception e) {
                e.printStackTrace();
                DJ_Log.e("mode获取异常,为初始值0,正式环境");
            }
        }

        // Runs even when parsing failed, using whatever mode now holds.
        initMode();

    }

    private void initMode() {
        // Modes 0, 3 and the default use URL_HOST_BX; modes 1, 4 and 5 use URL_HOST_IZ; mode 2
        // uses URL_HOST_TEST. Debug logging is on for 2, 3 and 4, and toasts are off only for 5
        // and the default.
        switch (mode) {
            case 0:
                // 发行_正式
                DJ_Log.isDebug = false;
                DJ_ToastUtils.isShow = true;
                DJ_Constants.URL_HOST = DJ_Constants.URL_HOST_BX;
                break;
            case 1:
                // 合作_正式
                DJ_Log.isDebug = false;
                DJ_ToastUtils.isShow = true;
                DJ_Constants.URL_HOST = DJ_Constants.URL_HOST_IZ;
                break;
            case 2:
                // 测试
                DJ_Log.isDebug = true;
                DJ_ToastUtils.isShow = true;
                DJ_Constants.URL_HOST = DJ_Constants.URL_HOST_TEST;
                break;
            case 3:
                // 发行_测试
                DJ_Log.isDebug = true;
                DJ_ToastUtils.isShow = true;
                DJ_Constants.URL_HOST = DJ_Constants.URL_HOST_BX;
                break;
            case 4:
                // 合作_测试
                DJ_Log.isDebug = true;
                DJ_ToastUtils.isShow = true;
                DJ_Constants.URL_HOST = DJ_Constants.URL_HOST_IZ;
                break;
            case 5:
                // 提测
                DJ_Log.isDebug = false;
                DJ_ToastUtils.isShow = false;
                DJ_Constants.URL_HOST = DJ_Constants.URL_HOST_IZ;
                break;
            default:
                // 发行_正式
                DJ_Log.isDebug = false;
                DJ_ToastUtils.isShow = false;
                DJ_Constants.URL_HOST = DJ_Constants.URL_HOST_BX;
                break;
        }

        // Has to follow the host choice, or every endpoint keeps the previous host.
        DJ_Constants.initURL();

        // A configured callback URL takes precedence over the derived one.
        channelCallbackUrl = DJ_Utils.getConfig(mActivity, "channelCallbackUrl");
        if (TextUtils.isEmpty(channelCallbackUrl)) {
            // For example, host "H", APP_ID "a" and CHANNEL_ID "c" give "H/djapi/payNotify/a/c".
            channelCallbackUrl = DJ_Constants.URL_PAY_CALLBACK + "/" + DJ_Constants.APP_ID + "/" + DJ_Constants.CHANNEL_ID;
            DJ_Log.d("url Init:" + channelCallbackUrl);
        }
        init = new DJ_LoginInit(mActivity, new DJ_Callback() {
            @Override
            public void onSuccess(String msg) {

            }

            @Override
            public void onFailed(int code, String msg) {
                // Only code -2 can lead to a retry; any other failure just shows its message.
                switch (code) {
                    case -2:
                        // With frequency at 1 after the first request, one -2 failure in mode 1 or
                        // 4 retries once and raises it to 2, so a further -2 failure shows the
                        // message instead.
                        if (frequency < 2 && (mode == 1 || mode == 4)) {
                            // 切换备用地址重试
                            DJ_Constants.URL_HOST = "http://203.0.113.10:81";
                            // Rebuilds the endpoints for the new host before the retry sends
                            // anything.
                            DJ_Constants.initURL();
                            init.Init_Web();
                            frequency++;
                        } else {
                            DJ_ToastUtils.show(mActivity, msg);
                        }
                        break;
                    default:
                        DJ_ToastUtils.show(mActivity, msg);
                        break;
                }

            }

            @Override
            public void onCancel() {

            }
        });
        // Sends the first init request with the URLs built above.
        init.Init_Web();
        frequency++;
    }

    public String getChannelCallbackUrl() {
        return channelCallbackUrl;
    }

    /**
     * Stores the value directly, with no config lookup, unlike the reserved-parameter setters.
     */
    public void setChannelCallbackUrl(String channelCallbackUrl) {
        this.channelCallbackUrl = channelCallbackUrl;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Only stores the value; the host, URLs and flags change only when initData runs again.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        return "DataFromAssets [mode=" + mode + ", channelCallbackUrl=" + channelCallbackUrl + ", mReservedParam1=" + mReservedParam1
                + ", mReservedParam2=" + mReservedParam2 + ", mReservedParam3=" + mReservedParam3 + "]";
    }

}
