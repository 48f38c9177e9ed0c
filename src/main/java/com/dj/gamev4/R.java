package com.dj.gamev4;

public final class R {
    public static final class attr {
        public static final int layout_heightPercent=0x7f010001;
        public static final int layout_marginBottomPercent=0x7f010006;
        public static final int layout_marginEndPercent=0x7f010008;
        public static final int layout_marginLeftPercent=0x7f010003;
        public static final int layout_marginPercent=0x7f010002;
        public static final int layout_marginRightPercent=0x7f010005;
        public static final int layout_marginStartPercent=0x7f010007;
        public static final int layout_marginTopPercent=0x7f010004;
        public static final int layout_maxHeightPercent=0x7f01000b;
        public static final int layout_maxWidthPercent=0x7f01000a;
        public static final int layout_minHeightPercent=0x7f01000d;
        public static final int layout_minWidthPercent=0x7f01000c;
        public static final int layout_paddingBottomPercent=0x7f010010;
        public static final int layout_paddingLeftPercent=0x7f010011;
        public static final int layout_paddingPercent=0x7f01000e;
        public static final int layout_paddingRightPercent=0x7f010012;
        public static final int layout_paddingTopPercent=0x7f01000f;
        public static final int layout_textSizePercent=0x7f010009;
        public static final int layout_widthPercent=0x7f010000;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
    }

    public static final class drawable {
        public static final int blue_shape=0x7f020000;
        public static final int circle_cyan=0x7f020001;
        public static final int circle_red=0x7f020002;
        public static final int float_box=0x7f020003;
        public static final int float_window_menu=0x7f020004;
        public static final int ic_launcher=0x7f020005;
        public static final int icon=0x7f020006;
        public static final int icon_password=0x7f020007;
        public static final int icon_user=0x7f020008;
        public static final int lormetra_logo=0x7f020009;
        public static final int tf_back_holo_light=0x7f02000a;
        public static final int tf_eye100=0x7f02000b;
        public static final int tf_eye101=0x7f02000c;
        public static final int tf_logo_text=0x7f02000d;
        public static final int white_shape=0x7f02000e;
    }

    public static final class id {
        public static final int acc=0x7f080010;
        public static final int acc_line=0x7f08000f;
        public static final int account=0x7f080033;
        public static final int account_line=0x7f080032;
        public static final int activity_tflogin=0x7f08001e;
        public static final int alert_window_imagebtn=0x7f08004a;
        public static final int aotu_login=0x7f080027;
        public static final int bind_button_line=0x7f080007;
        public static final int bind_ph_code=0x7f080004;
        public static final int bind_phone_button=0x7f080005;
        public static final int bind_phone_code_line=0x7f080003;
        public static final int bind_phone_mid=0x7f080006;
        public static final int bind_phone_no_line=0x7f080001;
        public static final int bind_phone_top=0x7f080000;
        public static final int bottom_line=0x7f08002a;
        public static final int btn_bind_phone=0x7f080008;
        public static final int btn_bind_phone_next_time=0x7f080009;
        public static final int btn_line=0x7f080028;
        public static final int btn_login=0x7f080029;
        public static final int btn_next_time=0x7f080049;
        public static final int btn_real_name=0x7f080048;
        public static final int btn_register=0x7f08001d;
        public static final int btn_resetpwd=0x7f08001b;
        public static final int code_button=0x7f08003b;
        public static final int code_line=0x7f080039;
        public static final int login_edit=0x7f080023;
        public static final int login_line=0x7f080022;
        public static final int mid_line=0x7f080021;
        public static final int mk_button=0x7f080034;
        public static final int nomal_register=0x7f08002f;
        public static final int nomal_reset=0x7f08000d;
        public static final int old_pwd=0x7f080014;
        public static final int old_pwd_line=0x7f080013;
        public static final int ph=0x7f080012;
        public static final int ph_bind=0x7f080002;
        public static final int ph_line=0x7f080011;
        public static final int ph_no=0x7f080036;
        public static final int phone_line=0x7f080035;
        public static final int phone_register=0x7f080030;
        public static final int phone_reset=0x7f08000e;
        public static final int pwd_edit=0x7f080024;
        public static final int pwd_line=0x7f08001c;
        public static final int pwd_reset=0x7f08002b;
        public static final int register_back=0x7f08002e;
        public static final int register_button_line=0x7f08003c;
        public static final int register_mid_line=0x7f080031;
        public static final int register_top=0x7f08002d;
        public static final int remember_line=0x7f080025;
        public static final int remember_pwd=0x7f080026;
        public static final int reset_code=0x7f080016;
        public static final int reset_code_button=0x7f080017;
        public static final int reset_code_line=0x7f080015;
        public static final int reset_password_edit=0x7f080019;
        public static final int reset_password_line=0x7f080018;
        public static final int resetpwd_back=0x7f08000c;
        public static final int resetpwd_button_line=0x7f08001a;
        public static final int resetpwd_title_line=0x7f08000b;
        public static final int resetpwd_top=0x7f08000a;
        public static final int tfcode=0x7f08003a;
        public static final int title_line=0x7f080020;
        public static final int top_left=0x7f08001f;
        public static final int verified_acc=0x7f080040;
        public static final int verified_acc_line=0x7f08003f;
        public static final int verified_button_line=0x7f080047;
        public static final int verified_id_edit2=0x7f080046;
        public static final int verified_id_line2=0x7f080045;
        public static final int verified_name_edit=0x7f080044;
        public static final int verified_name_line=0x7f080043;
        public static final int verified_pwd=0x7f080042;
        public static final int verified_pwd_line=0x7f080041;
        public static final int verified_title=0x7f08003e;
        public static final int verified_title_line=0x7f08003d;
        public static final int webView1=0x7f08002c;
    }

    public static final class layout {
        public static final int activity_bindphone=0x7f030000;
        public static final int activity_resetpwd=0x7f030001;
        public static final int activity_tflogin=0x7f030002;
        public static final int activity_tfpay=0x7f030003;
        public static final int activity_tfregister=0x7f030004;
        public static final int activity_verified=0x7f030005;
        public static final int alert_window_menu=0x7f030006;
    }

    public static final class raw {
        public static final int dj_tuisong=0x7f040000;
    }

    public static final class string {
        public static final int action_settings=0x7f060005;
        public static final int dj_appname=0x7f060000;
        public static final int dj_channel=0x7f060002;
        public static final int dj_platform=0x7f060001;
        public static final int dj_sdkGameChannelId=0x7f060003;
        public static final int hello_world=0x7f060004;
        public static final int menu_settings=0x7f060006;
        public static final int lormetra_package_id=0x7f060008;
        public static final int title_activity_splash=0x7f060007;
    }

    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int Theme_FloatActivity=0x7f070003;
        public static final int Translucent=0x7f070002;
    }

    public static final class styleable {
        public static final int[] PercentLayout_Layout = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012
        };
        public static final int PercentLayout_Layout_layout_heightPercent = 1;
        public static final int PercentLayout_Layout_layout_marginBottomPercent = 6;
        public static final int PercentLayout_Layout_layout_marginEndPercent = 8;
        public static final int PercentLayout_Layout_layout_marginLeftPercent = 3;
        public static final int PercentLayout_Layout_layout_marginPercent = 2;
        public static final int PercentLayout_Layout_layout_marginRightPercent = 5;
        public static final int PercentLayout_Layout_layout_marginStartPercent = 7;
        public static final int PercentLayout_Layout_layout_marginTopPercent = 4;
        public static final int PercentLayout_Layout_layout_maxHeightPercent = 11;
        public static final int PercentLayout_Layout_layout_maxWidthPercent = 10;
        public static final int PercentLayout_Layout_layout_minHeightPercent = 13;
        public static final int PercentLayout_Layout_layout_minWidthPercent = 12;
        public static final int PercentLayout_Layout_layout_paddingBottomPercent = 16;
        public static final int PercentLayout_Layout_layout_paddingLeftPercent = 17;
        public static final int PercentLayout_Layout_layout_paddingPercent = 14;
        public static final int PercentLayout_Layout_layout_paddingRightPercent = 18;
        public static final int PercentLayout_Layout_layout_paddingTopPercent = 15;
        public static final int PercentLayout_Layout_layout_textSizePercent = 9;
        public static final int PercentLayout_Layout_layout_widthPercent = 0;
    };
}
