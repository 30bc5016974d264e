package com.google.android.gms.ads.impl;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int admob_close_button_black_circle_white_cross = 2131165304;
        public static final int admob_close_button_white_circle_black_cross = 2131165305;
        public static final int admob_close_button_white_cross = 2131165306;
        public static final int offline_dialog_background = 2131165500;
        public static final int offline_dialog_default_icon_42dp = 2131165501;

        private drawable() {}
    }

    public static final class id {
        public static final int offline_dialog_advertiser_name = 2131296637;
        public static final int offline_dialog_image = 2131296638;
        public static final int offline_dialog_text = 2131296639;

        private id() {}
    }

    public static final class layout {
        public static final int offline_ads_dialog = 2131492977;

        private layout() {}
    }

    public static final class string {
        public static final int native_body = 2131820740;
        public static final int native_headline = 2131820741;
        public static final int native_media_view = 2131820742;
        public static final int notifications_permission_confirm = 2131820743;
        public static final int notifications_permission_decline = 2131820744;
        public static final int notifications_permission_title = 2131820745;
        public static final int offline_dialog_image_description = 2131820746;
        public static final int offline_dialog_text = 2131820747;
        public static final int offline_notification_title = 2131820748;
        public static final int offline_notification_title_with_advertiser = 2131820749;
        public static final int offline_opt_in_confirm = 2131820750;
        public static final int offline_opt_in_decline = 2131820751;
        public static final int offline_opt_in_message = 2131820752;
        public static final int offline_opt_in_title = 2131820753;
        public static final int s1 = 2131820759;
        public static final int s2 = 2131820760;
        public static final int s3 = 2131820761;
        public static final int s4 = 2131820762;
        public static final int s5 = 2131820763;
        public static final int s6 = 2131820764;
        public static final int s7 = 2131820765;
        public static final int watermark_label_prefix = 2131820826;

        private string() {}
    }
}
