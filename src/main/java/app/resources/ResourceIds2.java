/*
 * Lists int constants named after UI text and behaviour keys, read by other classes through static
 * access. Each is a compile-time constant, so javac copies its value into every class that uses
 * it, and a changed number here reaches already-compiled callers only when they are rebuilt. The
 * fields are not sorted by name or by value throughout. Most rise in value from L1 to
 * your_template_empty, and then a second group restarts lower and fills gaps left in the first
 * run. No two fields share a value, so a lookup from number back to name has exactly one answer.
 */
package app.resources;

/**
 * Declared final, with a private constructor, so it can be neither subclassed nor instantiated and
 * serves only as a namespace for the constants.
 */
public final class ResourceIds2 {
    /**
     * The first 44 fields, L1 through abc_toolbar_collapse_description, take consecutive values
     * from 2131755008 to 2131755051 with no gaps, so a new field placed inside this run cannot
     * take a number without colliding with a neighbour.
     */
    public static final int L1 = 2131755008;
    public static final int L2 = 2131755009;
    public static final int R1 = 2131755010;
    public static final int R2 = 2131755011;
    public static final int a = 2131755012;
    public static final int abc_action_bar_home_description = 2131755013;
    public static final int abc_action_bar_up_description = 2131755014;
    public static final int abc_action_menu_overflow_description = 2131755015;
    public static final int abc_action_mode_done = 2131755016;
    public static final int abc_activity_chooser_view_see_all = 2131755017;
    public static final int abc_activitychooserview_choose_application = 2131755018;
    public static final int abc_capital_off = 2131755019;
    public static final int abc_capital_on = 2131755020;
    public static final int abc_font_family_body_1_material = 2131755021;
    public static final int abc_font_family_body_2_material = 2131755022;
    public static final int abc_font_family_button_material = 2131755023;
    public static final int abc_font_family_caption_material = 2131755024;
    public static final int abc_font_family_display_1_material = 2131755025;
    public static final int abc_font_family_display_2_material = 2131755026;
    public static final int abc_font_family_display_3_material = 2131755027;
    public static final int abc_font_family_display_4_material = 2131755028;
    public static final int abc_font_family_headline_material = 2131755029;
    public static final int abc_font_family_menu_material = 2131755030;
    public static final int abc_font_family_subhead_material = 2131755031;
    public static final int abc_font_family_title_material = 2131755032;
    public static final int abc_menu_alt_shortcut_label = 2131755033;
    public static final int abc_menu_ctrl_shortcut_label = 2131755034;
    public static final int abc_menu_delete_shortcut_label = 2131755035;
    public static final int abc_menu_enter_shortcut_label = 2131755036;
    public static final int abc_menu_function_shortcut_label = 2131755037;
    public static final int abc_menu_meta_shortcut_label = 2131755038;
    public static final int abc_menu_shift_shortcut_label = 2131755039;
    public static final int abc_menu_space_shortcut_label = 2131755040;
    public static final int abc_menu_sym_shortcut_label = 2131755041;
    public static final int abc_prepend_shortcut_label = 2131755042;
    public static final int abc_search_hint = 2131755043;
    public static final int abc_searchview_description_clear = 2131755044;
    public static final int abc_searchview_description_query = 2131755045;
    public static final int abc_searchview_description_search = 2131755046;
    public static final int abc_searchview_description_submit = 2131755047;
    public static final int abc_searchview_description_voice = 2131755048;
    public static final int abc_shareactionprovider_share_with = 2131755049;
    public static final int abc_shareactionprovider_share_with_application = 2131755050;
    public static final int abc_toolbar_collapse_description = 2131755051;
    /**
     * After the consecutive run the values start skipping: abc_toolbar_collapse_description is
     * 2131755051 and add_by_queue is 2131755060, so 2131755052 to 2131755059 are not used by this
     * class.
     */
    public static final int add_by_queue = 2131755060;
    public static final int add_key = 2131755062;
    public static final int alipay = 2131755067;
    public static final int all_select = 2131755070;
    public static final int app_name = 2131755076;
    public static final int appbar_scrolling_view_behavior = 2131755078;
    public static final int arrow_rocker = 2131755080;
    public static final int audio_cache_size = 2131755081;
    public static final int batch_manage = 2131755084;
    public static final int both_bind = 2131755092;
    public static final int bottom_sheet_behavior = 2131755093;
    public static final int btn_ls = 2131755095;
    public static final int btn_rs = 2131755096;
    /**
     * b breaks the ascending order of its neighbours. Its value, 2131755083, lies between
     * audio_cache_size (2131755081) and batch_manage (2131755084) even though it is declared after
     * btn_rs (2131755096), so code must not assume that declaration order matches value order.
     */
    public static final int b = 2131755083;
    public static final int cancel_ = 2131755099;
    public static final int character_counter_content_description = 2131755110;
    public static final int character_counter_pattern = 2131755111;
    public static final int check_net = 2131755113;
    public static final int choose_bitrate = 2131755116;
    public static final int choose_money = 2131755118;
    public static final int close_handle = 2131755132;
    public static final int combine_key = 2131755135;
    public static final int connect_fail = 2131755139;
    public static final int connect_option = 2131755140;
    public static final int continue_game = 2131755151;
    public static final int create_new = 2131755156;
    public static final int create_template_name = 2131755157;
    public static final int delete_ = 2131755167;
    public static final int draw_quality = 2131755175;
    public static final int edit = 2131755176;
    public static final int edit_describe = 2131755177;
    public static final int ensure = 2131755182;
    public static final int ensure_cursor_in = 2131755184;
    public static final int exchange_fail = 2131755196;
    public static final int exchange_route = 2131755198;
    public static final int exit_game = 2131755199;
    public static final int fab_transformation_scrim_behavior = 2131755200;
    public static final int fab_transformation_sheet_behavior = 2131755201;
    public static final int frame_rate = 2131755217;
    public static final int game_hander = 2131755227;
    public static final int game_no_template = 2131755233;
    public static final int game_tag = 2131755235;
    public static final int game_time = 2131755236;
    public static final int global_settings = 2131755245;
    public static final int go_back = 2131755246;
    public static final int goback_ry = 2131755247;
    public static final int grasp_detail = 2131755252;
    public static final int handle = 2131755259;
    public static final int handle_add_describe = 2131755260;
    public static final int have_no_bind_account = 2131755262;
    public static final int help = 2131755266;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755268;
    public static final int hot_degree = 2131755275;
    public static final int i_know = 2131755280;
    public static final int if_need_contact_server = 2131755281;
    public static final int input_copy_name = 2131755286;
    public static final int is_reconnect = 2131755294;
    public static final int key_alpha = 2131755300;
    public static final int keyboard = 2131755301;
    public static final int language = 2131755302;
    public static final int left_key = 2131755305;
    public static final int left_move_switch = 2131755306;
    public static final int left_right_switch = 2131755307;
    public static final int long_press = 2131755315;
    public static final int middle_key = 2131755323;
    public static final int mouse_buttons_describe = 2131755329;
    public static final int mouse_lin = 2131755330;
    public static final int mouse_model = 2131755331;
    public static final int mouse_option = 2131755332;
    public static final int mtrl_chip_close_icon_content_description = 2131755334;
    public static final int no_creative_template = 2131755347;
    public static final int no_more_attention = 2131755349;
    public static final int no_upload_template = 2131755357;
    public static final int notice = 2131755363;
    public static final int open_keyboard = 2131755367;
    public static final int options = 2131755368;
    public static final int origin_handle = 2131755371;
    public static final int pass_vertical = 2131755376;
    public static final int password_toggle_content_description = 2131755381;
    public static final int path_password_eye = 2131755382;
    public static final int path_password_eye_mask_strike_through = 2131755383;
    public static final int path_password_eye_mask_visible = 2131755384;
    public static final int path_password_strike_through = 2131755385;
    public static final int pay_select = 2131755391;
    public static final int pay_time = 2131755392;
    /**
     * point_left is 2131755473 and point_move is 2131755476. The missing 2131755474 and 2131755475
     * are taken by point_model and point_model_explanation in the later group.
     */
    public static final int point_left = 2131755473;
    public static final int point_move = 2131755476;
    public static final int point_right = 2131755477;
    public static final int point_scroll = 2131755478;
    /**
     * press_not_up jumps to 2131755624 from point_scroll at 2131755478, a difference of 146 and
     * the largest step in the ascending run.
     */
    public static final int press_not_up = 2131755624;
    public static final int press_up = 2131755625;
    public static final int quality = 2131755635;
    public static final int recharge = 2131755645;
    public static final int recharge_protocol = 2131755649;
    public static final int recharge_server = 2131755652;
    public static final int reconnect = 2131755654;
    public static final int recover = 2131755655;
    public static final int refresh = 2131755657;
    public static final int refreshing = 2131755658;
    public static final int reload = 2131755660;
    public static final int restart = 2131755665;
    public static final int restart_game = 2131755666;
    public static final int revert_default = 2131755667;
    public static final int right_key = 2131755668;
    public static final int save = 2131755673;
    public static final int scroll_down = 2131755674;
    public static final int scroll_up = 2131755675;
    public static final int search_hint = 2131755677;
    public static final int search_menu_title = 2131755678;
    public static final int see_detail = 2131755682;
    public static final int server_qq = 2131755688;
    public static final int set_as_default = 2131755691;
    public static final int settings_info = 2131755692;
    public static final int show_option = 2131755699;
    public static final int single_key = 2131755702;
    public static final int smart_ui_pull_down_release = 2131755704;
    public static final int smart_ui_pull_down_release_able = 2131755705;
    public static final int smart_ui_pull_down_success = 2131755706;
    /**
     * The five standby fields take the consecutive values 2131755712 to 2131755716.
     */
    public static final int standby = 2131755712;
    public static final int standby_define = 2131755713;
    public static final int standby_notice = 2131755714;
    public static final int standby_quit = 2131755715;
    public static final int standby_time_set = 2131755716;
    public static final int status_bar_notification_info_overflow = 2131755724;
    public static final int switch_feedback = 2131755731;
    public static final int switch_window = 2131755732;
    public static final int system_news = 2131755733;
    public static final int time = 2131755738;
    public static final int to_bind_account = 2131755751;
    public static final int to_create = 2131755752;
    public static final int to_setting = 2131755754;
    /**
     * touch_middle (2131755759) and touch_right (2131755762) bracket 2131755760 and 2131755761,
     * which belong to touch_model and touch_model_explanation further down.
     */
    public static final int touch_middle = 2131755759;
    public static final int touch_right = 2131755762;
    public static final int touch_scroll_down = 2131755763;
    public static final int touch_scroll_up = 2131755764;
    public static final int try_use = 2131755765;
    public static final int try_use_template = 2131755766;
    public static final int upload = 2131755779;
    public static final int upload_immediate = 2131755781;
    public static final int use = 2131755785;
    public static final int wasd_rocker = 2131755802;
    public static final int we_havent_template = 2131755803;
    public static final int wechat_pay = 2131755804;
    public static final int wrap_ = 2131755806;
    public static final int x = 2131755808;
    public static final int y = 2131755809;
    /**
     * your_template_empty holds 2131755815, the largest value in the class. It still fits in a
     * signed int, whose maximum is 2147483647, with 15727832 to spare.
     */
    public static final int your_template_empty = 2131755815;
    /**
     * A second group starts here, at a value lower than the one just above. Every value from here
     * to the end fills an unused slot inside the earlier run. For example, 2131755103 and
     * 2131755104 fall between cancel_ (2131755099) and character_counter_content_description
     * (2131755110).
     */
    public static final int card_15min_remains = 2131755103;
    public static final int card_3min_remain = 2131755104;
    /**
     * card_no_time skips 2131755105, which no field in this class uses.
     */
    public static final int card_no_time = 2131755106;
    /**
     * deduction_rule takes 2131755165, between create_template_name (2131755157) and delete_
     * (2131755167).
     */
    public static final int deduction_rule = 2131755165;
    public static final int free_3min_remain = 2131755218;
    public static final int gold_15_remains = 2131755249;
    public static final int gold_3_remain = 2131755250;
    public static final int growth_get_30min = 2131755256;
    public static final int growth_get_60min = 2131755257;
    public static final int have_no_freetime = 2131755263;
    public static final int hide_fps = 2131755269;
    public static final int not_enough_time_5 = 2131755358;
    public static final int pay_card_success = 2131755386;
    public static final int phone_poor = 2131755404;
    public static final int point_model = 2131755474;
    public static final int point_model_explanation = 2131755475;
    /**
     * show_fps (2131755698) is one below show_option (2131755699), while hide_fps is 2131755269,
     * so names that read as a pair do not imply nearby values.
     */
    public static final int show_fps = 2131755698;
    /**
     * Together with the earlier pull_down fields at 2131755704 to 2131755706, the four pull_up
     * fields complete an unbroken run up to 2131755710.
     */
    public static final int smart_ui_pull_up_normal = 2131755707;
    public static final int smart_ui_pull_up_release = 2131755708;
    public static final int smart_ui_pull_up_release_able = 2131755709;
    public static final int smart_ui_pull_up_success = 2131755710;
    public static final int touch_model = 2131755760;
    public static final int touch_model_explanation = 2131755761;

    /**
     * This private constructor is the only one, so no instance can be created outside the class.
     */
    private ResourceIds2() {
    }
}
