package com.symezo.zjs;

public final class R {

    public static final class anim {
        public static final int dj_interpolator_slight_anticipate = 2131296256;
        public static final int dj_interpolator_slight_overshoot = 2131296257;
        public static final int dj_slide_in_from_bottom = 2131296258;
        public static final int dj_slide_in_from_top = 2131296259;
        public static final int dj_slide_out_to_bottom = 2131296260;
        public static final int dj_slide_out_to_top = 2131296261;
    }

    public static final class attr {
        public static final int layout_heightPercent = 2130771969;
        public static final int layout_marginBottomPercent = 2130771974;
        public static final int layout_marginEndPercent = 2130771976;
        public static final int layout_marginLeftPercent = 2130771971;
        public static final int layout_marginPercent = 2130771970;
        public static final int layout_marginRightPercent = 2130771973;
        public static final int layout_marginStartPercent = 2130771975;
        public static final int layout_marginTopPercent = 2130771972;
        public static final int layout_maxHeightPercent = 2130771979;
        public static final int layout_maxWidthPercent = 2130771978;
        public static final int layout_minHeightPercent = 2130771981;
        public static final int layout_minWidthPercent = 2130771980;
        public static final int layout_paddingBottomPercent = 2130771984;
        public static final int layout_paddingLeftPercent = 2130771985;
        public static final int layout_paddingPercent = 2130771982;
        public static final int layout_paddingRightPercent = 2130771986;
        public static final int layout_paddingTopPercent = 2130771983;
        public static final int layout_textSizePercent = 2130771977;
        public static final int layout_widthPercent = 2130771968;
    }

    public static final class color {
        public static final int dj_toast_default_action_color = 2131361795;
        public static final int dj_toast_default_bg_color = 2131361792;
        public static final int dj_toast_default_message_color = 2131361794;
        public static final int dj_toast_default_title_color = 2131361793;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034112;
    }

    public static final class drawable {
        public static final int blue_shape = 2130837504;
        public static final int circle_cyan = 2130837505;
        public static final int circle_red = 2130837506;
        public static final int demo_account_delect = 2130837519;
        public static final int demo_account_login = 2130837520;
        public static final int demo_account_more = 2130837521;
        public static final int demo_activity_bg = 2130837522;
        public static final int demo_edittext_bg = 2130837523;
        public static final int demo_edittext_normal_bg = 2130837524;
        public static final int demo_float_dark = 2130837525;
        public static final int demo_float_dark_left = 2130837526;
        public static final int demo_float_dark_right = 2130837527;
        public static final int demo_float_light = 2130837528;
        public static final int demo_float_no_transparent = 2130837529;
        public static final int demo_login_btn_bg = 2130837530;
        public static final int float_box = 2130837507;
        public static final int float_window_menu = 2130837508;
        public static final int ic_launcher = 2130837509;
        public static final int icon = 2130837510;
        public static final int icon_password = 2130837511;
        public static final int icon_user = 2130837512;
        public static final int lormetra_logo = 2130837513;
        public static final int tf_back_holo_light = 2130837514;
        public static final int tf_eye100 = 2130837515;
        public static final int tf_eye101 = 2130837516;
        public static final int tf_logo_text = 2130837517;
        public static final int white_shape = 2130837518;
    }

    public static final class id {
        public static final int acc = 2131230736;
        public static final int acc_line = 2131230735;
        public static final int account = 2131230771;
        public static final int account_line = 2131230770;
        public static final int activity_tflogin = 2131230750;
        public static final int alert_window_imagebtn = 2131230794;
        public static final int aotu_login = 2131230759;
        public static final int bind_button_line = 2131230727;
        public static final int bind_ph_code = 2131230724;
        public static final int bind_phone_button = 2131230725;
        public static final int bind_phone_code_line = 2131230723;
        public static final int bind_phone_mid = 2131230726;
        public static final int bind_phone_no_line = 2131230721;
        public static final int bind_phone_top = 2131230720;
        public static final int bottom_line = 2131230762;
        public static final int btn_bind_phone = 2131230728;
        public static final int btn_bind_phone_next_time = 2131230729;
        public static final int btn_line = 2131230760;
        public static final int btn_login = 2131230761;
        public static final int btn_next_time = 2131230793;
        public static final int btn_real_name = 2131230792;
        public static final int btn_register = 2131230749;
        public static final int btn_resetpwd = 2131230747;
        public static final int code_button = 2131230779;
        public static final int code_line = 2131230777;
        public static final int demo_delect_account = 2131230819;
        public static final int demo_dialog_title_layout = 2131230814;
        public static final int demo_edit_user = 2131230815;
        public static final int demo_line = 2131230802;
        public static final int demo_login_account_list = 2131230818;
        public static final int demo_login_account_more_btn = 2131230817;
        public static final int demo_login_btn = 2131230816;
        public static final int demo_logout_btn = 2131230804;
        public static final int demo_pay_cancel_btn = 2131230823;
        public static final int demo_pay_fail_btn = 2131230822;
        public static final int demo_pay_success_btn = 2131230821;
        public static final int demo_pay_title = 2131230820;
        public static final int demo_role_info = 2131230805;
        public static final int demo_switch_user_btn = 2131230803;
        public static final int demo_title = 2131230801;
        public static final int demo_user_info = 2131230806;
        public static final int dj_btn_action = 2131230799;
        public static final int dj_btn_action_with_icon = 2131230800;
        public static final int dj_iv_icon = 2131230796;
        public static final int dj_message_bar_layout = 2131230795;
        public static final int dj_tv_message = 2131230798;
        public static final int dj_tv_title = 2131230797;
        public static final int exit_button = 2131230812;
        public static final int login_button = 2131230808;
        public static final int login_edit = 2131230755;
        public static final int login_line = 2131230754;
        public static final int logout_button = 2131230811;
        public static final int mid_line = 2131230753;
        public static final int mk_button = 2131230772;
        public static final int nomal_register = 2131230767;
        public static final int nomal_reset = 2131230733;
        public static final int old_pwd = 2131230740;
        public static final int old_pwd_line = 2131230739;
        public static final int password_edit = 2131230776;
        public static final int password_line = 2131230775;
        public static final int pay_button = 2131230809;
        public static final int pay_name = 2131230824;
        public static final int ph = 2131230738;
        public static final int ph_bind = 2131230722;
        public static final int ph_line = 2131230737;
        public static final int ph_no = 2131230774;
        public static final int phone_line = 2131230773;
        public static final int phone_register = 2131230768;
        public static final int phone_reset = 2131230734;
        public static final int pwd_edit = 2131230756;
        public static final int pwd_line = 2131230748;
        public static final int pwd_reset = 2131230763;
        public static final int register_back = 2131230766;
        public static final int register_button_line = 2131230780;
        public static final int register_mid_line = 2131230769;
        public static final int register_top = 2131230765;
        public static final int remember_line = 2131230757;
        public static final int remember_pwd = 2131230758;
        public static final int reset_code = 2131230742;
        public static final int reset_code_button = 2131230743;
        public static final int reset_code_line = 2131230741;
        public static final int reset_password_edit = 2131230745;
        public static final int reset_password_line = 2131230744;
        public static final int resetpwd_back = 2131230732;
        public static final int resetpwd_button_line = 2131230746;
        public static final int resetpwd_title_line = 2131230731;
        public static final int resetpwd_top = 2131230730;
        public static final int tfcode = 2131230778;
        public static final int title_line = 2131230752;
        public static final int top_left = 2131230751;
        public static final int up_role_button = 2131230810;
        public static final int user_info_text = 2131230813;
        public static final int verified_acc = 2131230784;
        public static final int verified_acc_line = 2131230783;
        public static final int verified_button_line = 2131230791;
        public static final int verified_id_edit2 = 2131230790;
        public static final int verified_id_line2 = 2131230789;
        public static final int verified_name_edit = 2131230788;
        public static final int verified_name_line = 2131230787;
        public static final int verified_pwd = 2131230786;
        public static final int verified_pwd_line = 2131230785;
        public static final int verified_title = 2131230782;
        public static final int verified_title_line = 2131230781;
        public static final int version_title = 2131230807;
        public static final int webView1 = 2131230764;
    }

    public static final class layout {
        public static final int activity_bindphone = 2130903040;
        public static final int activity_resetpwd = 2130903041;
        public static final int activity_tflogin = 2130903042;
        public static final int activity_tfpay = 2130903043;
        public static final int activity_tfregister = 2130903044;
        public static final int activity_verified = 2130903045;
        public static final int alert_window_menu = 2130903046;
        public static final int dj_msg_bar_layout = 2130903047;
        public static final int sdk_demo_float_activity = 2130903048;
        public static final int sdk_demo_game_activity = 2130903049;
        public static final int sdk_demo_login_activity = 2130903050;
        public static final int sdk_demo_login_more_account_listview = 2130903051;
        public static final int sdk_demo_pay_activity = 2130903052;
    }

    public static final class raw {
        public static final int dj_tuisong = 2130968576;
    }

    public static final class string {
        public static final int action_settings = 2131099653;
        public static final int demo_CreateRole = 2131099666;
        public static final int demo_exit_button_txt = 2131099661;
        public static final int demo_hello_world = 2131099662;
        public static final int demo_help_tips = 2131099664;
        public static final int demo_levelUp = 2131099665;
        public static final int demo_logoff_button_txt = 2131099658;
        public static final int demo_logon_button_txt = 2131099657;
        public static final int demo_menu_settings = 2131099663;
        public static final int demo_pay_button_txt = 2131099659;
        public static final int demo_up_role_button_txt = 2131099660;
        public static final int dj_appname = 2131099648;
        public static final int dj_channel = 2131099650;
        public static final int dj_platform = 2131099649;
        public static final int dj_sdkGameChannelId = 2131099651;
        public static final int hello_world = 2131099652;
        public static final int menu_settings = 2131099654;
        public static final int lormetra_package_id = 2131099656;
        public static final int title_activity_splash = 2131099655;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165185;
        public static final int DJ_DemoLogin_Dialog = 2131165188;
        public static final int Theme_FloatActivity = 2131165187;
        public static final int Translucent = 2131165186;
    }
}
