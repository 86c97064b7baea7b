package com.nordelor;

public final class R {

	public static final class menu {
		public static final int main = 0x7f0e0000;
	}

	public static final class raw {
		public static final int cool = 0x7f060000;
		public static final int libs = 0x7f060001;
	}

	public static final class string {
		public static final int action_settings = 0x7f08005f;
		public static final int app_name = 0x7f08005e;
		public static final int biz_plugin_weather_search_city_hint = 0x7f080069;
		public static final int choose_city_text = 0x7f080066;
		public static final int choose_citys_more = 0x7f080068;
		public static final int choose_current_city = 0x7f080067;
		public static final int com_facebook_loading = 0x7f0800ba;
		public static final int fankui_desc1 = 0x7f08006a;
		public static final int fankui_desc2 = 0x7f08006b;
		public static final int fankui_desc3 = 0x7f08006c;
		public static final int folder_all = 0x7f08007b;
		public static final int hello_world = 0x7f080060;
		public static final int help_j1 = 0x7f080077;
		public static final int help_n1 = 0x7f080079;
		public static final int help_p1 = 0x7f080072;
		public static final int help_p2 = 0x7f080073;
		public static final int help_p3 = 0x7f080074;
		public static final int help_r1 = 0x7f080076;
		public static final int help_s1 = 0x7f080075;
		public static final int help_w1 = 0x7f08007a;
		public static final int help_x1 = 0x7f080078;
		public static final int jzlcs_desc1 = 0x7f08006e;
		public static final int jzlcs_desc2 = 0x7f08006f;
		public static final int jzlcs_desc3 = 0x7f080070;
		public static final int jzlcs_desc4 = 0x7f080071;
		public static final int msg_amount_limit = 0x7f08007e;
		public static final int msg_no_camera = 0x7f08007d;
		public static final int preview = 0x7f08007c;
		public static final int pull_to_refresh_pull_label = 0x7f08007f;
		public static final int pull_to_refresh_refreshing_label = 0x7f080081;
		public static final int pull_to_refresh_release_label = 0x7f080080;
		public static final int pull_to_refresh_tap_label = 0x7f080082;
		public static final int s_digits = 0x7f08005d;
		public static final int smssdk_error_desc_400 = 0x7f080001;
		public static final int smssdk_error_desc_401 = 0x7f080002;
		public static final int smssdk_error_desc_402 = 0x7f080003;
		public static final int smssdk_error_desc_403 = 0x7f080004;
		public static final int smssdk_error_desc_404 = 0x7f080005;
		public static final int smssdk_error_desc_405 = 0x7f080006;
		public static final int smssdk_error_desc_406 = 0x7f080007;
		public static final int smssdk_error_desc_407 = 0x7f080008;
		public static final int smssdk_error_desc_408 = 0x7f080009;
		public static final int smssdk_error_desc_418 = 0x7f08000a;
		public static final int smssdk_error_desc_419 = 0x7f08000b;
		public static final int smssdk_error_desc_450 = 0x7f08000c;
		public static final int smssdk_error_desc_451 = 0x7f08000d;
		public static final int smssdk_error_desc_452 = 0x7f08000e;
		public static final int smssdk_error_desc_453 = 0x7f08000f;
		public static final int smssdk_error_desc_454 = 0x7f080010;
		public static final int smssdk_error_desc_455 = 0x7f080011;
		public static final int smssdk_error_desc_456 = 0x7f080012;
		public static final int smssdk_error_desc_457 = 0x7f080013;
		public static final int smssdk_error_desc_458 = 0x7f080014;
		public static final int smssdk_error_desc_459 = 0x7f080015;
		public static final int smssdk_error_desc_460 = 0x7f080016;
		public static final int smssdk_error_desc_461 = 0x7f080017;
		public static final int smssdk_error_desc_462 = 0x7f080018;
		public static final int smssdk_error_desc_463 = 0x7f080019;
		public static final int smssdk_error_desc_464 = 0x7f08001a;
		public static final int smssdk_error_desc_465 = 0x7f08001b;
		public static final int smssdk_error_desc_466 = 0x7f08001c;
		public static final int smssdk_error_desc_467 = 0x7f08001d;
		public static final int smssdk_error_desc_468 = 0x7f08001e;
		public static final int smssdk_error_desc_469 = 0x7f08001f;
		public static final int smssdk_error_desc_470 = 0x7f080020;
		public static final int smssdk_error_desc_471 = 0x7f080021;
		public static final int smssdk_error_desc_472 = 0x7f080022;
		public static final int smssdk_error_desc_473 = 0x7f080023;
		public static final int smssdk_error_desc_474 = 0x7f080024;
		public static final int smssdk_error_desc_475 = 0x7f080025;
		public static final int smssdk_error_desc_476 = 0x7f080026;
		public static final int smssdk_error_desc_477 = 0x7f080027;
		public static final int smssdk_error_desc_478 = 0x7f080028;
		public static final int smssdk_error_desc_500 = 0x7f080029;
		public static final int smssdk_error_desc_600 = 0x7f08002a;
		public static final int smssdk_error_desc_601 = 0x7f08002b;
		public static final int smssdk_error_desc_602 = 0x7f08002c;
		public static final int smssdk_error_desc_603 = 0x7f08002d;
		public static final int smssdk_error_desc_604 = 0x7f08002e;
		public static final int smssdk_error_desc_server_busy = 0x7f080000;
		public static final int smssdk_error_detail_400 = 0x7f08002f;
		public static final int smssdk_error_detail_401 = 0x7f080030;
		public static final int smssdk_error_detail_402 = 0x7f080031;
		public static final int smssdk_error_detail_403 = 0x7f080032;
		public static final int smssdk_error_detail_404 = 0x7f080033;
		public static final int smssdk_error_detail_405 = 0x7f080034;
		public static final int smssdk_error_detail_406 = 0x7f080035;
		public static final int smssdk_error_detail_407 = 0x7f080036;
		public static final int smssdk_error_detail_408 = 0x7f080037;
		public static final int smssdk_error_detail_418 = 0x7f080038;
		public static final int smssdk_error_detail_419 = 0x7f080039;
		public static final int smssdk_error_detail_450 = 0x7f08003a;
		public static final int smssdk_error_detail_451 = 0x7f08003b;
		public static final int smssdk_error_detail_452 = 0x7f08003c;
		public static final int smssdk_error_detail_453 = 0x7f08003d;
		public static final int smssdk_error_detail_454 = 0x7f08003e;
		public static final int smssdk_error_detail_455 = 0x7f08003f;
		public static final int smssdk_error_detail_456 = 0x7f080040;
		public static final int smssdk_error_detail_457 = 0x7f080041;
		public static final int smssdk_error_detail_458 = 0x7f080042;
		public static final int smssdk_error_detail_459 = 0x7f080043;
		public static final int smssdk_error_detail_460 = 0x7f080044;
		public static final int smssdk_error_detail_461 = 0x7f080045;
		public static final int smssdk_error_detail_462 = 0x7f080046;
		public static final int smssdk_error_detail_463 = 0x7f080047;
		public static final int smssdk_error_detail_464 = 0x7f080048;
		public static final int smssdk_error_detail_465 = 0x7f080049;
		public static final int smssdk_error_detail_466 = 0x7f08004a;
		public static final int smssdk_error_detail_467 = 0x7f08004b;
		public static final int smssdk_error_detail_468 = 0x7f08004c;
		public static final int smssdk_error_detail_469 = 0x7f08004d;
		public static final int smssdk_error_detail_470 = 0x7f08004e;
		public static final int smssdk_error_detail_471 = 0x7f08004f;
		public static final int smssdk_error_detail_472 = 0x7f080050;
		public static final int smssdk_error_detail_473 = 0x7f080051;
		public static final int smssdk_error_detail_474 = 0x7f080052;
		public static final int smssdk_error_detail_475 = 0x7f080053;
		public static final int smssdk_error_detail_476 = 0x7f080054;
		public static final int smssdk_error_detail_477 = 0x7f080055;
		public static final int smssdk_error_detail_478 = 0x7f080056;
		public static final int smssdk_error_detail_500 = 0x7f080057;
		public static final int smssdk_error_detail_600 = 0x7f080058;
		public static final int smssdk_error_detail_601 = 0x7f080059;
		public static final int smssdk_error_detail_602 = 0x7f08005a;
		public static final int smssdk_error_detail_603 = 0x7f08005b;
		public static final int smssdk_error_detail_604 = 0x7f08005c;
		public static final int umeng_example_home_btn_plus = 0x7f0800b3;
		public static final int umeng_socialize_back = 0x7f080086;
		public static final int umeng_socialize_cancel_btn_str = 0x7f0800b6;
		public static final int umeng_socialize_comment = 0x7f080084;
		public static final int umeng_socialize_comment_detail = 0x7f080085;
		public static final int umeng_socialize_content_hint = 0x7f0800b5;
		public static final int umeng_socialize_friends = 0x7f080088;
		public static final int umeng_socialize_img_des = 0x7f0800b8;
		public static final int umeng_socialize_login = 0x7f080093;
		public static final int umeng_socialize_login_qq = 0x7f080092;
		public static final int umeng_socialize_msg_hor = 0x7f08008e;
		public static final int umeng_socialize_msg_min = 0x7f08008d;
		public static final int umeng_socialize_msg_sec = 0x7f08008c;
		public static final int umeng_socialize_near_At = 0x7f080087;
		public static final int umeng_socialize_network_break_alert = 0x7f080083;
		public static final int umeng_socialize_send = 0x7f080089;
		public static final int umeng_socialize_send_btn_str = 0x7f0800b7;
		public static final int umeng_socialize_share = 0x7f0800b9;
		public static final int umeng_socialize_share_content = 0x7f080091;
		public static final int umeng_socialize_text_add_custom_platform = 0x7f0800b2;
		public static final int umeng_socialize_text_authorize = 0x7f080095;
		public static final int umeng_socialize_text_choose_account = 0x7f080094;
		public static final int umeng_socialize_text_comment_hint = 0x7f080099;
		public static final int umeng_socialize_text_douban_key = 0x7f0800af;
		public static final int umeng_socialize_text_friend_list = 0x7f08009a;
		public static final int umeng_socialize_text_loading_message = 0x7f0800a9;
		public static final int umeng_socialize_text_login_fail = 0x7f080098;
		public static final int umeng_socialize_text_qq_key = 0x7f0800ac;
		public static final int umeng_socialize_text_qq_zone_key = 0x7f0800ad;
		public static final int umeng_socialize_text_renren_key = 0x7f0800ae;
		public static final int umeng_socialize_text_sina_key = 0x7f0800ab;
		public static final int umeng_socialize_text_tencent_key = 0x7f0800aa;
		public static final int umeng_socialize_text_tencent_no_connection = 0x7f08009c;
		public static final int umeng_socialize_text_tencent_no_install = 0x7f08009f;
		public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f08009d;
		public static final int umeng_socialize_text_tencent_version_no_match = 0x7f08009e;
		public static final int umeng_socialize_text_ucenter = 0x7f080097;
		public static final int umeng_socialize_text_unauthorize = 0x7f080096;
		public static final int umeng_socialize_text_visitor = 0x7f08009b;
		public static final int umeng_socialize_text_waitting = 0x7f0800a0;
		public static final int umeng_socialize_text_waitting_message = 0x7f0800a8;
		public static final int umeng_socialize_text_waitting_qq = 0x7f0800a5;
		public static final int umeng_socialize_text_waitting_qzone = 0x7f0800a6;
		public static final int umeng_socialize_text_waitting_redirect = 0x7f0800a7;
		public static final int umeng_socialize_text_waitting_share = 0x7f0800b4;
		public static final int umeng_socialize_text_waitting_weixin = 0x7f0800a1;
		public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f0800a2;
		public static final int umeng_socialize_text_waitting_yixin = 0x7f0800a3;
		public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f0800a4;
		public static final int umeng_socialize_text_weixin_circle_key = 0x7f0800b1;
		public static final int umeng_socialize_text_weixin_key = 0x7f0800b0;
		public static final int umeng_socialize_tip_blacklist = 0x7f08008a;
		public static final int umeng_socialize_tip_loginfailed = 0x7f08008b;
		public static final int umeng_socialize_ucenter_login_title_guide = 0x7f08008f;
		public static final int umeng_socialize_ucenter_login_title_platform = 0x7f080090;
		public static final int xlistview_footer_hint_ready = 0x7f080065;
		public static final int xlistview_header_hint_loading = 0x7f080063;
		public static final int xlistview_header_hint_normal = 0x7f080061;
		public static final int xlistview_header_hint_ready = 0x7f080062;
		public static final int xlistview_header_last_time = 0x7f080064;
		public static final int zhaoshang_desc = 0x7f08006d;
	}

	public static final class style {
		public static final int ActionBarProgressBar = 0x7f0d000b;
		public static final int AnimActivityTheme = 0x7f0d0002;
		public static final int AnimBottom = 0x7f0d0005;
		public static final int Animation = 0x7f0d0008;
		public static final int AppBaseTheme = 0x7f0d0010;
		public static final int CustomDialog = 0x7f0d0000;
		public static final int Custom_Progress = 0x7f0d000f;
		public static final int DialogStyle = 0x7f0d0020;
		public static final int DialogStyleBottom = 0x7f0d0004;
		public static final int FeelyouWindowAnimTheme = 0x7f0d0001;
		public static final int MyDialogStyle = 0x7f0d000e;
		public static final int Theme = 0x7f0d0007;
		public static final int Theme_UMDefault = 0x7f0d0069;
		public static final int Theme_UMDialog = 0x7f0d0068;
		public static final int alevel_line = 0x7f0d0035;
		public static final int alevel_radiobutton1 = 0x7f0d0039;
		public static final int alevel_radiogroup1 = 0x7f0d0038;
		public static final int alevel_text1 = 0x7f0d0036;
		public static final int alevel_text2 = 0x7f0d0037;
		public static final int app_ = 0x7f0d0009;
		public static final int base_large_progressbar_style = 0x7f0d000d;
		public static final int base_listview_style = 0x7f0d000c;
		public static final int compare_l_style1 = 0x7f0d0043;
		public static final int compare_text_style1 = 0x7f0d0044;
		public static final int compare_text_style2 = 0x7f0d0045;
		public static final int devide_style1 = 0x7f0d0041;
		public static final int devide_style2 = 0x7f0d0042;
		public static final int h_weight_w_full = 0x7f0d0016;
		public static final int h_weight_w_wrap = 0x7f0d0018;
		public static final int item_textdevider = 0x7f0d003c;
		public static final int main_banner_page_status = 0x7f0d0029;
		public static final int main_product_base = 0x7f0d0022;
		public static final int main_product_base_right = 0x7f0d0023;
		public static final int main_product_line = 0x7f0d0021;
		public static final int main_product_textview_20 = 0x7f0d0025;
		public static final int main_product_textview_base = 0x7f0d0024;
		public static final int main_product_textview_bold_20 = 0x7f0d0026;
		public static final int main_product_textview_bold_25 = 0x7f0d0027;
		public static final int main_product_textview_red_bold = 0x7f0d0028;
		public static final int menu_bottom_linearlayout = 0x7f0d0019;
		public static final int menu_bottom_tab = 0x7f0d001a;
		public static final int myProgressBarStyleLarge = 0x7f0d0003;
		public static final int nomal_text_style = 0x7f0d001f;
		public static final int pop_help_style1 = 0x7f0d005d;
		public static final int pop_help_style2 = 0x7f0d005e;
		public static final int pop_help_style3 = 0x7f0d005f;
		public static final int qx_datastyle = 0x7f0d003b;
		public static final int qz_titlestyle = 0x7f0d003a;
		public static final int radioButton = 0x7f0d0006;
		public static final int shadow = 0x7f0d001b;
		public static final int shadow_h_weight = 0x7f0d001e;
		public static final int shadow_w_full = 0x7f0d001c;
		public static final int shadow_w_weight = 0x7f0d001d;
		public static final int tc_imgstyle_1 = 0x7f0d0059;
		public static final int tc_imgstyle_2 = 0x7f0d005a;
		public static final int tc_rlstyle_1 = 0x7f0d0058;
		public static final int tc_rlstyle_2 = 0x7f0d005b;
		public static final int tieinfo_img_style = 0x7f0d005c;
		public static final int title_update_progressbar_style = 0x7f0d000a;
		public static final int umeng_socialize_action_bar_item_im = 0x7f0d0061;
		public static final int umeng_socialize_action_bar_item_tv = 0x7f0d0062;
		public static final int umeng_socialize_action_bar_itemlayout = 0x7f0d0060;
		public static final int umeng_socialize_dialog_anim_fade = 0x7f0d0066;
		public static final int umeng_socialize_dialog_animations = 0x7f0d0065;
		public static final int umeng_socialize_divider = 0x7f0d006a;
		public static final int umeng_socialize_edit_padding = 0x7f0d006c;
		public static final int umeng_socialize_list_item = 0x7f0d006b;
		public static final int umeng_socialize_popup_dialog = 0x7f0d0064;
		public static final int umeng_socialize_popup_dialog_anim = 0x7f0d0063;
		public static final int umeng_socialize_shareboard_animation = 0x7f0d0067;
		public static final int w_full_h_wrap = 0x7f0d0013;
		public static final int w_h_full = 0x7f0d0011;
		public static final int w_weight_h_full = 0x7f0d0015;
		public static final int w_weight_h_wrap = 0x7f0d0017;
		public static final int w_wrap_h_full = 0x7f0d0012;
		public static final int w_wrap_h_wrap = 0x7f0d0014;
		public static final int wy_img = 0x7f0d0030;
		public static final int wy_jgline = 0x7f0d0032;
		public static final int wy_kmeditname = 0x7f0d0034;
		public static final int wy_kmtitlename = 0x7f0d0033;
		public static final int wy_titlename = 0x7f0d0031;
		public static final int xf_edit1style = 0x7f0d002c;
		public static final int xf_jiazaitext = 0x7f0d002f;
		public static final int xf_linestyle = 0x7f0d002d;
		public static final int xf_linestyle1 = 0x7f0d002e;
		public static final int xf_text1style = 0x7f0d002a;
		public static final int xf_text2style = 0x7f0d002b;
		public static final int yx_linestyle1 = 0x7f0d003d;
		public static final int yx_linestyle2 = 0x7f0d003e;
		public static final int yx_style_n1 = 0x7f0d0049;
		public static final int yx_style_n10 = 0x7f0d0052;
		public static final int yx_style_n11 = 0x7f0d0053;
		public static final int yx_style_n12 = 0x7f0d0054;
		public static final int yx_style_n13 = 0x7f0d0055;
		public static final int yx_style_n14 = 0x7f0d0056;
		public static final int yx_style_n15 = 0x7f0d0057;
		public static final int yx_style_n2 = 0x7f0d004a;
		public static final int yx_style_n3 = 0x7f0d004b;
		public static final int yx_style_n4 = 0x7f0d004c;
		public static final int yx_style_n5 = 0x7f0d004d;
		public static final int yx_style_n6 = 0x7f0d004e;
		public static final int yx_style_n7 = 0x7f0d004f;
		public static final int yx_style_n8 = 0x7f0d0050;
		public static final int yx_style_n9 = 0x7f0d0051;
		public static final int yx_textstyle1 = 0x7f0d003f;
		public static final int yx_textstyle2 = 0x7f0d0040;
		public static final int zyone_devide_style = 0x7f0d0048;
		public static final int zyone_text_style1 = 0x7f0d0046;
		public static final int zyone_text_style2 = 0x7f0d0047;
	}

	public static final class styleable {

		public static final int CirclePageIndicator_android_background = 1;

		public static final int CirclePageIndicator_android_orientation = 0;

		public static final int CirclePageIndicator_centered = 2;

		public static final int CirclePageIndicator_fillColor = 4;

		public static final int CirclePageIndicator_pageColor = 5;

		public static final int CirclePageIndicator_radius = 6;

		public static final int CirclePageIndicator_snap = 7;

		public static final int CirclePageIndicator_strokeColor = 8;

		public static final int CirclePageIndicator_strokeWidth = 3;

		public static final int HorizontalListView_android_divider = 1;

		public static final int HorizontalListView_android_fadingEdgeLength = 0;

		public static final int HorizontalListView_android_requiresFadingEdge = 2;

		public static final int HorizontalListView_dividerWidth = 3;

		public static final int JazzyViewPager_JfadeEnabled = 1;

		public static final int JazzyViewPager_outlineColor = 3;

		public static final int JazzyViewPager_outlineEnabled = 2;

		public static final int JazzyViewPager_style = 0;

		public static final int SlidingMenu_behindOffset = 3;

		public static final int SlidingMenu_behindScrollScale = 5;

		public static final int SlidingMenu_behindWidth = 4;

		public static final int SlidingMenu_fadeDegree = 11;

		public static final int SlidingMenu_fadeEnabled = 10;

		public static final int SlidingMenu_mode = 0;

		public static final int SlidingMenu_selectorDrawable = 13;

		public static final int SlidingMenu_selectorEnabled = 12;

		public static final int SlidingMenu_shadowDrawable = 8;

		public static final int SlidingMenu_shadowWidth = 9;

		public static final int SlidingMenu_touchModeAbove = 6;

		public static final int SlidingMenu_touchModeBehind = 7;

		public static final int SlidingMenu_viewAbove = 1;

		public static final int SlidingMenu_viewBehind = 2;

		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;

		public static final int roundimageview_border_inside_color = 1;

		public static final int roundimageview_border_outside_color = 2;

		public static final int roundimageview_border_thickness = 0;

		public static final int[] CirclePageIndicator = { android.R.attr.orientation, android.R.attr.background,
				0x7f010017, 0x7f010019, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e,
				0x7f01001f };

		public static final int[] HorizontalListView = { android.R.attr.fadingEdgeLength, android.R.attr.divider,
				android.R.attr.requiresFadingEdge, 0x7f01000e };

		public static final int[] JazzyViewPager = { 0x7f010012, 0x7f010013, 0x7f010014,
				0x7f010015 };

		public static final int[] SlidingMenu = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
				0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
				0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
				0x7f01000d };

		public static final int[] ViewPagerIndicator = { 0x7f010016 };

		public static final int[] roundimageview = { 0x7f01000f, 0x7f010010,
				0x7f010011 };
	}
}
