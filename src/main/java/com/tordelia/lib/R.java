package com.tordelia.lib;

public final class R {

    public static final class anim {
        public static final int dj_interpolator_slight_anticipate = 2130968576;
        public static final int dj_interpolator_slight_overshoot = 2130968577;
        public static final int dj_slide_in_from_bottom = 2130968578;
        public static final int dj_slide_in_from_top = 2130968579;
        public static final int dj_slide_out_to_bottom = 2130968580;
        public static final int dj_slide_out_to_top = 2130968581;
    }

    public static final class color {
        public static final int dj_toast_default_action_color = 2131034115;
        public static final int dj_toast_default_bg_color = 2131034112;
        public static final int dj_toast_default_message_color = 2131034114;
        public static final int dj_toast_default_title_color = 2131034113;
    }

    public static final class id {
        public static final int dj_btn_action = 2131230724;
        public static final int dj_btn_action_with_icon = 2131230725;
        public static final int dj_iv_icon = 2131230721;
        public static final int dj_message_bar_layout = 2131230720;
        public static final int dj_tv_message = 2131230723;
        public static final int dj_tv_title = 2131230722;
    }

    public static final class layout {
        public static final int dj_msg_bar_layout = 2130903040;
    }
}
