package com.nordelor;

/** A class that points to resources.  The names of all fields herein must match names in the /res directory. */
public final class R
{
    public static final class id
    {
        public static final int Person_changepwd = 2131297347;

        public static final int QXS_top_head = 2131296756;

        public static final int accordion = 2131296271;

        public static final int act_kxtl = 2131297452;

        public static final int act_shuxue = 2131297448;

        public static final int act_xiezuo = 2131297450;

        public static final int act_yingyu = 2131297451;

        public static final int act_yuedu = 2131297449;

        public static final int act_zf = 2131297453;

        public static final int action_settings = 2131298219;

        public static final int ad_back = 2131296278;

        public static final int ad_img = 2131296802;

        public static final int ad_name = 2131296801;

        public static final int ad_webview = 2131296280;

        public static final int adtitle = 2131296279;

        public static final int all_school_one = 2131296982;

        public static final int all_zhuanye_one = 2131297137;

        public static final int bangzhu_back = 2131297398;

    
        public static final int baner_jxj = 2131296290;

        public static final int baner_select_one = 2131296320;

        public static final int baner_select_two = 2131296332;

        public static final int baner_wlx = 2131296347;

        public static final int baike_person = 2131297165;

        public static final int baike_right_button = 2131297166;

        public static final int bklinearLayout_select_one = 2131296662;

        public static final int bk_pager = 2131297174;

        public static final int bk_mRadioGroup = 2131297168;

        public static final int bk_mHorizontalScrollView = 2131297167;

        public static final int bk_btn1 = 2131297169;

        public static final int bk_btn2 = 2131297170;

        public static final int bk_btn3 = 2131297171;

        public static final int bk_btn4 = 2131297172;

        public static final int bk_mImageView = 2131297173;

    }

    public static final class drawable
    {
        public static final int about_02 = 2130837504;

        public static final int action_btn = 2130837505;

        public static final int actionbar_background = 2130837506;

        public static final int actionbar_btn = 2130837507;

        public static final int actionbar_btn_normal = 2130837508;

        public static final int actionbar_btn_pressed = 2130837509;

        public static final int all_fenxiang = 2130837510;

        public static final int android_home_shortcuts_item_bg = 2130837511;

        public static final int android_home_shortcuts_item_bg_focused = 2130837512;

        public static final int app_home_shortcuts_button_selector = 2130837513;

        public static final int asv = 2130837514;

        public static final int asy = 2130837515;

        public static final int backblack_bg = 2130837516;

        public static final int badge_ifaux = 2130837517;

        public static final int banner_normal = 2130837518;

        public static final int banner_selected = 2130837519;

        public static final int baoming_bg = 2130837520;

        public static final int base_action_bar_back_divider = 2130837521;

        public static final int base_action_bar_back_normal = 2130837522;

        public static final int base_action_bar_icon_background_pressed = 2130837523;

        public static final int base_list_divider_drawable = 2130837524;

        public static final int base_list_scrollbar_handle = 2130837525;

        public static final int base_list_selector = 2130837526;

        public static final int base_list_selector_disabled = 2130837527;

        public static final int base_list_selector_pressed = 2130837528;

        public static final int base_loading_large_icon = 2130837529;

        public static final int base_loading_small_icon = 2130837530;

        public static final int bg_border1 = 2130837531;

        public static final int bg_border2 = 2130837532;

        public static final int bg_border_jifen = 2130837533;

        public static final int bg_border_qxsearch = 2130837534;

        public static final int bg_border_qxsearch1 = 2130837535;

        public static final int bg_border_update = 2130837536;

        public static final int bg_listcell = 2130837537;

        public static final int biz_plugin_weather_indicator_popup_bg = 2130837538;

        public static final int biz_plugin_weather_selectcity_empty = 2130837539;

        public static final int biz_plugin_weather_selectcity_index_bg = 2130837540;

        public static final int biz_plugin_weather_sunny = 2130837541;

        public static final int boder = 2130837542;

        public static final int boder_blue = 2130837543;

        public static final int boder_red = 2130837544;

        public static final int bottom = 2130837545;

        public static final int bottom_baike = 2130837546;

        public static final int bottom_baike_p = 2130837547;

        public static final int bottom_gonglve = 2130837548;

        public static final int bottom_liuxue = 2130837549;

        public static final int bottom_liuyouquan = 2130837550;

        public static final int bottom_mxyx = 2130837551;

        public static final int bottom_mxyx_p = 2130837552;

        public static final int bottom_qqtj = 2130837553;

        public static final int bottom_qqtj_p = 2130837554;

        public static final int bottom_wybk = 2130837555;

        public static final int bottom_wybk_p = 2130837556;

        public static final int bottom_ymjy = 2130837557;

        public static final int bottom_ymjy_p = 2130837558;

        public static final int bottom_yuanxiaoku = 2130837559;

        public static final int btn_back = 2130837560;

        public static final int btn_selected = 2130837561;

        public static final int btn_style_alert_dialog_background = 2130837562;

        public static final int btn_style_alert_dialog_button = 2130837563;

        public static final int btn_style_alert_dialog_button_normal = 2130837564;

        public static final int btn_style_alert_dialog_button_pressed = 2130837565;

        public static final int btn_style_alert_dialog_cancel = 2130837566;

        public static final int btn_style_alert_dialog_cancel_normal = 2130837567;

        public static final int btn_style_alert_dialog_special = 2130837568;

        public static final int btn_style_alert_dialog_special_normal = 2130837569;

        public static final int btn_style_alert_dialog_special_pressed = 2130837570;

        public static final int btn_style_green = 2130837571;

        public static final int btn_style_one_disabled = 2130837572;

        public static final int btn_style_one_focused = 2130837573;

        public static final int btn_style_one_normal = 2130837574;

        public static final int btn_style_one_pressed = 2130837575;

        public static final int btn_style_two_focused = 2130837576;

        public static final int btn_style_two_normal = 2130837577;

        public static final int btn_style_two_pressed = 2130837578;

        public static final int btn_style_white = 2130837579;

        public static final int btn_unselected = 2130837580;

        public static final int button_bg_blue = 2130837581;

        public static final int button_bg_deepbule = 2130837582;

        public static final int button_bg_pink = 2130837583;

        public static final int button_bg_red = 2130837584;

        public static final int button_bg_yellow = 2130837585;

        public static final int button_bkbd = 2130837586;

        public static final int button_blue_red = 2130837587;

        public static final int button_boder = 2130837588;

        public static final int button_change_bg = 2130837589;

        public static final int button_gl = 2130837590;

        public static final int button_jxj = 2130837591;

        public static final int button_lxgl = 2130837592;

        public static final int button_pm = 2130837593;

        public static final int button_qbyx = 2130837594;

        public static final int button_qx = 2130837595;

        public static final int button_zyyl = 2130837596;

        public static final int cha = 2130837597;

        public static final int chacha = 2130837598;

        public static final int choose_xiala = 2130837599;

        public static final int clear = 2130837600;

        public static final int color_progress2 = 2130837601;

        public static final int confirm_dialog_bg = 2130837602;

        public static final int confirm_dialog_bg2 = 2130837603;

        public static final int contact_search_box_background = 2130837604;

        public static final int contact_search_box_edittext_keyword_background = 2130837605;

        public static final int cross = 2130837606;

        public static final int dati_02 = 2130837607;

        public static final int dati_05 = 2130837608;

        public static final int default_check = 2130837609;

        public static final int default_check_s = 2130837610;

        public static final int default_error = 2130837611;

        public static final int duigou = 2130837612;

        public static final int duigou_bg = 2130837613;

        public static final int duigou_press = 2130837614;

        public static final int exit = 2130837615;

        public static final int exit_change_bg = 2130837616;

        public static final int fav_1 = 2130837617;

        public static final int fav_2 = 2130837618;

        public static final int fengexian = 2130837619;

        public static final int fenxiang_bg = 2130837620;

        public static final int global_bg = 2130837621;

        public static final int global_list_grain_bg_pressed = 2130837622;

        public static final int gou_1 = 2130837623;

        public static final int gou_2 = 2130837624;

        public static final int hong = 2130837625;

        public static final int hui = 2130837626;

        public static final int ic_deal_arrow_right = 2130837627;

        public static final int ic_launcher = 2130837628;

        public static final int ic_menu_back = 2130837629;

        public static final int input_login = 2130837630;

        public static final int jf_background = 2130837631;

        public static final int jf_button = 2130837632;

        public static final int jf_cost_1 = 2130837633;

        public static final int jf_cost_2 = 2130837634;

        public static final int jf_get_1 = 2130837635;

        public static final int jf_get_2 = 2130837636;

        public static final int jf_jj_1 = 2130837637;

        public static final int jf_jj_2 = 2130837638;

        public static final int jflock_background = 2130837639;

        public static final int jflock_background1 = 2130837640;

        public static final int jiangxuejin1 = 2130837641;

        public static final int jiangxuejin2 = 2130837642;

        public static final int jianjie1 = 2130837643;

        public static final int jianjie2 = 2130837644;

        public static final int jiao = 2130837645;

        public static final int jzlcs_begin = 2130837646;

        public static final int jzlcs_bg1 = 2130837647;

        public static final int jzlcs_bg2 = 2130837648;

        public static final int jzlcs_bg3 = 2130837649;

        public static final int jzlcs_bg4 = 2130837650;

        public static final int kaixin_background = 2130837651;

        public static final int kaixin_list_item_bg = 2130837652;

        public static final int kuang1 = 2130837653;

        public static final int kuang2 = 2130837654;

        public static final int laba = 2130837655;

        public static final int left_a = 2130837656;

        public static final int line1 = 2130837657;

        public static final int load_animation = 2130837658;

        public static final int loading1 = 2130837659;

        public static final int loading2 = 2130837660;

        public static final int loading3 = 2130837661;

        public static final int loading4 = 2130837662;

        public static final int loading5 = 2130837663;

        public static final int lock = 2130837664;

        public static final int login_button = 2130837665;

        public static final int login_fenxiang = 2130837666;

        public static final int login_top = 2130837667;

        public static final int magnifying_glass = 2130837668;

        public static final int main_menu_btnshape = 2130837669;

        public static final int match = 2130837670;

        public static final int mengxiang = 2130837671;

        public static final int news_0 = 2130837672;

        public static final int news_1 = 2130837673;

        public static final int news_2 = 2130837674;

        public static final int news_3 = 2130837675;

        public static final int news_4 = 2130837676;

        public static final int news_5 = 2130837677;

        public static final int news_6 = 2130837678;

        public static final int news_7 = 2130837679;

        public static final int news_nopic = 2130837680;

        public static final int niao = 2130837681;

        public static final int nofound = 2130837682;

        public static final int nofound_jxj = 2130837683;

        public static final int nores = 2130837684;

        public static final int notic = 2130837685;

        public static final int notic1 = 2130837686;

        public static final int otherway = 2130837687;

        public static final int paiming1 = 2130837688;

        public static final int paiming2 = 2130837689;

        public static final int person = 2130837690;

        public static final int person_change_bg = 2130837691;

        public static final int person_collect = 2130837692;

        public static final int person_info = 2130837693;

        public static final int person_jiao = 2130837694;

        public static final int person_jifen = 2130837695;

        public static final int person_score = 2130837696;

        public static final int personinfo_change_bg = 2130837697;

        public static final int photo_del = 2130837698;

        public static final int photo_select = 2130837699;

        public static final int pipei = 2130837700;

        public static final int pipei_btnshape = 2130837701;

        public static final int pop_fankui = 2130837702;

        public static final int pop_fenxiang = 2130837703;

        public static final int pop_fenxiang_bg = 2130837704;

        public static final int pop_guanyu = 2130837705;

        public static final int pop_help = 2130837706;

        public static final int pop_zhaoshang = 2130837707;

        public static final int progress = 2130837708;

        public static final int progress_bar_states = 2130837709;

        public static final int progress_mediun = 2130837710;

        public static final int qixin1 = 2130837711;

        public static final int qixin2 = 2130837712;

        public static final int qx_boder = 2130837713;

        public static final int qx_diyu = 2130837714;

        public static final int qx_diyu_p = 2130837715;

        public static final int qx_hangye = 2130837716;

        public static final int qx_hangye_p = 2130837717;

        public static final int qx_noboder = 2130837718;

        public static final int qx_xueke = 2130837719;

        public static final int qx_xueke_p = 2130837720;

        public static final int qx_xuexiao = 2130837721;

        public static final int qx_xuexiao_p = 2130837722;

        public static final int qx_zhiye = 2130837723;

        public static final int qx_zhiye_p = 2130837724;

        public static final int qx_zhuanye = 2130837725;

        public static final int qx_zhuanye_p = 2130837726;

        public static final int radiobtn_bg = 2130837727;

        public static final int radiobtn_selector = 2130837728;

        public static final int reg_button = 2130837729;

        public static final int register = 2130837730;

        public static final int ren = 2130837731;

        public static final int right_a = 2130837732;

        public static final int rightbutton = 2130837733;

        public static final int school_head_bg = 2130837734;

        public static final int score_bg = 2130837735;

        public static final int score_bg_2 = 2130837736;

        public static final int score_bg_3 = 2130837737;

        public static final int search_bar_edit_normal = 2130837738;

        public static final int search_box_cancel_btn_bg = 2130837739;

        public static final int search_box_cancel_click = 2130837740;

        public static final int search_box_cancel_normal = 2130837741;

        public static final int search_change_bg = 2130837742;

        public static final int search_main = 2130837743;

        public static final int search_school = 2130837744;

        public static final int select_one_country = 2130837745;

        public static final int select_one_type = 2130837746;

        public static final int select_one_xl = 2130837747;

        public static final int selectone_changebg = 2130837748;

        public static final int selector_indicator = 2130837749;

        public static final int selecttwo_changebg = 2130837750;

        public static final int shadowright = 2130837751;

        public static final int share_qq = 2130837752;

        public static final int share_qqwb = 2130837753;

        public static final int share_qqzone = 2130837754;

        public static final int share_renren = 2130837755;

        public static final int share_sina = 2130837756;

        public static final int share_weixin = 2130837757;

        public static final int share_wxpyq = 2130837758;

        public static final int shenqing1 = 2130837759;

        public static final int shenqing2 = 2130837760;

        public static final int showstart = 2130837761;

        public static final int test = 2130837762;

        public static final int test1 = 2130837763;

        public static final int test111 = 2130837764;

        public static final int test_yxh = 2130837765;

        public static final int testbanner = 2130837766;

        public static final int text_indicator = 2130837767;

        public static final int title_city = 2130837768;

        public static final int title_function_bg = 2130837769;

        public static final int title_location = 2130837770;

        public static final int title_share = 2130837771;

        public static final int title_update = 2130837772;

        public static final int type_fxjl = 2130837773;

        public static final int type_jfzx = 2130837774;

        public static final int type_lxgj = 2130837775;

        public static final int type_lxjc = 2130837776;

        public static final int type_tzzx = 2130837777;

        public static final int type_wdsc = 2130837778;

        public static final int type_wdyx = 2130837779;

        public static final int type_xxdy = 2130837780;

        public static final int umeng_socialize_action_back = 2130837781;

        public static final int umeng_socialize_action_back_normal = 2130837782;

        public static final int umeng_socialize_action_back_selected = 2130837783;

        public static final int umeng_socialize_at_button = 2130837784;

        public static final int umeng_socialize_at_normal = 2130837785;

        public static final int umeng_socialize_at_selected = 2130837786;

        public static final int umeng_socialize_bind_bg = 2130837787;

        public static final int umeng_socialize_button_blue = 2130837788;

        public static final int umeng_socialize_button_grey = 2130837789;

        public static final int umeng_socialize_button_grey_blue = 2130837790;

        public static final int umeng_socialize_button_login = 2130837791;

        public static final int umeng_socialize_button_login_normal = 2130837792;

        public static final int umeng_socialize_button_login_pressed = 2130837793;

        public static final int umeng_socialize_button_red = 2130837794;

        public static final int umeng_socialize_button_red_blue = 2130837795;

        public static final int umeng_socialize_button_white = 2130837796;

        public static final int umeng_socialize_button_white_blue = 2130837797;

        public static final int umeng_socialize_default_avatar = 2130837798;

        public static final int umeng_socialize_douban_off = 2130837799;

        public static final int umeng_socialize_douban_on = 2130837800;

        public static final int umeng_socialize_facebook = 2130837801;

        public static final int umeng_socialize_fetch_image = 2130837802;

        public static final int umeng_socialize_follow_check = 2130837803;

        public static final int umeng_socialize_follow_off = 2130837804;

        public static final int umeng_socialize_follow_on = 2130837805;

        public static final int umeng_socialize_google = 2130837806;

        public static final int umeng_socialize_light_bar_bg = 2130837807;

        public static final int umeng_socialize_light_bar_bg_pad = 2130837808;

        public static final int umeng_socialize_location_ic = 2130837809;

        public static final int umeng_socialize_location_off = 2130837810;

        public static final int umeng_socialize_location_on = 2130837811;

        public static final int umeng_socialize_nav_bar_bg = 2130837812;

        public static final int umeng_socialize_nav_bar_bg_pad = 2130837813;

        public static final int umeng_socialize_oauth_check = 2130837814;

        public static final int umeng_socialize_oauth_check_off = 2130837815;

        public static final int umeng_socialize_oauth_check_on = 2130837816;

        public static final int umeng_socialize_qq_off = 2130837817;

        public static final int umeng_socialize_qq_on = 2130837818;

        public static final int umeng_socialize_qzone_off = 2130837819;

        public static final int umeng_socialize_qzone_on = 2130837820;

        public static final int umeng_socialize_refersh = 2130837821;

        public static final int umeng_socialize_renren_off = 2130837822;

        public static final int umeng_socialize_renren_on = 2130837823;

        public static final int umeng_socialize_search_icon = 2130837824;

        public static final int umeng_socialize_shape_solid_black = 2130837825;

        public static final int umeng_socialize_shape_solid_grey = 2130837826;

        public static final int umeng_socialize_share_music = 2130837827;

        public static final int umeng_socialize_share_pic = 2130837828;

        public static final int umeng_socialize_share_to_button = 2130837829;

        public static final int umeng_socialize_share_transparent_corner = 2130837830;

        public static final int umeng_socialize_share_video = 2130837831;

        public static final int umeng_socialize_shareboard_item_background = 2130837832;

        public static final int umeng_socialize_sidebar_normal = 2130837833;

        public static final int umeng_socialize_sidebar_selected = 2130837834;

        public static final int umeng_socialize_sidebar_selector = 2130837835;

        public static final int umeng_socialize_sina_off = 2130837836;

        public static final int umeng_socialize_sina_on = 2130837837;

        public static final int umeng_socialize_title_back_bt = 2130837838;

        public static final int umeng_socialize_title_back_bt_normal = 2130837839;

        public static final int umeng_socialize_title_back_bt_selected = 2130837840;

        public static final int umeng_socialize_title_right_bt = 2130837841;

        public static final int umeng_socialize_title_right_bt_normal = 2130837842;

        public static final int umeng_socialize_title_right_bt_selected = 2130837843;

        public static final int umeng_socialize_title_tab_button_left = 2130837844;

        public static final int umeng_socialize_title_tab_button_right = 2130837845;

        public static final int umeng_socialize_title_tab_left_normal = 2130837846;

        public static final int umeng_socialize_title_tab_left_pressed = 2130837847;

        public static final int umeng_socialize_title_tab_right_normal = 2130837848;

        public static final int umeng_socialize_title_tab_right_pressed = 2130837849;

        public static final int umeng_socialize_twitter = 2130837850;

        public static final int umeng_socialize_tx_off = 2130837851;

        public static final int umeng_socialize_tx_on = 2130837852;

        public static final int umeng_socialize_wechat = 2130837853;

        public static final int umeng_socialize_wechat_gray = 2130837854;

        public static final int umeng_socialize_window_shadow_pad = 2130837855;

        public static final int umeng_socialize_wxcircle = 2130837856;

        public static final int umeng_socialize_wxcircle_gray = 2130837857;

        public static final int umeng_socialize_x_button = 2130837858;

        public static final int update = 2130837859;

        public static final int update_background = 2130837860;

        public static final int update_background1 = 2130837861;

        public static final int update_button = 2130837862;

        public static final int wheel_bg = 2130837863;

        public static final int wheel_val = 2130837864;

        public static final int wlx_bg = 2130837865;

        public static final int xuanzhong_0 = 2130837866;

        public static final int xuanzhong_1 = 2130837867;

        public static final int yx_close = 2130837868;

        public static final int yx_dp = 2130837869;

        public static final int yx_fx = 2130837870;

        public static final int yx_open = 2130837871;

        public static final int yx_sc = 2130837872;

        public static final int yx_sc_p = 2130837873;

        public static final int yx_xuefei1 = 2130837874;

        public static final int yxh_cjyq = 2130837875;

        public static final int yxh_jggbrq = 2130837876;

        public static final int yxh_jxj = 2130837877;

        public static final int yxh_jyqx = 2130837878;

        public static final int yxh_paiming = 2130837879;

        public static final int yxh_rxsj = 2130837880;

        public static final int yxh_sq_lock = 2130837881;

        public static final int yxh_sqcl = 2130837882;

        public static final int yxh_sqjzrq = 2130837883;

        public static final int yxh_sqyq = 2130837884;

        public static final int yxh_tgkc = 2130837885;

        public static final int yxh_tgxk = 2130837886;

        public static final int yxh_xf = 2130837887;

        public static final int yxh_xscj = 2130837888;

        public static final int yxh_xxjs = 2130837889;

        public static final int yxh_xzly = 2130837890;

        public static final int yxh_zmxy = 2130837891;

    }
}
