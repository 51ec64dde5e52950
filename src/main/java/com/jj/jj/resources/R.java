package com.jj.jj.resources;

public final class R {

	private R() {}

	public static final class attr {

		public static final int fixdBug = 0x7f010000;

		private attr() {}
	}

	public static final class mipmap {
		public static final int app_icon = 0x7f050000;

		private mipmap() {}
	}

	public static final class drawable {
		public static final int app_icon = 0x7f020000;
		public static final int bg = 0x7f020001;
		public static final int dkm_float_hide = 0x7f020002;
		public static final int dkm_icon = 0x7f020003;
		public static final int dkmpsdk_bottom_dialog_new = 0x7f020004;
		public static final int dkmpsdk_ic_back_normal = 0x7f020005;
		public static final int dkmpsdk_ic_off_normal = 0x7f020006;
		public static final int dkmpsdk_top_dialog_new = 0x7f020007;
		public static final int ic_launcher = 0x7f020008;
		public static final int login_close = 0x7f020009;
		public static final int super_float_dark = 0x7f02000a;
		public static final int super_float_dark_left = 0x7f02000b;
		public static final int super_float_dark_right = 0x7f02000c;
		public static final int super_float_light = 0x7f02000d;
		public static final int super_menu_check = 0x7f02000e;
		public static final int super_menu_exit = 0x7f02000f;
		public static final int super_menu_logout = 0x7f020010;
		public static final int super_menu_role = 0x7f020011;
		public static final int toast_style = 0x7f020012;
		public static final int toast_warn = 0x7f020013;
		public static final int warn_style = 0x7f020015;

		private drawable() {}
	}

	public static final class id {
		public static final int CloseFloat = 0x7f030000;
		public static final int FBGameReward = 0x7f030001;
		public static final int FBLogout = 0x7f030002;
		public static final int FacebookInvite = 0x7f030003;
		public static final int FacebookShare = 0x7f030004;
		public static final int GameClose = 0x7f030005;
		public static final int GoogleLogin = 0x7f030006;
		public static final int GooglePay = 0x7f030007;
		public static final int ShowFloat = 0x7f030008;
		public static final int ShowLogo = 0x7f030009;
		public static final int appIcon = 0x7f03000a;
		public static final int bluePay = 0x7f03000b;
		public static final int btn_canenter = 0x7f03000c;
		public static final int btn_finish = 0x7f03000d;
		public static final int btn_gmstore = 0x7f03000e;
		public static final int btn_login = 0x7f03000f;
		public static final int btn_logout = 0x7f030010;
		public static final int btn_pay = 0x7f030011;
		public static final int btn_resources_store = 0x7f030012;
		public static final int btn_uploadUserInfo = 0x7f030013;
		public static final int createRole = 0x7f030014;
		public static final int deleteGameSource = 0x7f030015;
		public static final int description = 0x7f030016;
		public static final int dk_layout_payment_back = 0x7f030017;
		public static final int dk_layout_prefecture_header = 0x7f030018;
		public static final int dk_layout_tab = 0x7f030019;
		public static final int dk_payment_title = 0x7f03001a;
		public static final int dk_tv_title = 0x7f03001b;
		public static final int dkmproxy_pay_webview = 0x7f03001c;
		public static final int dkmproxy_simple_email = 0x7f03001d;
		public static final int dkmproxy_simple_password = 0x7f03001e;
		public static final int dkmproxy_simple_user = 0x7f03001f;
		public static final int dkmpsdk_iv_payment_back = 0x7f030020;
		public static final int dkmpsdk_notificationImage = 0x7f030021;
		public static final int dkmpsdk_notificationPercent = 0x7f030022;
		public static final int dkmpsdk_notificationProgress = 0x7f030023;
		public static final int dkmpsdk_notificationSpeed = 0x7f030024;
		public static final int dkmpsdk_notificationTitle = 0x7f030025;
		public static final int dkmpsdk_payment_iv_close = 0x7f030026;
		public static final int downloadGameSource = 0x7f030027;
		public static final int edit_pay = 0x7f030028;
		public static final int enterGame = 0x7f030029;
		public static final int getPkg = 0x7f03002a;
		public static final int img_line = 0x7f03002b;
		public static final int intiBtn = 0x7f03002c;
		public static final int iv_custom_service = 0x7f03002d;
		public static final int iv_logout = 0x7f03002e;
		public static final int levelUpdate = 0x7f03002f;
		public static final int linearLayout = 0x7f030030;
		public static final int login = 0x7f030031;
		public static final int logout = 0x7f030032;
		public static final int notificationLayout = 0x7f030033;
		public static final int pay = 0x7f030034;
		public static final int progress_bar = 0x7f030035;
		public static final int progress_bar_frame = 0x7f030036;
		public static final int progress_text = 0x7f030037;
		public static final int super_content_tv = 0x7f030038;
		public static final int super_custom_check = 0x7f030039;
		public static final int super_custom_exit = 0x7f03003a;
		public static final int super_custom_logout = 0x7f03003b;
		public static final int super_custom_role = 0x7f03003c;
		public static final int super_ico = 0x7f03003d;
		public static final int super_iknow_tv = 0x7f03003e;
		public static final int super_layout_left = 0x7f03003f;
		public static final int super_login_btn = 0x7f030040;
		public static final int super_login_help = 0x7f030041;
		public static final int super_login_iv = 0x7f030042;
		public static final int super_login_password = 0x7f030043;
		public static final int super_login_user = 0x7f030044;
		public static final int super_menu = 0x7f030045;
		public static final int super_notice_web = 0x7f030046;
		public static final int super_parent = 0x7f030047;
		public static final int super_title_tv = 0x7f030048;
		public static final int super_toast_text = 0x7f030049;
		public static final int super_version_code = 0x7f03004a;
		public static final int super_warn_dialog_cancle = 0x7f03004b;
		public static final int super_warn_dialog_ok = 0x7f03004c;
		public static final int super_warn_dialog_text = 0x7f03004d;
		public static final int super_warn_dialog_title = 0x7f03004e;
		public static final int time_remaining = 0x7f03004f;
		public static final int title = 0x7f030050;
		public static final int tool_bar = 0x7f030051;
		public static final int tv_custom_service = 0x7f030052;
		public static final int tv_float_popup_protect = 0x7f030053;
		public static final int tv_logout = 0x7f030054;
		public static final int tv_userInfo = 0x7f030055;
		public static final int wapPay = 0x7f030056;

		private id() {}
	}

	public static final class layout {
		public static final int activity_main = 0x7f040000;
		public static final int dkmproxy_demo_main = 0x7f040001;
		public static final int dkmproxy_login_dialog = 0x7f040002;
		public static final int dkmproxy_notification_item = 0x7f040003;
		public static final int dkmproxy_pay_website = 0x7f040004;
		public static final int dkmproxy_payment_header = 0x7f040005;
		public static final int status_bar_ongoing_event_progress_bar = 0x7f040006;
		public static final int super_float_dialog = 0x7f040007;
		public static final int super_float_left = 0x7f040008;
		public static final int super_float_right = 0x7f040009;
		public static final int super_login = 0x7f04000a;
		public static final int super_menu_check = 0x7f04000b;
		public static final int super_menu_logout = 0x7f04000c;
		public static final int super_menu_role = 0x7f04000d;
		public static final int super_menu_share = 0x7f04000e;
		public static final int super_notice_dialog = 0x7f04000f;
		public static final int super_toast = 0x7f040010;
		public static final int super_warn_dialog = 0x7f040011;

		private layout() {}
	}

	public static final class style {

		public static final int AppBaseTheme = 0x7f070000;
		public static final int AppTheme = 0x7f070001;
		public static final int ButtonBackground = 0x7f070003;
		public static final int NotificationText = 0x7f070004;
		public static final int NotificationTextSecondary = 0x7f070005;
		public static final int NotificationTextShadow = 0x7f070006;
		public static final int NotificationTitle = 0x7f070007;
		public static final int super_custom = 0x7f07000a;
		public static final int super_dialog = 0x7f07000b;
		public static final int super_menu_layout = 0x7f07000c;
		public static final int super_menu_text = 0x7f07000d;

		private style() {}
	}

	public static final class string {
		public static final int app_name = 0x7f060000;
		public static final int kilobytes_per_second = 0x7f060002;
		public static final int notification_download_complete = 0x7f060003;
		public static final int notification_download_failed = 0x7f060004;
		public static final int state_completed = 0x7f060005;
		public static final int state_connecting = 0x7f060006;
		public static final int state_downloading = 0x7f060007;
		public static final int state_failed = 0x7f060008;
		public static final int state_failed_cancelled = 0x7f060009;
		public static final int state_failed_fetching_url = 0x7f06000a;
		public static final int state_failed_sdcard_full = 0x7f06000b;
		public static final int state_failed_unlicensed = 0x7f06000c;
		public static final int state_fetching_url = 0x7f06000d;
		public static final int state_idle = 0x7f06000e;
		public static final int state_paused_by_request = 0x7f06000f;
		public static final int state_paused_network_setup_failure = 0x7f060010;
		public static final int state_paused_network_unavailable = 0x7f060011;
		public static final int state_paused_roaming = 0x7f060012;
		public static final int state_paused_sdcard_unavailable = 0x7f060013;
		public static final int state_paused_wifi_disabled = 0x7f060014;
		public static final int state_paused_wifi_unavailable = 0x7f060015;
		public static final int state_unknown = 0x7f060016;
		public static final int time_remaining = 0x7f060017;
		public static final int time_remaining_notification = 0x7f060018;

		private string() {}
	}

	public static final class styleable {

		public static final int[] FixdBugViewHHH = { 0x7f010000 };
		public static final int FixdBugViewHHH_fixdBug = 0;

		private styleable() {}
	}
}
