/*
 * Holds a fixed table of named int constants that other code can refer to by name instead of by
 * raw number. The class is final and has a private constructor, so it serves only as a namespace
 * and keeps no state beyond its constants. Every field is a static final int set from a literal,
 * which makes each one a compile-time constant that the compiler copies into the classes that use
 * it. A changed value therefore reaches those classes only after they are recompiled. Fields are
 * listed in ASCII order of their names, and their values rise down the list.
 */
package app.resources;

/**
 * 资源文件ID
 */
public final class ViewIds {

    /**
     * Smallest value in the table. The largest, at the end, is 2131298342, so all values lie
     * within a span of 2076. The largest is still 16185305 below the int maximum of 2147483647, so
     * no value wraps negative.
     */
    public static final int above = 2131296266;
    /**
     * From action0 to action_text, eighteen fields hold the unbroken run 2131296300 to 2131296317.
     * Any one of them equals 2131296300 plus its place in the run counted from zero; for example,
     * action_bar in place 1 holds 2131296301.
     */
    public static final int action0 = 2131296300;
    public static final int action_bar = 2131296301;
    public static final int action_bar_activity_content = 2131296302;
    public static final int action_bar_container = 2131296303;
    public static final int action_bar_root = 2131296304;
    public static final int action_bar_spinner = 2131296305;
    public static final int action_bar_subtitle = 2131296306;
    public static final int action_bar_title = 2131296307;
    public static final int action_container = 2131296308;
    public static final int action_context_bar = 2131296309;
    public static final int action_divider = 2131296310;
    public static final int action_image = 2131296311;
    public static final int action_menu_divider = 2131296312;
    public static final int action_menu_presenter = 2131296313;
    public static final int action_mode_bar = 2131296314;
    public static final int action_mode_bar_stub = 2131296315;
    public static final int action_mode_close_button = 2131296316;
    public static final int action_text = 2131296317;
    /**
     * actions sorts after action_text because the underscore (code 95) comes before lowercase s
     * (code 115) in ASCII. That is why its value, 2131296319, is larger even though its name is
     * shorter.
     */
    public static final int actions = 2131296319;
    public static final int activity_chooser_view_content = 2131296320;
    public static final int add = 2131296321;
    /**
     * Mixed-case names sort by character code. add (2131296321) comes before alertTitle
     * (2131296322) because d (code 100) is smaller than l (code 108).
     */
    public static final int alertTitle = 2131296322;
    public static final int async = 2131296327;
    public static final int auto = 2131296328;
    public static final int below = 2131296342;
    public static final int blocking = 2131296344;
    public static final int bottom = 2131296345;
    /**
     * The names starting with bt_ run from here to bt_upload_recover_dialog_ensure: seventy fields
     * whose values climb from 2131296356 to 2131296531. Each value differs from every other, which
     * lets any of them sit together as case labels in one switch, since Java rejects two labels
     * with the same value.
     */
    public static final int bt_cancel = 2131296356;
    public static final int bt_continue_game = 2131296358;
    public static final int bt_copy_dialog_ensure = 2131296359;
    public static final int bt_create_template_handle = 2131296360;
    public static final int bt_creative_template_default = 2131296361;
    public static final int bt_creative_template_use = 2131296362;
    public static final int bt_custom_cancel = 2131296363;
    public static final int bt_custom_ensure = 2131296364;
    public static final int bt_edit_template_add = 2131296371;
    public static final int bt_edit_template_combine_ensure = 2131296372;
    public static final int bt_edit_template_revert = 2131296373;
    public static final int bt_edit_template_save = 2131296374;
    public static final int bt_edit_template_try_ed = 2131296375;
    public static final int bt_edit_template_try_ensure = 2131296376;
    public static final int bt_edit_text_key_delete = 2131296377;
    public static final int bt_edit_text_key_ensure = 2131296378;
    public static final int bt_edit_text_key_increase = 2131296379;
    public static final int bt_edit_text_key_reduce = 2131296380;
    public static final int bt_ensure = 2131296381;
    public static final int bt_has_title_cancel = 2131296400;
    public static final int bt_has_title_ensure = 2131296401;
    public static final int bt_item = 2131296404;
    /**
     * bt_my_batch through bt_my_create_use hold seven back-to-back values, 2131296413 to
     * 2131296419. Between any two of them, the difference in value equals the difference in their
     * places in the list.
     */
    public static final int bt_my_batch = 2131296413;
    public static final int bt_my_cancel = 2131296414;
    public static final int bt_my_create = 2131296415;
    public static final int bt_my_create_batch_delete = 2131296416;
    public static final int bt_my_create_batch_upload = 2131296417;
    public static final int bt_my_create_upload = 2131296418;
    public static final int bt_my_create_use = 2131296419;
    public static final int bt_my_upload_batch_delete = 2131296421;
    public static final int bt_my_upload_default = 2131296422;
    public static final int bt_my_upload_use = 2131296423;
    public static final int bt_notice_dialog = 2131296425;
    public static final int bt_pop = 2131296450;
    public static final int bt_pop_controller = 2131296451;
    public static final int bt_pop_controller_reconnect = 2131296452;
    public static final int bt_recharge_ali = 2131296459;
    public static final int bt_recharge_wechat = 2131296462;
    public static final int bt_recommend_template_use = 2131296464;
    public static final int bt_route_exchange = 2131296473;
    public static final int bt_standby_cancel = 2131296487;
    public static final int bt_standby_ensure = 2131296488;
    public static final int bt_switch_feedback = 2131296501;
    public static final int bt_switch_quality = 2131296502;
    public static final int bt_switch_size = 2131296503;
    /**
     * From bt_tcp_a down to bt_template_square_create, twenty-three fields hold the unbroken
     * values 2131296504 to 2131296526. bt_tcp_y, the eighteenth, closes the bt_tcp_ names at
     * 2131296521, which is 2131296504 plus 17.
     */
    public static final int bt_tcp_a = 2131296504;
    public static final int bt_tcp_b = 2131296505;
    public static final int bt_tcp_down = 2131296506;
    public static final int bt_tcp_l1 = 2131296507;
    public static final int bt_tcp_l2 = 2131296508;
    public static final int bt_tcp_left = 2131296509;
    public static final int bt_tcp_ls = 2131296510;
    public static final int bt_tcp_menu = 2131296511;
    public static final int bt_tcp_mouse_left = 2131296512;
    public static final int bt_tcp_mouse_right = 2131296513;
    public static final int bt_tcp_pause = 2131296514;
    public static final int bt_tcp_r1 = 2131296515;
    public static final int bt_tcp_r2 = 2131296516;
    public static final int bt_tcp_right = 2131296517;
    public static final int bt_tcp_rs = 2131296518;
    public static final int bt_tcp_up = 2131296519;
    public static final int bt_tcp_x = 2131296520;
    public static final int bt_tcp_y = 2131296521;
    public static final int bt_template_save_cancel = 2131296522;
    public static final int bt_template_save_ensure = 2131296523;
    public static final int bt_template_search_default = 2131296524;
    public static final int bt_template_search_use = 2131296525;
    public static final int bt_template_square_create = 2131296526;
    public static final int bt_upload_recover_dialog_cancel = 2131296530;
    public static final int bt_upload_recover_dialog_ensure = 2131296531;
    /**
     * buttonPanel follows every bt_ name because u (code 117) is larger than t (code 116). Its
     * value, 2131296539, is likewise above the last bt_ value of 2131296531.
     */
    public static final int buttonPanel = 2131296539;
    public static final int cancel_action = 2131296542;
    public static final int cb_keyboard = 2131296553;
    public static final int cb_my_create_batch = 2131296555;
    public static final int cb_my_create_item = 2131296556;
    public static final int cb_my_upload_batch = 2131296557;
    public static final int cb_my_upload_item = 2131296558;
    public static final int cb_standby_notice = 2131296571;
    public static final int center = 2131296572;
    public static final int checkbox = 2131296577;
    public static final int chronometer = 2131296578;
    public static final int chronometer_pop_controller = 2131296580;
    /**
     * The twenty cl_ names, from here to cl_template_search_use, rise from 2131296588 to
     * 2131296650. cl_pop_controller_model (2131296633) precedes cl_pop_controller_model1
     * (2131296634) because a name that is a prefix of another sorts first.
     */
    public static final int cl_account_select_default = 2131296588;
    public static final int cl_controller_model_point = 2131296590;
    public static final int cl_controller_model_touch = 2131296591;
    public static final int cl_edit_template = 2131296592;
    public static final int cl_edit_template_combine = 2131296593;
    public static final int cl_edit_template_switch = 2131296594;
    public static final int cl_edit_template_try = 2131296595;
    public static final int cl_my_create_batch = 2131296610;
    public static final int cl_my_create_operate = 2131296611;
    public static final int cl_my_upload_batch = 2131296612;
    public static final int cl_my_upload_operate = 2131296613;
    public static final int cl_notice1 = 2131296615;
    public static final int cl_pop_controller_model = 2131296633;
    public static final int cl_pop_controller_model1 = 2131296634;
    public static final int cl_pop_controller_standby = 2131296635;
    public static final int cl_pop_standby_back = 2131296636;
    public static final int cl_standby_msg = 2131296643;
    public static final int cl_standby_notice = 2131296644;
    public static final int cl_template_search1 = 2131296649;
    public static final int cl_template_search_use = 2131296650;
    public static final int container = 2131296665;
    public static final int content = 2131296667;
    public static final int contentPanel = 2131296668;
    public static final int coordinator = 2131296672;
    public static final int custom = 2131296674;
    public static final int customPanel = 2131296675;
    public static final int decor_content_parent = 2131296681;
    public static final int default_activity_button = 2131296682;
    public static final int design_bottom_sheet = 2131296683;
    public static final int design_menu_item_action_area = 2131296684;
    public static final int design_menu_item_action_area_stub = 2131296685;
    public static final int design_menu_item_text = 2131296686;
    public static final int design_navigation_view = 2131296687;
    public static final int dialog_view = 2131296690;
    public static final int divider = 2131296694;
    public static final int dv_tcp_client = 2131296695;
    public static final int edit_query = 2131296696;
    public static final int end = 2131296701;
    public static final int end_padder = 2131296702;
    /**
     * The five et_ names take 2131296714, 2131296716, 2131296754, 2131296755 and 2131296756. Only
     * the last three are back to back, so adjacent names need not hold adjacent values.
     */
    public static final int et_copy_dialog = 2131296714;
    public static final int et_edit_text_key_name = 2131296716;
    public static final int et_tcp = 2131296754;
    public static final int et_template_save = 2131296755;
    public static final int et_template_search = 2131296756;
    public static final int expand_activities_button = 2131296761;
    public static final int expanded_menu = 2131296762;
    public static final int fill = 2131296764;
    public static final int filled = 2131296770;
    public static final int fixed = 2131296775;
    /**
     * fl_key and fl_model_switch sort ahead of float_tcp because the underscore (code 95) is
     * smaller than o (code 111). The values agree: 2131296776 and 2131296778 against 2131296796.
     */
    public static final int fl_key = 2131296776;
    public static final int fl_model_switch = 2131296778;
    public static final int float_tcp = 2131296796;
    public static final int forever = 2131296798;
    public static final int fresh_template_search = 2131296799;
    public static final int ghost_view = 2131296805;
    public static final int gone = 2131296808;
    public static final int group_divider = 2131296809;
    public static final int home = 2131296811;
    public static final int ib_close = 2131296814;
    public static final int ib_pad_back = 2131296820;
    public static final int icon = 2131296848;
    public static final int icon_group = 2131296849;
    public static final int image = 2131296852;
    public static final int image_load = 2131296855;
    /**
     * img_back follows image_load because, after the shared im, a (code 97) is smaller than g
     * (code 103). The values agree: 2131296855 against 2131296865.
     */
    public static final int img_back = 2131296865;
    public static final int info = 2131296867;
    public static final int invisible = 2131296868;
    public static final int italic = 2131296869;
    public static final int item_touch_helper_previous_elevation = 2131296871;
    /**
     * The iv_ names span seventy-six fields, from here to iv_template_search_back, with values
     * from 2131296887 to 2131297096.
     */
    public static final int iv_anygame_features1 = 2131296887;
    public static final int iv_anygame_features2 = 2131296888;
    public static final int iv_anygame_features3 = 2131296889;
    public static final int iv_anygame_features4 = 2131296890;
    public static final int iv_combine_template_item = 2131296892;
    public static final int iv_connectopt_dlg_close = 2131296895;
    /**
     * From iv_controller_point1 through iv_custom_template_back, sixteen fields hold the unbroken
     * run 2131296897 to 2131296912. For example, iv_controller_touch5, the ninth, holds 2131296897
     * plus 8, which is 2131296905.
     */
    public static final int iv_controller_point1 = 2131296897;
    public static final int iv_controller_point2 = 2131296898;
    public static final int iv_controller_point3 = 2131296899;
    public static final int iv_controller_point4 = 2131296900;
    public static final int iv_controller_touch1 = 2131296901;
    public static final int iv_controller_touch2 = 2131296902;
    public static final int iv_controller_touch3 = 2131296903;
    public static final int iv_controller_touch4 = 2131296904;
    public static final int iv_controller_touch5 = 2131296905;
    public static final int iv_copy_dialog_close = 2131296906;
    public static final int iv_creative_template_edit = 2131296907;
    public static final int iv_creative_template_item_pic = 2131296908;
    public static final int iv_creative_template_item_py = 2131296909;
    public static final int iv_creative_template_item_use = 2131296910;
    public static final int iv_custom_close = 2131296911;
    public static final int iv_custom_template_back = 2131296912;
    public static final int iv_edit_template_close = 2131296918;
    public static final int iv_edit_template_combine_close = 2131296919;
    public static final int iv_edit_template_switch = 2131296920;
    public static final int iv_edit_template_try_close = 2131296921;
    public static final int iv_game_frame_tag_item = 2131296944;
    public static final int iv_guide_gif_pic = 2131296955;
    public static final int iv_guide_pic = 2131296956;
    public static final int iv_model_switch = 2131296971;
    public static final int iv_model_switch_close = 2131296972;
    public static final int iv_mouse_buttons1 = 2131296973;
    public static final int iv_mouse_buttons2 = 2131296974;
    public static final int iv_mouse_buttons3 = 2131296975;
    public static final int iv_mouse_buttons4 = 2131296976;
    public static final int iv_mouse_buttons5 = 2131296977;
    public static final int iv_my_create_edit = 2131296978;
    public static final int iv_my_create_item_copy = 2131296979;
    public static final int iv_my_create_item_edit = 2131296980;
    public static final int iv_my_create_item_pic = 2131296981;
    public static final int iv_my_upload_edit = 2131296982;
    public static final int iv_my_upload_item_edit = 2131296983;
    public static final int iv_my_upload_item_people = 2131296984;
    public static final int iv_my_upload_item_pic = 2131296985;
    public static final int iv_notice_back = 2131296988;
    public static final int iv_notice_pic_item = 2131296989;
    public static final int iv_pad_recharge = 2131296994;
    public static final int iv_pad_recharge_alipay = 2131296995;
    public static final int iv_pad_recharge_wxpay = 2131296996;
    public static final int iv_pay_guide_close = 2131297004;
    /**
     * iv_pop_close through iv_pop_standby_item_check form a run of thirteen back-to-back values,
     * 2131297025 to 2131297037.
     */
    public static final int iv_pop_close = 2131297025;
    public static final int iv_pop_controller1 = 2131297026;
    public static final int iv_pop_controller_hide = 2131297027;
    public static final int iv_pop_controller_model = 2131297028;
    public static final int iv_pop_controller_model_back = 2131297029;
    public static final int iv_pop_controller_quit = 2131297030;
    public static final int iv_pop_controller_reconnect = 2131297031;
    public static final int iv_pop_controller_restart = 2131297032;
    public static final int iv_pop_controller_standby = 2131297033;
    public static final int iv_pop_controller_switch = 2131297034;
    public static final int iv_pop_setting = 2131297035;
    public static final int iv_pop_standby_back = 2131297036;
    public static final int iv_pop_standby_item_check = 2131297037;
    public static final int iv_quality_select_tag_item = 2131297040;
    public static final int iv_recharge_d = 2131297052;
    public static final int iv_recommend_template_edit = 2131297056;
    public static final int iv_recommend_template_item_pic = 2131297057;
    public static final int iv_recommend_template_item_py = 2131297058;
    public static final int iv_recover_close = 2131297059;
    public static final int iv_recover_restart = 2131297060;
    public static final int iv_route_exchange_close = 2131297065;
    public static final int iv_tcp_gif = 2131297092;
    public static final int iv_tcp_show_control = 2131297093;
    public static final int iv_tcp_wait2 = 2131297094;
    public static final int iv_template_save_close = 2131297095;
    public static final int iv_template_search_back = 2131297096;
    /**
     * The three keyboard_ names hold consecutive values, 2131297107 to 2131297109. keyboard_view
     * precedes keyboard_view_new because it is the shorter prefix.
     */
    public static final int keyboard_create = 2131297107;
    public static final int keyboard_view = 2131297108;
    public static final int keyboard_view_new = 2131297109;
    public static final int labeled = 2131297111;
    public static final int largeLabel = 2131297112;
    public static final int layout_anygame_features = 2131297113;
    public static final int layout_creative_template_default = 2131297115;
    public static final int layout_handle_buttons = 2131297116;
    public static final int layout_mouse_buttons = 2131297118;
    public static final int layout_my_create_default = 2131297119;
    public static final int layout_my_upload_default = 2131297120;
    public static final int layout_recommend_template_default = 2131297125;
    public static final int layout_template_search_default = 2131297136;
    public static final int left = 2131297138;
    public static final int line1 = 2131297140;
    public static final int line3 = 2131297141;
    public static final int listMode = 2131297143;
    public static final int list_item = 2131297144;
    /**
     * The twenty-five ll_ names, from here to ll_template_square_sort, rise from 2131297146 to
     * 2131297230.
     */
    public static final int ll_custom_template_search = 2131297146;
    public static final int ll_keyboard_account = 2131297158;
    public static final int ll_pad_recharge1 = 2131297169;
    /**
     * ll_pop_controller_connect through ll_pop_controller_switch hold eleven unbroken values,
     * 2131297189 to 2131297199.
     */
    public static final int ll_pop_controller_connect = 2131297189;
    public static final int ll_pop_controller_cursor_model = 2131297190;
    public static final int ll_pop_controller_handle = 2131297191;
    public static final int ll_pop_controller_hide = 2131297192;
    public static final int ll_pop_controller_model = 2131297193;
    public static final int ll_pop_controller_mouse = 2131297194;
    public static final int ll_pop_controller_quit = 2131297195;
    public static final int ll_pop_controller_reconnect = 2131297196;
    public static final int ll_pop_controller_restart = 2131297197;
    public static final int ll_pop_controller_standby = 2131297198;
    public static final int ll_pop_controller_switch = 2131297199;
    public static final int ll_recover_refresh = 2131297201;
    public static final int ll_recover_restart = 2131297202;
    /**
     * ll_tcp_btn through ll_template_square_sort hold nine unbroken values, 2131297222 to
     * 2131297230. ll_tcp_ sorts before ll_template_ because c (code 99) is smaller than e (code
     * 101).
     */
    public static final int ll_tcp_btn = 2131297222;
    public static final int ll_tcp_control = 2131297223;
    public static final int ll_tcp_float = 2131297224;
    public static final int ll_tcp_fps = 2131297225;
    public static final int ll_tcp_keyboard = 2131297226;
    public static final int ll_tcp_recover = 2131297227;
    public static final int ll_tcp_return = 2131297228;
    public static final int ll_tcp_set = 2131297229;
    public static final int ll_template_square_sort = 2131297230;
    public static final int masked = 2131297237;
    public static final int media_actions = 2131297238;
    public static final int message = 2131297242;
    public static final int mini = 2131297244;
    public static final int monospace = 2131297246;
    public static final int mtrl_child_content_container = 2131297247;
    public static final int mtrl_internal_children_alpha_tag = 2131297248;
    public static final int multiply = 2131297249;
    public static final int navigation_header_container = 2131297251;
    public static final int none = 2131297253;
    public static final int normal = 2131297254;
    public static final int notification_background = 2131297255;
    public static final int notification_main_column = 2131297256;
    public static final int notification_main_column_container = 2131297257;
    public static final int ns_pop_controller_root = 2131297258;
    public static final int outline = 2131297263;
    public static final int oval = 2131297264;
    public static final int packed = 2131297265;
    public static final int parallax = 2131297266;
    public static final int parent = 2131297267;
    public static final int parentPanel = 2131297268;
    public static final int parent_matrix = 2131297269;
    public static final int percent = 2131297271;
    public static final int pin = 2131297313;
    public static final int progress_circular = 2131297317;
    public static final int progress_horizontal = 2131297318;
    public static final int radio = 2131297352;
    /**
     * rb_ and rg_ names hold 2131297353, 2131297354, 2131297357 and 2131297358, then 2131297369
     * and 2131297370, rising with the names.
     */
    public static final int rb_edit_text_key1 = 2131297353;
    public static final int rb_edit_text_key2 = 2131297354;
    public static final int rb_key_create_combine = 2131297357;
    public static final int rb_key_create_single = 2131297358;
    public static final int rg_edit_text_key = 2131297369;
    public static final int rg_key_create = 2131297370;
    public static final int right = 2131297374;
    public static final int right_icon = 2131297375;
    public static final int right_side = 2131297376;
    /**
     * The twenty-three rl_ names, from here to rl_upload_recover1, rise from 2131297395 to
     * 2131297475.
     */
    public static final int rl_creative_template_default1 = 2131297395;
    public static final int rl_custom_template1 = 2131297396;
    public static final int rl_edit_template = 2131297398;
    public static final int rl_edit_template_container = 2131297399;
    public static final int rl_my_create_default1 = 2131297412;
    public static final int rl_my_upload_default1 = 2131297413;
    public static final int rl_new_keyboard_view = 2131297414;
    public static final int rl_pad_user11 = 2131297432;
    public static final int rl_recommend_template_default1 = 2131297438;
    public static final int rl_recover_option = 2131297440;
    public static final int rl_recover_refreshing = 2131297441;
    public static final int rl_rocker_tcp = 2131297446;
    /**
     * From rl_tcp_container to rocker_tcp_client, twelve fields hold the unbroken values
     * 2131297465 to 2131297476. rocker follows every rl_ name because l (code 108) is smaller than
     * o (code 111).
     */
    public static final int rl_tcp_container = 2131297465;
    public static final int rl_tcp_edit = 2131297466;
    public static final int rl_tcp_guide = 2131297467;
    public static final int rl_tcp_keyboard = 2131297468;
    public static final int rl_tcp_rocker = 2131297469;
    public static final int rl_tcp_small = 2131297470;
    public static final int rl_tcp_wait = 2131297471;
    public static final int rl_tcp_wait2 = 2131297472;
    public static final int rl_template_save1 = 2131297473;
    public static final int rl_template_search_default1 = 2131297474;
    public static final int rl_upload_recover1 = 2131297475;
    public static final int rocker_tcp_client = 2131297476;
    public static final int root_view = 2131297479;
    /**
     * The twenty-four rv_ names, from here to rv_video_quality, rise from 2131297483 to
     * 2131297573.
     */
    public static final int rv_account_select_pop = 2131297483;
    public static final int rv_connectopt_dlg_connect = 2131297484;
    public static final int rv_create_template = 2131297486;
    public static final int rv_creative_template = 2131297487;
    public static final int rv_edit_template_combine = 2131297489;
    public static final int rv_my_create = 2131297519;
    public static final int rv_my_upload = 2131297520;
    public static final int rv_pad_recharge = 2131297528;
    /**
     * rv_pop_controller_connect through rv_pop_standby hold ten unbroken values, 2131297538 to
     * 2131297547.
     */
    public static final int rv_pop_controller_connect = 2131297538;
    public static final int rv_pop_controller_frame = 2131297539;
    public static final int rv_pop_controller_handler = 2131297540;
    public static final int rv_pop_controller_mode = 2131297541;
    public static final int rv_pop_controller_mouse = 2131297542;
    public static final int rv_pop_controller_quality = 2131297543;
    public static final int rv_pop_controller_show = 2131297544;
    public static final int rv_pop_handle = 2131297545;
    public static final int rv_pop_quality = 2131297546;
    public static final int rv_pop_standby = 2131297547;
    public static final int rv_recharge_d = 2131297551;
    public static final int rv_recommend_template = 2131297557;
    public static final int rv_route_exchange = 2131297558;
    public static final int rv_template_notice = 2131297571;
    public static final int rv_template_search = 2131297572;
    public static final int rv_video_quality = 2131297573;
    public static final int sans = 2131297578;
    public static final int save_non_transition_alpha = 2131297579;
    public static final int sb_edit_text_key = 2131297581;
    public static final int sb_pop_controller = 2131297582;
    public static final int sb_pop_controller_alpha = 2131297583;
    public static final int sb_pop_controller_audio = 2131297584;
    public static final int screen = 2131297587;
    /**
     * scrollIndicatorDown, scrollIndicatorUp and scrollView come before scrollable because the
     * uppercase letters (codes 65 to 90) sort ahead of lowercase a (code 97). Their values,
     * 2131297589 to 2131297591, sit below 2131297595 to match.
     */
    public static final int scrollIndicatorDown = 2131297589;
    public static final int scrollIndicatorUp = 2131297590;
    public static final int scrollView = 2131297591;
    public static final int scrollable = 2131297595;
    /**
     * The ten search_ names hold the unbroken values 2131297596 to 2131297605 in name order.
     */
    public static final int search_badge = 2131297596;
    public static final int search_bar = 2131297597;
    public static final int search_button = 2131297598;
    public static final int search_close_btn = 2131297599;
    public static final int search_edit_frame = 2131297600;
    public static final int search_go_btn = 2131297601;
    public static final int search_mag_icon = 2131297602;
    public static final int search_plate = 2131297603;
    public static final int search_src_text = 2131297604;
    public static final int search_voice_btn = 2131297605;
    public static final int select_dialog_listview = 2131297607;
    public static final int selected = 2131297608;
    public static final int serif = 2131297609;
    public static final int shortcut = 2131297610;
    public static final int smallLabel = 2131297614;
    /**
     * smart_ui_ names follow smallLabel because l (code 108) is smaller than r (code 114). The
     * values are 2131297614 and then 2131297615.
     */
    public static final int smart_ui_iv_pull_down_loading = 2131297615;
    public static final int smart_ui_iv_pull_up_loading = 2131297616;
    public static final int smart_ui_tv_pull_up_des = 2131297617;
    public static final int snackbar_action = 2131297618;
    public static final int snackbar_text = 2131297619;
    public static final int spacer = 2131297622;
    public static final int split_action_bar = 2131297623;
    public static final int spread = 2131297624;
    public static final int spread_inside = 2131297625;
    public static final int square = 2131297626;
    public static final int src_atop = 2131297627;
    public static final int src_in = 2131297628;
    public static final int src_over = 2131297629;
    public static final int start = 2131297631;
    public static final int status_bar_latest_event_content = 2131297635;
    public static final int statusbarutil_fake_status_bar_view = 2131297636;
    public static final int statusbarutil_translucent_view = 2131297637;
    public static final int stretch = 2131297638;
    public static final int submenuarrow = 2131297639;
    public static final int submit_area = 2131297640;
    public static final int surface_tcp_client = 2131297641;
    public static final int swipe_creative_template = 2131297643;
    public static final int swipe_my_create = 2131297645;
    public static final int swipe_my_upload = 2131297646;
    public static final int swipe_recommend_template = 2131297648;
    public static final int switch_template_save = 2131297650;
    /**
     * tabMode sorts before tab_custom_template because uppercase M (code 77) is smaller than the
     * underscore (code 95). Its value, 2131297651, sits just below 2131297652.
     */
    public static final int tabMode = 2131297651;
    public static final int tab_custom_template = 2131297652;
    public static final int tab_mine = 2131297660;
    public static final int tab_template_square = 2131297663;
    public static final int tag_transition_group = 2131297674;
    public static final int tag_unhandled_key_event_manager = 2131297675;
    public static final int tag_unhandled_key_listeners = 2131297676;
    /**
     * text, text2, textSpacerNoButtons and text_input_password_toggle appear in that order because
     * the shorter prefix comes first, and then 2 (code 50), S (code 83) and the underscore (code
     * 95) rise in turn.
     */
    public static final int text = 2131297679;
    public static final int text2 = 2131297680;
    public static final int textSpacerNoButtons = 2131297681;
    public static final int textSpacerNoTitle = 2131297682;
    public static final int text_input_password_toggle = 2131297685;
    public static final int textinput_counter = 2131297689;
    public static final int textinput_error = 2131297690;
    public static final int textinput_helper_text = 2131297691;
    public static final int time = 2131297692;
    public static final int title = 2131297693;
    public static final int titleDividerNoCustom = 2131297695;
    public static final int title_template = 2131297697;
    public static final int top = 2131297702;
    public static final int topPanel = 2131297703;
    public static final int touch_outside = 2131297705;
    public static final int transition_current_scene = 2131297706;
    public static final int transition_layout_save = 2131297707;
    public static final int transition_position = 2131297708;
    public static final int transition_scene_layoutid_cache = 2131297709;
    public static final int transition_transform = 2131297710;
    /**
     * The tv_ names form the largest group: ninety-seven fields from here to
     * tv_upload_recover_dialog_msg, with values from 2131297734 to 2131298195.
     */
    public static final int tv_account_select1 = 2131297734;
    public static final int tv_account_select_default1 = 2131297735;
    public static final int tv_account_select_item_remark = 2131297736;
    public static final int tv_account_select_item_user = 2131297737;
    public static final int tv_bitrate = 2131297740;
    public static final int tv_center_padding_wrap = 2131297741;
    public static final int tv_combine_template_item = 2131297742;
    /**
     * From tv_controller_point1 through tv_custom_msg_little, seventeen fields hold the unbroken
     * values 2131297760 to 2131297776.
     */
    public static final int tv_controller_point1 = 2131297760;
    public static final int tv_controller_point2 = 2131297761;
    public static final int tv_controller_point3 = 2131297762;
    public static final int tv_controller_point4 = 2131297763;
    public static final int tv_controller_touch1 = 2131297764;
    public static final int tv_controller_touch2 = 2131297765;
    public static final int tv_controller_touch3 = 2131297766;
    public static final int tv_controller_touch4 = 2131297767;
    public static final int tv_controller_touch5 = 2131297768;
    public static final int tv_copy_dialog_title = 2131297769;
    public static final int tv_creative_template_default = 2131297770;
    public static final int tv_creative_template_item_name = 2131297771;
    public static final int tv_creative_template_item_num = 2131297772;
    public static final int tv_creative_template_item_person = 2131297773;
    public static final int tv_creative_template_item_title = 2131297774;
    public static final int tv_custom_msg = 2131297775;
    public static final int tv_custom_msg_little = 2131297776;
    public static final int tv_edit_template = 2131297791;
    public static final int tv_edit_template_combine = 2131297792;
    public static final int tv_edit_template_try = 2131297793;
    public static final int tv_frame = 2131297816;
    public static final int tv_game_frame_name_item = 2131297820;
    public static final int tv_handle_button = 2131297846;
    public static final int tv_handle_type = 2131297847;
    public static final int tv_has_title_msg = 2131297848;
    public static final int tv_has_title_top = 2131297849;
    public static final int tv_mouse_buttons = 2131297910;
    public static final int tv_my_create_default = 2131297914;
    public static final int tv_my_create_item_name = 2131297915;
    public static final int tv_my_create_title_item = 2131297916;
    public static final int tv_my_upload_default = 2131297921;
    public static final int tv_my_upload_item_name = 2131297922;
    public static final int tv_my_upload_item_title = 2131297923;
    public static final int tv_my_upload_item_uses = 2131297924;
    public static final int tv_notice_dialog_detail = 2131297927;
    public static final int tv_notice_dialog_msg = 2131297928;
    public static final int tv_notice_dialog_title = 2131297929;
    public static final int tv_notice_game1 = 2131297930;
    public static final int tv_notice_game_item = 2131297931;
    public static final int tv_notice_name_item = 2131297932;
    public static final int tv_notice_reason_item = 2131297933;
    public static final int tv_notice_title_item = 2131297934;
    public static final int tv_notice_use_num_item = 2131297935;
    public static final int tv_pad_protocol1 = 2131297971;
    public static final int tv_pad_recharge1 = 2131297977;
    public static final int tv_pad_recharge2 = 2131297978;
    public static final int tv_pad_recharge_gift = 2131297979;
    public static final int tv_pad_recharge_gold = 2131297980;
    public static final int tv_pad_recharge_money = 2131297981;
    public static final int tv_pad_recharge_protocol = 2131297982;
    /**
     * tv_pad_title (2131298015) sorts before tv_pay_guide (2131298019) because d (code 100) is
     * smaller than y (code 121).
     */
    public static final int tv_pad_title = 2131298015;
    public static final int tv_pay_guide = 2131298019;
    /**
     * tv_pop_controller1 through tv_pop_standby_item_time hold thirteen unbroken values,
     * 2131298049 to 2131298061.
     */
    public static final int tv_pop_controller1 = 2131298049;
    public static final int tv_pop_controller2 = 2131298050;
    public static final int tv_pop_controller_hide = 2131298051;
    public static final int tv_pop_controller_model = 2131298052;
    public static final int tv_pop_controller_model_help = 2131298053;
    public static final int tv_pop_controller_model_title = 2131298054;
    public static final int tv_pop_controller_quit = 2131298055;
    public static final int tv_pop_controller_restart = 2131298056;
    public static final int tv_pop_controller_standby = 2131298057;
    public static final int tv_pop_controller_switch = 2131298058;
    public static final int tv_pop_standby1 = 2131298059;
    public static final int tv_pop_standby2 = 2131298060;
    public static final int tv_pop_standby_item_time = 2131298061;
    public static final int tv_protocol_title = 2131298064;
    public static final int tv_quality_select_item = 2131298066;
    public static final int tv_recharge_gift = 2131298073;
    public static final int tv_recharge_gold = 2131298074;
    public static final int tv_recharge_money = 2131298079;
    public static final int tv_recharge_protocol = 2131298080;
    public static final int tv_recommend_template_default = 2131298083;
    public static final int tv_recommend_template_default_contact = 2131298084;
    public static final int tv_recommend_template_item_name = 2131298085;
    public static final int tv_recommend_template_item_title = 2131298086;
    public static final int tv_route_exchange1 = 2131298101;
    public static final int tv_rtt = 2131298102;
    public static final int tv_screen_show_item = 2131298107;
    public static final int tv_show_test = 2131298132;
    public static final int tv_standby_msg = 2131298137;
    public static final int tv_tcp_keyboard = 2131298179;
    public static final int tv_template_filter_hot = 2131298180;
    public static final int tv_template_filter_time = 2131298181;
    public static final int tv_template_save1 = 2131298182;
    public static final int tv_template_save_title = 2131298183;
    public static final int tv_template_square_filter = 2131298184;
    public static final int tv_template_tab = 2131298185;
    public static final int tv_toast = 2131298191;
    public static final int tv_toast_template = 2131298192;
    public static final int tv_upload_recover_dialog_msg = 2131298195;
    /**
     * uniform follows every tv_ name because u (code 117) is larger than t (code 116). Its value,
     * 2131298221, sits above the last tv_ value of 2131298195.
     */
    public static final int uniform = 2131298221;
    public static final int unlabeled = 2131298222;
    public static final int up = 2131298223;
    /**
     * The twelve v_ names, from here to v_upload_recover1, rise from 2131298239 to 2131298288.
     */
    public static final int v_copy1 = 2131298239;
    public static final int v_creative_item = 2131298240;
    public static final int v_custom1 = 2131298241;
    public static final int v_has_title1 = 2131298250;
    public static final int v_my_create_item = 2131298256;
    public static final int v_my_upload_item = 2131298257;
    public static final int v_notice1 = 2131298258;
    public static final int v_pop_standby_item = 2131298269;
    public static final int v_recommend_item = 2131298273;
    public static final int v_standby1 = 2131298281;
    public static final int v_template_save1 = 2131298287;
    public static final int v_upload_recover1 = 2131298288;
    /**
     * view_offset_helper follows the v_ names because the underscore (code 95) is smaller than i
     * (code 105). The value rises to match, from 2131298288 to 2131298303.
     */
    public static final int view_offset_helper = 2131298303;
    public static final int visible = 2131298306;
    public static final int vp_custom_template = 2131298307;
    public static final int vp_mine = 2131298317;
    public static final int vp_template_square = 2131298320;
    public static final int vs_anygame_features = 2131298322;
    public static final int vs_handle = 2131298323;
    public static final int vs_keyboard = 2131298324;
    public static final int vs_mouse = 2131298325;
    public static final int webview_protocol = 2131298328;
    public static final int wrap = 2131298331;
    public static final int wrap_content = 2131298332;
    public static final int wv_pad_user_protocol1 = 2131298340;
    /**
     * Last and largest value, 2131298342. A new field whose name sorts after wv_tcp_wait2 keeps
     * the rising order only if its value is larger than this.
     */
    public static final int wv_tcp_wait2 = 2131298342;

    /**
     * No code outside this class can create an instance, and the final class cannot be extended.
     * The table is used only through its static fields, such as ViewIds.bt_tcp_a.
     */
    private ViewIds() {
    }
}
