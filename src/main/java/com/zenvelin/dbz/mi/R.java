package com.zenvelin.dbz.mi;

/** Automatically generated file. DO NOT MODIFY */
public final class R {

    public static final class anim {
        /**  明显突出的ScaleInterpolator	
 */
        public static final int dj_interpolator_slight_anticipate=0x7f040000;
        /**  突出的ScaleInterpolator	
 */
        public static final int dj_interpolator_slight_overshoot=0x7f040001;
        /** 	  从底部滑入的动画
 */
        public static final int dj_slide_in_from_bottom=0x7f040002;
        /** 	  从顶部滑入的动画
 */
        public static final int dj_slide_in_from_top=0x7f040003;
        /** 	  滑至底部消失的动画
 */
        public static final int dj_slide_out_to_bottom=0x7f040004;
        /** 	  滑至顶部消失的动画
 */
        public static final int dj_slide_out_to_top=0x7f040005;
    }
    public static final class attr {
    }

    public static final class color {

        public static final int dj_toast_default_action_color=0x7f050003;


        public static final int dj_toast_default_bg_color=0x7f050000;


        public static final int dj_toast_default_message_color=0x7f050002;


        public static final int dj_toast_default_title_color=0x7f050001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;

        public static final int mio_btn_bg=0x7f020001;
        public static final int mio_btn_bg_click=0x7f020002;
        public static final int mio_btn_change_account_nor=0x7f020003;
        public static final int mio_btn_change_account_sel=0x7f020004;
        public static final int mio_close=0x7f020005;
        public static final int mio_icon_login_wait=0x7f020006;
        public static final int mio_img_title=0x7f020007;
        /**  60dp高，无左右padding，预设的背景样式
 */
        public static final int mio_list_item_single_bg_60_n=0x7f020008;
        /**  60dp高，无左右padding，预设的背景样式
 */
        public static final int mio_list_item_single_bg_60_p=0x7f020009;
        public static final int mio_login_third_account_mi=0x7f02000a;
        public static final int mio_login_third_account_mi_pure=0x7f02000b;
        public static final int mio_login_third_account_qq=0x7f02000c;
        public static final int mio_login_third_account_qq_pure=0x7f02000d;
        public static final int mio_login_third_account_wb=0x7f02000e;
        public static final int mio_login_third_account_wx=0x7f02000f;
        public static final int mio_mipay_payment_alipay=0x7f020010;
        public static final int mio_mipay_payment_arrow=0x7f020011;
        public static final int mio_mipay_payment_wx=0x7f020012;
        public static final int mio_pad_bg_float_win=0x7f020013;
        public static final int mio_selector_login_item=0x7f020014;
        public static final int mio_selector_mipayment_item=0x7f020015;
        /**  未点击态形状
 */
        public static final int mio_shape_login_normal=0x7f020016;
        /**  点击态形状
 */
        public static final int mio_shape_login_press=0x7f020017;
    }
    public static final class id {
        public static final int act_item_arrow=0x7f08000c;
        public static final int dj_btn_action=0x7f080004;
        public static final int dj_btn_action_with_icon=0x7f080005;
        public static final int dj_iv_icon=0x7f080001;
        public static final int dj_message_bar_layout=0x7f080000;
        public static final int dj_tv_message=0x7f080003;
        public static final int dj_tv_title=0x7f080002;
        public static final int exit_button=0x7f080014;
        public static final int iv_logo=0x7f08000a;
        public static final int ll_container=0x7f080006;
        public static final int login_button=0x7f080010;
        public static final int logout_button=0x7f080013;
        public static final int lv_pay=0x7f080009;
        public static final int mio_method_square_item_icon=0x7f08000e;
        public static final int mio_method_square_item_title=0x7f08000f;
        public static final int mipay_method_square=0x7f08000d;

        public static final int pay_button=0x7f080011;

        public static final int tv_name=0x7f08000b;

        public static final int tv_price=0x7f080008;

        public static final int tv_purchase_name=0x7f080007;

        public static final int up_role_button=0x7f080012;

        public static final int user_info_text=0x7f080015;
    }
    public static final class integer {
        /** 米游计算出来的groupId
 */
        public static final int MiLinkGroupAppID = 0x7f070000;
    }

    public static final class layout {

        public static final int dj_msg_bar_layout=0x7f030000;

        public static final int mio_activity_paylist=0x7f030001;

        public static final int mio_item_pay=0x7f030002;

        public static final int mio_login_item_method_square=0x7f030003;
        public static final int sdk_demo_game_activity=0x7f030004;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int demo_CreateRole=0x7f06000a;
        public static final int demo_exit_button_txt=0x7f060005;
        public static final int demo_hello_world=0x7f060006;
        public static final int demo_help_tips=0x7f060008;
        public static final int demo_levelUp=0x7f060009;
        public static final int demo_logoff_button_txt=0x7f060002;
        public static final int demo_logon_button_txt=0x7f060001;
        public static final int demo_pay_button_txt=0x7f060003;
        public static final int demo_up_role_button_txt=0x7f060004;
        public static final int demo_menu_settings=0x7f060007;

    }
}
