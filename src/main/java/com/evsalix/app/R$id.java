/*
 * Holds 2087 named int constants, one per identifier, with no methods and no state that changes.
 * Every value has the same upper 16 bits, 0x7f09, and the lower 16 bits count up by one in
 * declaration order from 0x0000 to 0x0826, so no two constants share a value. The names are sorted
 * by character code: uppercase before lowercase, digits before uppercase, and underscore between
 * uppercase and lowercase. Code elsewhere reads the fields through the class name, and the
 * compiler copies each value into that code.
 */
package com.evsalix.app;

/**
 * Being final with only a private constructor, the class can't be subclassed or created from
 * outside, so it serves only as a namespace for static constants. Each field is a static final int
 * with a literal initializer, which makes it a compile-time constant. javac writes the number
 * directly into any class that uses it. A class compiled against an earlier copy of these values
 * keeps its old numbers until it is compiled again.
 */
public final class R$id {
  /**
   * Declaring this private constructor removes the implicit public no-argument one, so new R$id()
   * compiles only inside this class. Nothing in the class calls it.
   */
  private R$id() {}

  /**
   * ALT is entry index 0, 0x7f090000, which is 2131296256 in decimal. Because the high byte 0x7f
   * is below 0x80, this value and every later one are positive ints; the largest, 0x7f090826, is
   * 2131298342 and stays well below Integer.MAX_VALUE. The ten all-uppercase names come first
   * because 'A' through 'Z' (0x41 to 0x5A) sort below every lowercase letter.
   */
  public static final int ALT = 0x7f090000;

  public static final int CTRL = 0x7f090001;

  public static final int FUNCTION = 0x7f090002;

  public static final int META = 0x7f090003;

  public static final int MULTI = 0x7f090004;

  public static final int NONE = 0x7f090005;

  public static final int SHIFT = 0x7f090006;

  /**
   * SINGLE is 0x7f090007 and SINGLE_IRREVOCABLY is 0x7f090008: when one name is a prefix of
   * another, the shorter name sorts first and takes the lower value. SYM follows at 0x7f090009
   * because "SY" sorts after "SI".
   */
  public static final int SINGLE = 0x7f090007;

  public static final int SINGLE_IRREVOCABLY = 0x7f090008;

  public static final int SYM = 0x7f090009;

  /**
   * above takes index 10 (0x0a). It is the first lowercase name and begins the long lowercase run
   * that continues to the end of the class.
   */
  public static final int above = 0x7f09000a;

  /**
   * accessibility_action_clickable_span (0x0b) comes before the custom-action block because
   * "accessibility_a" sorts below "accessibility_c".
   */
  public static final int accessibility_action_clickable_span = 0x7f09000b;

  /**
   * The 32 accessibility_custom_action_N constants fill 0x0c through 0x2b, but they are ordered by
   * string, not by number. N is not an offset from _0: _0 is 0x7f09000c, _1 is 0x7f09000d, _10 is
   * 0x7f09000e, and _2 only comes at 0x7f090018. Code that computes one of these by adding N to a
   * base value would pick the wrong constant for every N above 1.
   */
  public static final int accessibility_custom_action_0 = 0x7f09000c;

  public static final int accessibility_custom_action_1 = 0x7f09000d;

  /**
   * _10 directly follows _1 (0x0e after 0x0d) because the text "10" extends "1". The run _10
   * through _19 then takes 0x0e to 0x17, all ahead of _2.
   */
  public static final int accessibility_custom_action_10 = 0x7f09000e;

  public static final int accessibility_custom_action_11 = 0x7f09000f;

  public static final int accessibility_custom_action_12 = 0x7f090010;

  public static final int accessibility_custom_action_13 = 0x7f090011;

  public static final int accessibility_custom_action_14 = 0x7f090012;

  public static final int accessibility_custom_action_15 = 0x7f090013;

  public static final int accessibility_custom_action_16 = 0x7f090014;

  public static final int accessibility_custom_action_17 = 0x7f090015;

  public static final int accessibility_custom_action_18 = 0x7f090016;

  public static final int accessibility_custom_action_19 = 0x7f090017;

  /**
   * _2 is 0x7f090018. The nine teens before it pushed it eleven places past _1. Likewise _20
   * through _29 (0x19 to 0x22) come before _3 at 0x23.
   */
  public static final int accessibility_custom_action_2 = 0x7f090018;

  public static final int accessibility_custom_action_20 = 0x7f090019;

  public static final int accessibility_custom_action_21 = 0x7f09001a;

  public static final int accessibility_custom_action_22 = 0x7f09001b;

  public static final int accessibility_custom_action_23 = 0x7f09001c;

  public static final int accessibility_custom_action_24 = 0x7f09001d;

  public static final int accessibility_custom_action_25 = 0x7f09001e;

  public static final int accessibility_custom_action_26 = 0x7f09001f;

  public static final int accessibility_custom_action_27 = 0x7f090020;

  public static final int accessibility_custom_action_28 = 0x7f090021;

  public static final int accessibility_custom_action_29 = 0x7f090022;

  public static final int accessibility_custom_action_3 = 0x7f090023;

  /**
   * _30 and _31 (0x24, 0x25) sit between _3 and _4 for the same text-ordering reason. After them,
   * _4 through _9 take 0x26 to 0x2b and close the block.
   */
  public static final int accessibility_custom_action_30 = 0x7f090024;

  public static final int accessibility_custom_action_31 = 0x7f090025;

  public static final int accessibility_custom_action_4 = 0x7f090026;

  public static final int accessibility_custom_action_5 = 0x7f090027;

  public static final int accessibility_custom_action_6 = 0x7f090028;

  public static final int accessibility_custom_action_7 = 0x7f090029;

  public static final int accessibility_custom_action_8 = 0x7f09002a;

  public static final int accessibility_custom_action_9 = 0x7f09002b;

  /**
   * action0 (0x2c) comes before action_bar because the digit '0' (0x30) sorts below underscore
   * (0x5F). Twenty names starting "action" follow, ending at actions, 0x3f.
   */
  public static final int action0 = 0x7f09002c;

  /**
   * action_bar is 0x2d and the longer action_bar_* names follow it, from
   * action_bar_activity_content at 0x2e to action_bar_title at 0x33. Each longer name sorts after
   * the bare prefix it extends.
   */
  public static final int action_bar = 0x7f09002d;

  public static final int action_bar_activity_content = 0x7f09002e;

  public static final int action_bar_container = 0x7f09002f;

  public static final int action_bar_root = 0x7f090030;

  public static final int action_bar_spinner = 0x7f090031;

  public static final int action_bar_subtitle = 0x7f090032;

  public static final int action_bar_title = 0x7f090033;

  public static final int action_container = 0x7f090034;

  public static final int action_context_bar = 0x7f090035;

  public static final int action_divider = 0x7f090036;

  public static final int action_image = 0x7f090037;

  public static final int action_menu_divider = 0x7f090038;

  public static final int action_menu_presenter = 0x7f090039;

  public static final int action_mode_bar = 0x7f09003a;

  public static final int action_mode_bar_stub = 0x7f09003b;

  public static final int action_mode_close_button = 0x7f09003c;

  public static final int action_text = 0x7f09003d;

  /**
   * actionbarLayoutId (0x3e) sorts after all the action_* names because underscore (0x5F) is below
   * 'b' (0x62), and actions (0x3f) follows it.
   */
  public static final int actionbarLayoutId = 0x7f09003e;

  public static final int actions = 0x7f09003f;

  public static final int activity_chooser_view_content = 0x7f090040;

  public static final int add = 0x7f090041;

  public static final int alertTitle = 0x7f090042;

  public static final int all = 0x7f090043;

  public static final int always = 0x7f090044;

  public static final int app_item_icon = 0x7f090045;

  public static final int app_item_title = 0x7f090046;

  public static final int async = 0x7f090047;

  public static final int auto = 0x7f090048;

  public static final int back = 0x7f090049;

  public static final int background = 0x7f09004a;

  /**
   * The nine banner_* constants run without a gap from banner_body 0x4b to banner_title 0x53,
   * indexes 75 to 83.
   */
  public static final int banner_body = 0x7f09004b;

  public static final int banner_content_root = 0x7f09004c;

  public static final int banner_games_all = 0x7f09004d;

  public static final int banner_image = 0x7f09004e;

  public static final int banner_image_only = 0x7f09004f;

  public static final int banner_recommend_list = 0x7f090050;

  public static final int banner_root = 0x7f090051;

  public static final int banner_text_container = 0x7f090052;

  public static final int banner_title = 0x7f090053;

  public static final int barrier = 0x7f090054;

  public static final int beginning = 0x7f090055;

  public static final int below = 0x7f090056;

  public static final int bl_hint = 0x7f090057;

  public static final int blocking = 0x7f090058;

  public static final int bottom = 0x7f090059;

  /**
   * bottomLine (0x5a) and bottom_line (0x5b) are two separate constants whose names differ only in
   * case and an underscore. Swapping one for the other compiles cleanly but yields a different
   * number. 'L' (0x4C) is below '_' (0x5F), so the camel-case form comes first.
   */
  public static final int bottomLine = 0x7f09005a;

  public static final int bottom_line = 0x7f09005b;

  /**
   * bt_a begins the bt_ block, the third largest in the class at 187 constants, indexes 92 (0x5c)
   * to 278 (0x116). In decimal bt_a is 2131296256 + 92 = 2131296348. bt_a comes before every
   * bt_account_* name because it is their shared prefix.
   */
  public static final int bt_a = 0x7f09005c;

  public static final int bt_account_create_add = 0x7f09005d;

  public static final int bt_account_manage_save = 0x7f09005e;

  public static final int bt_account_protocol_agree = 0x7f09005f;

  public static final int bt_account_protocol_disagree = 0x7f090060;

  /**
   * bt_b (0x61) follows the four bt_a/bt_account_* entries at 0x5c to 0x60: single-letter suffixes
   * do not group together but land wherever the text order puts them.
   */
  public static final int bt_b = 0x7f090061;

  public static final int bt_bind_code = 0x7f090062;

  public static final int bt_bind_submit = 0x7f090063;

  public static final int bt_cancel = 0x7f090064;

  public static final int bt_close_handle = 0x7f090065;

  public static final int bt_continue_game = 0x7f090066;

  public static final int bt_copy_dialog_ensure = 0x7f090067;

  public static final int bt_create_template_handle = 0x7f090068;

  public static final int bt_creative_template_default = 0x7f090069;

  public static final int bt_creative_template_use = 0x7f09006a;

  public static final int bt_custom_cancel = 0x7f09006b;

  public static final int bt_custom_ensure = 0x7f09006c;

  public static final int bt_detail_run = 0x7f09006d;

  public static final int bt_dialog_cancel = 0x7f09006e;

  public static final int bt_dialog_female = 0x7f09006f;

  public static final int bt_dialog_male = 0x7f090070;

  public static final int bt_dialog_secret = 0x7f090071;

  public static final int bt_down = 0x7f090072;

  public static final int bt_edit_template_add = 0x7f090073;

  public static final int bt_edit_template_combine_ensure = 0x7f090074;

  public static final int bt_edit_template_revert = 0x7f090075;

  public static final int bt_edit_template_save = 0x7f090076;

  public static final int bt_edit_template_try_ed = 0x7f090077;

  public static final int bt_edit_template_try_ensure = 0x7f090078;

  public static final int bt_edit_text_key_delete = 0x7f090079;

  public static final int bt_edit_text_key_ensure = 0x7f09007a;

  public static final int bt_edit_text_key_increase = 0x7f09007b;

  public static final int bt_edit_text_key_reduce = 0x7f09007c;

  public static final int bt_ensure = 0x7f09007d;

  public static final int bt_ensure_privacy_dialog_cancel = 0x7f09007e;

  public static final int bt_ensure_privacy_dialog_ensure = 0x7f09007f;

  public static final int bt_exit_game = 0x7f090080;

  public static final int bt_feedback_submit = 0x7f090081;

  public static final int bt_find_run = 0x7f090082;

  public static final int bt_for_user = 0x7f090083;

  public static final int bt_forget_code = 0x7f090084;

  public static final int bt_forget_submit = 0x7f090085;

  public static final int bt_freetime_dialog = 0x7f090086;

  public static final int bt_game_hot = 0x7f090087;

  public static final int bt_game_new = 0x7f090088;

  public static final int bt_game_phb = 0x7f090089;

  public static final int bt_game_run = 0x7f09008a;

  public static final int bt_games_discount_item_run = 0x7f09008b;

  public static final int bt_games_newcomer = 0x7f09008c;

  public static final int bt_games_topping_play = 0x7f09008d;

  public static final int bt_global = 0x7f09008e;

  public static final int bt_global_settings = 0x7f09008f;

  public static final int bt_has_title_cancel = 0x7f090090;

  public static final int bt_has_title_ensure = 0x7f090091;

  public static final int bt_home_recommend = 0x7f090092;

  public static final int bt_home_special = 0x7f090093;

  public static final int bt_item = 0x7f090094;

  /**
   * bt_l1 (0x95) and bt_l2 (0x96) are adjacent, and bt_left (0x97) follows: '1' and '2' sort below
   * 'e'.
   */
  public static final int bt_l1 = 0x7f090095;

  public static final int bt_l2 = 0x7f090096;

  public static final int bt_left = 0x7f090097;

  public static final int bt_login_qq = 0x7f090098;

  public static final int bt_login_wechat = 0x7f090099;

  public static final int bt_mall_alipay = 0x7f09009a;

  public static final int bt_mall_wxpay = 0x7f09009b;

  public static final int bt_menu = 0x7f09009c;

  public static final int bt_my_batch = 0x7f09009d;

  public static final int bt_my_cancel = 0x7f09009e;

  public static final int bt_my_create = 0x7f09009f;

  public static final int bt_my_create_batch_delete = 0x7f0900a0;

  public static final int bt_my_create_batch_upload = 0x7f0900a1;

  public static final int bt_my_create_upload = 0x7f0900a2;

  public static final int bt_my_create_use = 0x7f0900a3;

  public static final int bt_my_pass = 0x7f0900a4;

  public static final int bt_my_upload_batch_delete = 0x7f0900a5;

  public static final int bt_my_upload_default = 0x7f0900a6;

  public static final int bt_my_upload_use = 0x7f0900a7;

  public static final int bt_news_detail = 0x7f0900a8;

  public static final int bt_notice_dialog = 0x7f0900a9;

  /**
   * The bt_pad_* names form a run of 20 constants from 0xaa to 0xbd. bt_pad_start_continue (0xb7)
   * and bt_pad_start_continue_game (0xb8) are distinct neighbours because one name extends the
   * other.
   */
  public static final int bt_pad_bind_code = 0x7f0900aa;

  public static final int bt_pad_bind_submit = 0x7f0900ab;

  public static final int bt_pad_detail_run = 0x7f0900ac;

  public static final int bt_pad_forget_code = 0x7f0900ad;

  public static final int bt_pad_forget_submit = 0x7f0900ae;

  public static final int bt_pad_login = 0x7f0900af;

  public static final int bt_pad_login_register = 0x7f0900b0;

  public static final int bt_pad_person_recharge = 0x7f0900b1;

  public static final int bt_pad_person_record = 0x7f0900b2;

  public static final int bt_pad_recent_run = 0x7f0900b3;

  public static final int bt_pad_register_code = 0x7f0900b4;

  public static final int bt_pad_setting_logout = 0x7f0900b5;

  public static final int bt_pad_start_close_game = 0x7f0900b6;

  public static final int bt_pad_start_continue = 0x7f0900b7;

  public static final int bt_pad_start_continue_game = 0x7f0900b8;

  public static final int bt_pad_start_queue_cancel = 0x7f0900b9;

  public static final int bt_pad_start_queue_in = 0x7f0900ba;

  public static final int bt_pad_start_recharge = 0x7f0900bb;

  public static final int bt_pad_store_cancel = 0x7f0900bc;

  public static final int bt_pad_update_submit = 0x7f0900bd;

  public static final int bt_params_cancel = 0x7f0900be;

  public static final int bt_params_ensure = 0x7f0900bf;

  public static final int bt_pause = 0x7f0900c0;

  public static final int bt_person_wallet = 0x7f0900c1;

  public static final int bt_pop = 0x7f0900c2;

  public static final int bt_pop_controller = 0x7f0900c3;

  public static final int bt_pop_controller_reconnect = 0x7f0900c4;

  public static final int bt_privacy_dialog_agree = 0x7f0900c5;

  public static final int bt_privacy_dialog_disagree = 0x7f0900c6;

  /**
   * bt_r1 and bt_r2 are 0xc7 and 0xc8. They sit far from bt_l1/bt_l2, since sorting is by the
   * whole string and their positions have no other link.
   */
  public static final int bt_r1 = 0x7f0900c7;

  public static final int bt_r2 = 0x7f0900c8;

  public static final int bt_recall_get = 0x7f0900c9;

  public static final int bt_recharge = 0x7f0900ca;

  public static final int bt_recharge_ali = 0x7f0900cb;

  public static final int bt_recharge_pop_ali = 0x7f0900cc;

  public static final int bt_recharge_pop_wx = 0x7f0900cd;

  public static final int bt_recharge_wechat = 0x7f0900ce;

  public static final int bt_recommend_run = 0x7f0900cf;

  public static final int bt_recommend_template_use = 0x7f0900d0;

  public static final int bt_recruit_get = 0x7f0900d1;

  public static final int bt_register_code = 0x7f0900d2;

  public static final int bt_register_code_ensure = 0x7f0900d3;

  public static final int bt_register_complete = 0x7f0900d4;

  public static final int bt_register_submit = 0x7f0900d5;

  public static final int bt_register_verify = 0x7f0900d6;

  public static final int bt_reload = 0x7f0900d7;

  public static final int bt_right = 0x7f0900d8;

  public static final int bt_route_exchange = 0x7f0900d9;

  public static final int bt_run = 0x7f0900da;

  public static final int bt_run_delete = 0x7f0900db;

  public static final int bt_run_run = 0x7f0900dc;

  public static final int bt_running = 0x7f0900dd;

  public static final int bt_see_news = 0x7f0900de;

  public static final int bt_selected_dialog_cancel = 0x7f0900df;

  public static final int bt_selected_dialog_ensure = 0x7f0900e0;

  public static final int bt_server_address_add = 0x7f0900e1;

  public static final int bt_server_address_back = 0x7f0900e2;

  public static final int bt_settings_logout = 0x7f0900e3;

  public static final int bt_share_check_in = 0x7f0900e4;

  public static final int bt_share_task = 0x7f0900e5;

  public static final int bt_special_run = 0x7f0900e6;

  public static final int bt_standby_cancel = 0x7f0900e7;

  public static final int bt_standby_ensure = 0x7f0900e8;

  /**
   * bt_start (0xe9) is the prefix of the ten bt_start_* names that follow, up to bt_start_recharge
   * at 0xf1. Its neighbour bt_start_continue (0xeb) sits next to bt_start_continue_game (0xec) as
   * a separate value.
   */
  public static final int bt_start = 0x7f0900e9;

  public static final int bt_start_close_game = 0x7f0900ea;

  public static final int bt_start_continue = 0x7f0900eb;

  public static final int bt_start_continue_game = 0x7f0900ec;

  public static final int bt_start_notice2 = 0x7f0900ed;

  public static final int bt_start_pad = 0x7f0900ee;

  public static final int bt_start_queue_cancel = 0x7f0900ef;

  public static final int bt_start_queue_in = 0x7f0900f0;

  public static final int bt_start_recharge = 0x7f0900f1;

  public static final int bt_store_delete = 0x7f0900f2;

  public static final int bt_store_run = 0x7f0900f3;

  public static final int bt_suggest_collect_submit = 0x7f0900f4;

  public static final int bt_switch_feedback = 0x7f0900f5;

  public static final int bt_switch_quality = 0x7f0900f6;

  public static final int bt_switch_size = 0x7f0900f7;

  /**
   * The 18 bt_tcp_* constants take 0xf8 to 0x109. bt_tcp_x and bt_tcp_y (0x108, 0x109) are
   * unrelated in value to bt_x and bt_y (0x115, 0x116) further on, so code that reads one family
   * cannot derive the other by a fixed offset.
   */
  public static final int bt_tcp_a = 0x7f0900f8;

  public static final int bt_tcp_b = 0x7f0900f9;

  public static final int bt_tcp_down = 0x7f0900fa;

  public static final int bt_tcp_l1 = 0x7f0900fb;

  public static final int bt_tcp_l2 = 0x7f0900fc;

  public static final int bt_tcp_left = 0x7f0900fd;

  public static final int bt_tcp_ls = 0x7f0900fe;

  public static final int bt_tcp_menu = 0x7f0900ff;

  public static final int bt_tcp_mouse_left = 0x7f090100;

  public static final int bt_tcp_mouse_right = 0x7f090101;

  public static final int bt_tcp_pause = 0x7f090102;

  public static final int bt_tcp_r1 = 0x7f090103;

  public static final int bt_tcp_r2 = 0x7f090104;

  public static final int bt_tcp_right = 0x7f090105;

  public static final int bt_tcp_rs = 0x7f090106;

  public static final int bt_tcp_up = 0x7f090107;

  public static final int bt_tcp_x = 0x7f090108;

  public static final int bt_tcp_y = 0x7f090109;

  public static final int bt_template_save_cancel = 0x7f09010a;

  public static final int bt_template_save_ensure = 0x7f09010b;

  public static final int bt_template_search_default = 0x7f09010c;

  public static final int bt_template_search_use = 0x7f09010d;

  public static final int bt_template_square_create = 0x7f09010e;

  public static final int bt_up = 0x7f09010f;

  public static final int bt_update_ensure = 0x7f090110;

  public static final int bt_update_now = 0x7f090111;

  public static final int bt_upload_recover_dialog_cancel = 0x7f090112;

  public static final int bt_upload_recover_dialog_ensure = 0x7f090113;

  public static final int bt_vip_grow_item = 0x7f090114;

  /**
   * bt_x is 0x115 and bt_y is 0x116. bt_y closes the bt_ block at index 278.
   */
  public static final int bt_x = 0x7f090115;

  public static final int bt_y = 0x7f090116;

  /**
   * btnCheck (0x117) comes after every bt_ name because '_' (0x5F) is below 'n' (0x6E). Within the
   * btn names, btnCheck and btnOk come before btn_cancel (0x119) and btn_commit (0x11a) because
   * 'C' and 'O' sort below '_'.
   */
  public static final int btnCheck = 0x7f090117;

  public static final int btnOk = 0x7f090118;

  public static final int btn_cancel = 0x7f090119;

  public static final int btn_commit = 0x7f09011a;

  public static final int buttonPanel = 0x7f09011b;

  public static final int bv_game_detail = 0x7f09011c;

  public static final int cameraView = 0x7f09011d;

  public static final int cancel_action = 0x7f09011e;

  public static final int capture_layout = 0x7f09011f;

  /**
   * The 28 cb_* constants run from 0x120 to 0x13b, indexes 288 to 315.
   */
  public static final int cb_account_create = 0x7f090120;

  public static final int cb_account_manage = 0x7f090121;

  public static final int cb_bind_agree = 0x7f090122;

  public static final int cb_detail_like = 0x7f090123;

  public static final int cb_dialog_news = 0x7f090124;

  public static final int cb_dialog_recall = 0x7f090125;

  public static final int cb_for_user = 0x7f090126;

  public static final int cb_forget = 0x7f090127;

  public static final int cb_freetime_dialog = 0x7f090128;

  public static final int cb_keyboard = 0x7f090129;

  public static final int cb_login_see = 0x7f09012a;

  public static final int cb_my_create_batch = 0x7f09012b;

  public static final int cb_my_create_item = 0x7f09012c;

  public static final int cb_my_upload_batch = 0x7f09012d;

  public static final int cb_my_upload_item = 0x7f09012e;

  /**
   * cb_newpass_cansee (0x12f) and cb_pass_cansee (0x135) are separate values six apart; other cb_*
   * names fall between them in text order.
   */
  public static final int cb_newpass_cansee = 0x7f09012f;

  public static final int cb_original = 0x7f090130;

  public static final int cb_pad_bind_agree = 0x7f090131;

  public static final int cb_pad_detail_store = 0x7f090132;

  public static final int cb_pad_forget_see = 0x7f090133;

  public static final int cb_pad_register_see = 0x7f090134;

  public static final int cb_pass_cansee = 0x7f090135;

  public static final int cb_recharge = 0x7f090136;

  public static final int cb_register = 0x7f090137;

  public static final int cb_register_cansee = 0x7f090138;

  public static final int cb_register_privacy = 0x7f090139;

  public static final int cb_server_address = 0x7f09013a;

  public static final int cb_standby_notice = 0x7f09013b;

  public static final int center = 0x7f09013c;

  public static final int center_horizontal = 0x7f09013d;

  public static final int center_vertical = 0x7f09013e;

  public static final int chains = 0x7f09013f;

  public static final int check = 0x7f090140;

  public static final int checkbox = 0x7f090141;

  /**
   * chronometer (0x142) is followed by chronometer_games_discount_item (0x143) and
   * chronometer_pop_controller (0x144). The plain name takes the lowest value because it is the
   * shared prefix.
   */
  public static final int chronometer = 0x7f090142;

  public static final int chronometer_games_discount_item = 0x7f090143;

  public static final int chronometer_pop_controller = 0x7f090144;

  /**
   * The cl_* block is 80 constants, 0x145 to 0x194, indexes 325 to 404. As with the other
   * prefixes, the group's place in the sequence comes only from text order ("cl_" after
   * "chronometer..." and before "clip_").
   */
  public static final int cl_account_choose_default = 0x7f090145;

  public static final int cl_account_create_password = 0x7f090146;

  public static final int cl_account_create_remark = 0x7f090147;

  public static final int cl_account_create_user = 0x7f090148;

  public static final int cl_account_manage_password = 0x7f090149;

  public static final int cl_account_manage_remark = 0x7f09014a;

  public static final int cl_account_manage_user = 0x7f09014b;

  public static final int cl_account_select_default = 0x7f09014c;

  public static final int cl_consume_record_default = 0x7f09014d;

  public static final int cl_controller_model_point = 0x7f09014e;

  public static final int cl_controller_model_touch = 0x7f09014f;

  public static final int cl_edit_template = 0x7f090150;

  public static final int cl_edit_template_combine = 0x7f090151;

  public static final int cl_edit_template_switch = 0x7f090152;

  public static final int cl_edit_template_try = 0x7f090153;

  public static final int cl_feedback1 = 0x7f090154;

  public static final int cl_feedback2 = 0x7f090155;

  public static final int cl_feedback_detail1 = 0x7f090156;

  public static final int cl_feedback_detail2 = 0x7f090157;

  public static final int cl_feedback_detail3 = 0x7f090158;

  public static final int cl_feedback_detail_no = 0x7f090159;

  public static final int cl_feedback_record1 = 0x7f09015a;

  public static final int cl_feedback_record_default = 0x7f09015b;

  public static final int cl_games_newcomer = 0x7f09015c;

  public static final int cl_help1 = 0x7f09015d;

  public static final int cl_help_more = 0x7f09015e;

  public static final int cl_help_online_server = 0x7f09015f;

  public static final int cl_help_question_feedback = 0x7f090160;

  public static final int cl_help_suggest_collect = 0x7f090161;

  public static final int cl_my_create_batch = 0x7f090162;

  public static final int cl_my_create_operate = 0x7f090163;

  public static final int cl_my_upload_batch = 0x7f090164;

  public static final int cl_my_upload_operate = 0x7f090165;

  public static final int cl_news_default = 0x7f090166;

  public static final int cl_notice1 = 0x7f090167;

  public static final int cl_person_account = 0x7f090168;

  public static final int cl_person_empty = 0x7f090169;

  public static final int cl_person_exchange = 0x7f09016a;

  public static final int cl_person_gold = 0x7f09016b;

  public static final int cl_person_grow = 0x7f09016c;

  public static final int cl_person_help = 0x7f09016d;

  public static final int cl_person_info = 0x7f09016e;

  public static final int cl_person_integral = 0x7f09016f;

  public static final int cl_person_mall = 0x7f090170;

  public static final int cl_person_message = 0x7f090171;

  public static final int cl_person_running = 0x7f090172;

  public static final int cl_person_settings = 0x7f090173;

  public static final int cl_person_share = 0x7f090174;

  public static final int cl_person_to_grow = 0x7f090175;

  public static final int cl_person_top = 0x7f090176;

  public static final int cl_person_user_info = 0x7f090177;

  public static final int cl_person_vip_grow = 0x7f090178;

  public static final int cl_pop_controller_model = 0x7f090179;

  public static final int cl_pop_controller_model1 = 0x7f09017a;

  public static final int cl_pop_controller_standby = 0x7f09017b;

  public static final int cl_pop_standby_back = 0x7f09017c;

  public static final int cl_question1 = 0x7f09017d;

  public static final int cl_question2 = 0x7f09017e;

  public static final int cl_question_detail1 = 0x7f09017f;

  public static final int cl_question_detail2 = 0x7f090180;

  public static final int cl_search_default = 0x7f090181;

  public static final int cl_selected_dialog1 = 0x7f090182;

  public static final int cl_standby_msg = 0x7f090183;

  public static final int cl_standby_notice = 0x7f090184;

  public static final int cl_start_auto_login = 0x7f090185;

  public static final int cl_start_default = 0x7f090186;

  public static final int cl_start_game_tag = 0x7f090187;

  public static final int cl_suggest_collect1 = 0x7f090188;

  public static final int cl_template_search1 = 0x7f090189;

  public static final int cl_template_search_use = 0x7f09018a;

  public static final int cl_vip_center1 = 0x7f09018b;

  public static final int cl_vip_center2 = 0x7f09018c;

  public static final int cl_vip_center3 = 0x7f09018d;

  public static final int cl_vip_center_detail = 0x7f09018e;

  /**
   * cl_vip_center_level1 to level5 are consecutive, 0x7f09018f to 0x7f090193. Here the
   * single-digit suffixes keep numeric order, so level5 equals level1 + 4. That holds only because
   * no two-digit suffix shares this prefix.
   */
  public static final int cl_vip_center_level1 = 0x7f09018f;

  public static final int cl_vip_center_level2 = 0x7f090190;

  public static final int cl_vip_center_level3 = 0x7f090191;

  public static final int cl_vip_center_level4 = 0x7f090192;

  public static final int cl_vip_center_level5 = 0x7f090193;

  public static final int cl_vip_grow_default = 0x7f090194;

  public static final int clip_horizontal = 0x7f090195;

  public static final int clip_vertical = 0x7f090196;

  public static final int collapseActionView = 0x7f090197;

  public static final int compatible = 0x7f090198;

  /**
   * container is 0x199 and container_, with a trailing underscore, is a separate constant at
   * 0x19a. Dropping or adding that underscore changes which number is used.
   */
  public static final int container = 0x7f090199;

  public static final int container_ = 0x7f09019a;

  public static final int content = 0x7f09019b;

  public static final int contentPanel = 0x7f09019c;

  public static final int content_web = 0x7f09019d;

  public static final int controls_shadow = 0x7f09019e;

  public static final int controls_wrapper = 0x7f09019f;

  public static final int coordinator = 0x7f0901a0;

  public static final int cover = 0x7f0901a1;

  public static final int custom = 0x7f0901a2;

  public static final int customPanel = 0x7f0901a3;

  /**
   * The five cv_* constants span 0x1a4 to 0x1a8. cv_games_discount_item1 (0x1a5) is the only one
   * with a digit suffix.
   */
  public static final int cv_feedback_item = 0x7f0901a4;

  public static final int cv_games_discount_item1 = 0x7f0901a5;

  public static final int cv_games_top = 0x7f0901a6;

  public static final int cv_person_running = 0x7f0901a7;

  public static final int cv_recent_img_item = 0x7f0901a8;

  public static final int decor_content_parent = 0x7f0901a9;

  public static final int default_activity_button = 0x7f0901aa;

  /**
   * The five design_* names take 0x1ab to 0x1af, and design_menu_item_action_area (0x1ac) directly
   * precedes its longer form design_menu_item_action_area_stub (0x1ad).
   */
  public static final int design_bottom_sheet = 0x7f0901ab;

  public static final int design_menu_item_action_area = 0x7f0901ac;

  public static final int design_menu_item_action_area_stub = 0x7f0901ad;

  public static final int design_menu_item_text = 0x7f0901ae;

  public static final int design_navigation_view = 0x7f0901af;

  public static final int details_label = 0x7f0901b0;

  public static final int dialog_button = 0x7f0901b1;

  public static final int dialog_view = 0x7f0901b2;

  public static final int dimensions = 0x7f0901b3;

  public static final int direct = 0x7f0901b4;

  public static final int disableHome = 0x7f0901b5;

  public static final int divider = 0x7f0901b6;

  public static final int dv_tcp_client = 0x7f0901b7;

  public static final int edit_query = 0x7f0901b8;

  public static final int elv_common_question = 0x7f0901b9;

  public static final int email = 0x7f0901ba;

  public static final int email_login_form = 0x7f0901bb;

  public static final int email_sign_in_button = 0x7f0901bc;

  public static final int end = 0x7f0901bd;

  public static final int end_padder = 0x7f0901be;

  public static final int enterAlways = 0x7f0901bf;

  public static final int enterAlwaysCollapsed = 0x7f0901c0;

  /**
   * The et_* block holds 54 constants from 0x1c1 to 0x1f6, indexes 449 to 502.
   */
  public static final int et_account_create_password = 0x7f0901c1;

  public static final int et_account_create_remark = 0x7f0901c2;

  public static final int et_account_create_user = 0x7f0901c3;

  public static final int et_account_manage_password = 0x7f0901c4;

  public static final int et_account_manage_remark = 0x7f0901c5;

  public static final int et_account_manage_user = 0x7f0901c6;

  public static final int et_bind_code = 0x7f0901c7;

  public static final int et_bind_password = 0x7f0901c8;

  public static final int et_bind_phone = 0x7f0901c9;

  public static final int et_copy_dialog = 0x7f0901ca;

  public static final int et_edit_nickname = 0x7f0901cb;

  public static final int et_edit_text_key_name = 0x7f0901cc;

  public static final int et_feedback_advice = 0x7f0901cd;

  public static final int et_feedback_content = 0x7f0901ce;

  public static final int et_forget_code = 0x7f0901cf;

  public static final int et_forget_password = 0x7f0901d0;

  public static final int et_forget_phone = 0x7f0901d1;

  public static final int et_my_pass = 0x7f0901d2;

  public static final int et_pad_bind_code = 0x7f0901d3;

  public static final int et_pad_bind_phone = 0x7f0901d4;

  public static final int et_pad_forget_code = 0x7f0901d5;

  public static final int et_pad_forget_pass = 0x7f0901d6;

  public static final int et_pad_forget_phone = 0x7f0901d7;

  public static final int et_pad_login_account = 0x7f0901d8;

  public static final int et_pad_login_password = 0x7f0901d9;

  public static final int et_pad_register_account = 0x7f0901da;

  public static final int et_pad_register_code = 0x7f0901db;

  public static final int et_pad_register_password = 0x7f0901dc;

  public static final int et_pad_register_phone = 0x7f0901dd;

  public static final int et_pad_search = 0x7f0901de;

  public static final int et_pad_update_new = 0x7f0901df;

  public static final int et_pad_update_origin = 0x7f0901e0;

  public static final int et_person_wallet = 0x7f0901e1;

  public static final int et_recruit_code = 0x7f0901e2;

  public static final int et_register_account = 0x7f0901e3;

  public static final int et_register_code = 0x7f0901e4;

  public static final int et_register_code_ensure = 0x7f0901e5;

  public static final int et_register_ensure = 0x7f0901e6;

  public static final int et_register_pass = 0x7f0901e7;

  public static final int et_register_password = 0x7f0901e8;

  /**
   * et_register_phone (0x1e9) and et_register_phones (0x1ea) differ only by a trailing 's' and are
   * distinct consecutive values.
   */
  public static final int et_register_phone = 0x7f0901e9;

  public static final int et_register_phones = 0x7f0901ea;

  public static final int et_register_verify = 0x7f0901eb;

  public static final int et_rtc = 0x7f0901ec;

  public static final int et_search = 0x7f0901ed;

  public static final int et_server_addr = 0x7f0901ee;

  public static final int et_server_port = 0x7f0901ef;

  public static final int et_suggest_collect = 0x7f0901f0;

  public static final int et_suggest_collect_number = 0x7f0901f1;

  public static final int et_tcp = 0x7f0901f2;

  public static final int et_template_save = 0x7f0901f3;

  public static final int et_template_search = 0x7f0901f4;

  public static final int et_update_new = 0x7f0901f5;

  public static final int et_update_origin = 0x7f0901f6;

  /**
   * etv_pad_details (0x1f7) sorts after every et_ name, because after "et" the '_' (0x5F) is below
   * 'v' (0x76).
   */
  public static final int etv_pad_details = 0x7f0901f7;

  public static final int exitUntilCollapsed = 0x7f0901f8;

  public static final int expand_activities_button = 0x7f0901f9;

  public static final int expanded_menu = 0x7f0901fa;

  public static final int far = 0x7f0901fb;

  /**
   * fill (0x1fc) precedes fillCenter, fillEnd and fillStart (0x1fd to 0x1ff), and those come
   * before fill_horizontal and fill_vertical (0x200, 0x201): uppercase letters sort below
   * underscore.
   */
  public static final int fill = 0x7f0901fc;

  public static final int fillCenter = 0x7f0901fd;

  public static final int fillEnd = 0x7f0901fe;

  public static final int fillStart = 0x7f0901ff;

  public static final int fill_horizontal = 0x7f090200;

  public static final int fill_vertical = 0x7f090201;

  public static final int filled = 0x7f090202;

  public static final int first_image = 0x7f090203;

  public static final int fitCenter = 0x7f090204;

  public static final int fitEnd = 0x7f090205;

  public static final int fitStart = 0x7f090206;

  public static final int fixed = 0x7f090207;

  /**
   * The 20 fl_* constants fill 0x208 to 0x21b. fl_pad_main (0x212) and fl_pad_main_login (0x213)
   * are adjacent because one name extends the other.
   */
  public static final int fl_key = 0x7f090208;

  public static final int fl_main = 0x7f090209;

  public static final int fl_model_switch = 0x7f09020a;

  public static final int fl_pad_bind = 0x7f09020b;

  public static final int fl_pad_detail = 0x7f09020c;

  public static final int fl_pad_forget = 0x7f09020d;

  public static final int fl_pad_game_detail = 0x7f09020e;

  public static final int fl_pad_game_lib = 0x7f09020f;

  public static final int fl_pad_home = 0x7f090210;

  public static final int fl_pad_login = 0x7f090211;

  public static final int fl_pad_main = 0x7f090212;

  public static final int fl_pad_main_login = 0x7f090213;

  public static final int fl_pad_more_recommend = 0x7f090214;

  public static final int fl_pad_more_special = 0x7f090215;

  public static final int fl_pad_person = 0x7f090216;

  public static final int fl_pad_recommend = 0x7f090217;

  public static final int fl_pad_search = 0x7f090218;

  public static final int fl_pad_setting = 0x7f090219;

  public static final int fl_pad_store = 0x7f09021a;

  public static final int fl_pad_update = 0x7f09021b;

  public static final int float_tcp = 0x7f09021c;

  public static final int folder_list = 0x7f09021d;

  public static final int forever = 0x7f09021e;

  public static final int fresh_template_search = 0x7f09021f;

  public static final int front = 0x7f090220;

  public static final int ftv_feedback_tag = 0x7f090221;

  public static final int fullWebView = 0x7f090222;

  public static final int fullscreen_video_view = 0x7f090223;

  public static final int gbv_dialog_news = 0x7f090224;

  public static final int ghost_view = 0x7f090225;

  public static final int ghost_view_holder = 0x7f090226;

  public static final int glide_custom_view_target_tag = 0x7f090227;

  public static final int gone = 0x7f090228;

  public static final int group_divider = 0x7f090229;

  public static final int groups = 0x7f09022a;

  public static final int home = 0x7f09022b;

  public static final int homeAsUp = 0x7f09022c;

  public static final int hs_person = 0x7f09022d;

  /**
   * The ib_* block is 34 constants from 0x22e to 0x24f, indexes 558 to 591.
   */
  public static final int ib_close = 0x7f09022e;

  public static final int ib_delete = 0x7f09022f;

  public static final int ib_detail_back = 0x7f090230;

  public static final int ib_edit_sexy = 0x7f090231;

  public static final int ib_feedback_delete = 0x7f090232;

  public static final int ib_home_top = 0x7f090233;

  public static final int ib_pad_back = 0x7f090234;

  public static final int ib_pad_bind_back = 0x7f090235;

  public static final int ib_pad_decoder_back = 0x7f090236;

  public static final int ib_pad_detail_pic = 0x7f090237;

  public static final int ib_pad_forget_back = 0x7f090238;

  public static final int ib_pad_head = 0x7f090239;

  public static final int ib_pad_login_back = 0x7f09023a;

  public static final int ib_pad_login_qq = 0x7f09023b;

  public static final int ib_pad_login_wechat = 0x7f09023c;

  public static final int ib_pad_msg_back = 0x7f09023d;

  public static final int ib_pad_person_close = 0x7f09023e;

  public static final int ib_pad_person_msg = 0x7f09023f;

  public static final int ib_pad_person_settings = 0x7f090240;

  public static final int ib_pad_recommend_back = 0x7f090241;

  public static final int ib_pad_record_back = 0x7f090242;

  public static final int ib_pad_setting_back = 0x7f090243;

  public static final int ib_pad_special_back = 0x7f090244;

  public static final int ib_pad_start = 0x7f090245;

  public static final int ib_pad_suggest_back = 0x7f090246;

  public static final int ib_pad_update_back = 0x7f090247;

  public static final int ib_qrcode_close = 0x7f090248;

  public static final int ib_search_delete = 0x7f090249;

  public static final int ib_start_area = 0x7f09024a;

  public static final int ib_start_game = 0x7f09024b;

  public static final int ib_start_quality = 0x7f09024c;

  public static final int ib_title_left = 0x7f09024d;

  public static final int ib_title_left_white = 0x7f09024e;

  public static final int ib_title_right = 0x7f09024f;

  public static final int icon = 0x7f090250;

  public static final int icon_group = 0x7f090251;

  public static final int id_recycler = 0x7f090252;

  public static final int ifRoom = 0x7f090253;

  /**
   * image (0x254), imageView (0x255) and image_flash (0x256) appear in that order because 'V'
   * (0x56) sorts below '_' (0x5F). image_view_crop through image_view_state_scale then occupy
   * 0x25a to 0x25e.
   */
  public static final int image = 0x7f090254;

  public static final int imageView = 0x7f090255;

  public static final int image_flash = 0x7f090256;

  public static final int image_load = 0x7f090257;

  public static final int image_preview = 0x7f090258;

  public static final int image_switch = 0x7f090259;

  public static final int image_view_crop = 0x7f09025a;

  public static final int image_view_logo = 0x7f09025b;

  public static final int image_view_state_aspect_ratio = 0x7f09025c;

  public static final int image_view_state_rotate = 0x7f09025d;

  public static final int image_view_state_scale = 0x7f09025e;

  /**
   * imgRichpushBtnBack (0x25f) and imgView (0x260) come before img_back (0x261) because uppercase
   * letters sort below underscore.
   */
  public static final int imgRichpushBtnBack = 0x7f09025f;

  public static final int imgView = 0x7f090260;

  public static final int img_back = 0x7f090261;

  public static final int indicatorContainer = 0x7f090262;

  public static final int info = 0x7f090263;

  public static final int invisible = 0x7f090264;

  public static final int italic = 0x7f090265;

  public static final int item_btn_close = 0x7f090266;

  public static final int item_touch_helper_previous_elevation = 0x7f090267;

  /**
   * ivArrow, ivImage, ivPicture and ivPlay (0x268 to 0x26b) all come before the iv_ block for the
   * same uppercase-before-underscore reason.
   */
  public static final int ivArrow = 0x7f090268;

  public static final int ivImage = 0x7f090269;

  public static final int ivPicture = 0x7f09026a;

  public static final int ivPlay = 0x7f09026b;

  /**
   * The iv_* block is the second largest here: 231 constants from 0x26c to 0x352, indexes 620 to
   * 850. In decimal iv_account_aide_add is 2131296256 + 620 = 2131296876.
   */
  public static final int iv_account_aide_add = 0x7f09026c;

  public static final int iv_account_aide_back = 0x7f09026d;

  public static final int iv_account_aide_item_check = 0x7f09026e;

  public static final int iv_account_choose1 = 0x7f09026f;

  public static final int iv_account_choose_add = 0x7f090270;

  public static final int iv_account_choose_back = 0x7f090271;

  public static final int iv_account_choose_item_check = 0x7f090272;

  public static final int iv_account_choose_manage = 0x7f090273;

  public static final int iv_account_create_back = 0x7f090274;

  public static final int iv_account_manage_back = 0x7f090275;

  public static final int iv_account_manage_remove = 0x7f090276;

  public static final int iv_anygame_features1 = 0x7f090277;

  public static final int iv_anygame_features2 = 0x7f090278;

  public static final int iv_anygame_features3 = 0x7f090279;

  public static final int iv_anygame_features4 = 0x7f09027a;

  public static final int iv_banner_all_games = 0x7f09027b;

  public static final int iv_combine_template_item = 0x7f09027c;

  public static final int iv_common_child = 0x7f09027d;

  public static final int iv_common_group = 0x7f09027e;

  public static final int iv_connectopt_dlg_close = 0x7f09027f;

  public static final int iv_consume_record_default = 0x7f090280;

  /**
   * iv_controller_point1 to point4 take 0x281 to 0x284, and iv_controller_touch1 to touch5 follow
   * at 0x285 to 0x289. Because every suffix is a single digit, each value equals the first of its
   * run plus the digit minus one.
   */
  public static final int iv_controller_point1 = 0x7f090281;

  public static final int iv_controller_point2 = 0x7f090282;

  public static final int iv_controller_point3 = 0x7f090283;

  public static final int iv_controller_point4 = 0x7f090284;

  public static final int iv_controller_touch1 = 0x7f090285;

  public static final int iv_controller_touch2 = 0x7f090286;

  public static final int iv_controller_touch3 = 0x7f090287;

  public static final int iv_controller_touch4 = 0x7f090288;

  public static final int iv_controller_touch5 = 0x7f090289;

  public static final int iv_copy_dialog_close = 0x7f09028a;

  public static final int iv_creative_template_edit = 0x7f09028b;

  public static final int iv_creative_template_item_pic = 0x7f09028c;

  public static final int iv_creative_template_item_py = 0x7f09028d;

  public static final int iv_creative_template_item_use = 0x7f09028e;

  public static final int iv_custom_close = 0x7f09028f;

  public static final int iv_custom_template_back = 0x7f090290;

  public static final int iv_decoder_item = 0x7f090291;

  public static final int iv_detail_icon = 0x7f090292;

  public static final int iv_dialog_news_close = 0x7f090293;

  public static final int iv_dot = 0x7f090294;

  public static final int iv_edit_head = 0x7f090295;

  public static final int iv_edit_template_close = 0x7f090296;

  public static final int iv_edit_template_combine_close = 0x7f090297;

  public static final int iv_edit_template_switch = 0x7f090298;

  public static final int iv_edit_template_try_close = 0x7f090299;

  public static final int iv_feedback_back = 0x7f09029a;

  public static final int iv_feedback_detail2 = 0x7f09029b;

  public static final int iv_feedback_detail3 = 0x7f09029c;

  public static final int iv_feedback_detail_back = 0x7f09029d;

  public static final int iv_feedback_detail_default = 0x7f09029e;

  public static final int iv_feedback_detail_play = 0x7f09029f;

  public static final int iv_feedback_pic = 0x7f0902a0;

  public static final int iv_feedback_record_back = 0x7f0902a1;

  public static final int iv_feedback_record_default = 0x7f0902a2;

  public static final int iv_feedback_record_goto = 0x7f0902a3;

  public static final int iv_find_icon = 0x7f0902a4;

  public static final int iv_find_shortCut = 0x7f0902a5;

  public static final int iv_float1 = 0x7f0902a6;

  public static final int iv_float_cancel = 0x7f0902a7;

  public static final int iv_frame_rate_select_item = 0x7f0902a8;

  public static final int iv_frame_rate_tag_item = 0x7f0902a9;

  public static final int iv_free_in_totop = 0x7f0902aa;

  public static final int iv_gallery = 0x7f0902ab;

  public static final int iv_gallery_item = 0x7f0902ac;

  public static final int iv_game1 = 0x7f0902ad;

  public static final int iv_game2 = 0x7f0902ae;

  public static final int iv_game3 = 0x7f0902af;

  public static final int iv_game_frame_tag_item = 0x7f0902b0;

  public static final int iv_game_icon = 0x7f0902b1;

  public static final int iv_game_remains = 0x7f0902b2;

  public static final int iv_game_top = 0x7f0902b3;

  public static final int iv_games_all_totop = 0x7f0902b4;

  public static final int iv_games_discount_item = 0x7f0902b5;

  public static final int iv_games_inside = 0x7f0902b6;

  public static final int iv_games_mall = 0x7f0902b7;

  public static final int iv_games_newcomer_close = 0x7f0902b8;

  public static final int iv_games_sign = 0x7f0902b9;

  public static final int iv_games_topping = 0x7f0902ba;

  public static final int iv_guide_gif_pic = 0x7f0902bb;

  public static final int iv_guide_pic = 0x7f0902bc;

  public static final int iv_help1 = 0x7f0902bd;

  public static final int iv_help2 = 0x7f0902be;

  public static final int iv_help3 = 0x7f0902bf;

  public static final int iv_help_back = 0x7f0902c0;

  public static final int iv_help_goto = 0x7f0902c1;

  public static final int iv_help_question_hot = 0x7f0902c2;

  public static final int iv_history_clear = 0x7f0902c3;

  public static final int iv_home_1 = 0x7f0902c4;

  public static final int iv_home_2 = 0x7f0902c5;

  public static final int iv_home_back = 0x7f0902c6;

  public static final int iv_home_remain = 0x7f0902c7;

  public static final int iv_load_url_back = 0x7f0902c8;

  public static final int iv_mall_back = 0x7f0902c9;

  public static final int iv_mall_item = 0x7f0902ca;

  public static final int iv_model_switch = 0x7f0902cb;

  public static final int iv_model_switch_close = 0x7f0902cc;

  public static final int iv_mouse_buttons1 = 0x7f0902cd;

  public static final int iv_mouse_buttons2 = 0x7f0902ce;

  public static final int iv_mouse_buttons3 = 0x7f0902cf;

  public static final int iv_mouse_buttons4 = 0x7f0902d0;

  public static final int iv_mouse_buttons5 = 0x7f0902d1;

  public static final int iv_my_create_edit = 0x7f0902d2;

  public static final int iv_my_create_item_copy = 0x7f0902d3;

  public static final int iv_my_create_item_edit = 0x7f0902d4;

  public static final int iv_my_create_item_pic = 0x7f0902d5;

  public static final int iv_my_upload_edit = 0x7f0902d6;

  public static final int iv_my_upload_item_edit = 0x7f0902d7;

  public static final int iv_my_upload_item_people = 0x7f0902d8;

  public static final int iv_my_upload_item_pic = 0x7f0902d9;

  public static final int iv_news_default = 0x7f0902da;

  public static final int iv_news_list = 0x7f0902db;

  public static final int iv_notice_back = 0x7f0902dc;

  public static final int iv_notice_pic_item = 0x7f0902dd;

  public static final int iv_pad_area_state = 0x7f0902de;

  public static final int iv_pad_detail = 0x7f0902df;

  public static final int iv_pad_person_pic = 0x7f0902e0;

  public static final int iv_pad_recent_pic = 0x7f0902e1;

  public static final int iv_pad_recharge = 0x7f0902e2;

  public static final int iv_pad_recharge_alipay = 0x7f0902e3;

  public static final int iv_pad_recharge_wxpay = 0x7f0902e4;

  public static final int iv_pad_recommend = 0x7f0902e5;

  public static final int iv_pad_search_delete = 0x7f0902e6;

  public static final int iv_pad_settings = 0x7f0902e7;

  public static final int iv_pad_special = 0x7f0902e8;

  public static final int iv_pad_start_state = 0x7f0902e9;

  public static final int iv_pad_start_state1 = 0x7f0902ea;

  public static final int iv_pad_store_pic = 0x7f0902eb;

  public static final int iv_pay_guide_close = 0x7f0902ec;

  /**
   * Numeric suffixes break here: iv_person_1 is 0x2ed, then iv_person_11 is 0x2ee and iv_person_12
   * is 0x2ef, and iv_person_2 only comes at 0x2f0. Taking iv_person_1 + 1 yields iv_person_11, not
   * iv_person_2.
   */
  public static final int iv_person_1 = 0x7f0902ed;

  public static final int iv_person_11 = 0x7f0902ee;

  public static final int iv_person_12 = 0x7f0902ef;

  public static final int iv_person_2 = 0x7f0902f0;

  public static final int iv_person_4 = 0x7f0902f1;

  public static final int iv_person_5 = 0x7f0902f2;

  public static final int iv_person_7 = 0x7f0902f3;

  public static final int iv_person_8 = 0x7f0902f4;

  public static final int iv_person_gold1 = 0x7f0902f5;

  public static final int iv_person_head = 0x7f0902f6;

  public static final int iv_person_img = 0x7f0902f7;

  public static final int iv_person_integral1 = 0x7f0902f8;

  public static final int iv_person_recent1 = 0x7f0902f9;

  public static final int iv_person_running_close = 0x7f0902fa;

  public static final int iv_person_running_img = 0x7f0902fb;

  public static final int iv_person_vip_grow1 = 0x7f0902fc;

  public static final int iv_person_vip_pic = 0x7f0902fd;

  public static final int iv_person_wallet_back = 0x7f0902fe;

  public static final int iv_photo = 0x7f0902ff;

  public static final int iv_play = 0x7f090300;

  public static final int iv_pop_close = 0x7f090301;

  /**
   * The iv_pop_controller* names run from iv_pop_controller1 (0x302) to iv_pop_controller_switch
   * (0x30a). The digit-suffixed name sorts first because '1' is below '_'.
   */
  public static final int iv_pop_controller1 = 0x7f090302;

  public static final int iv_pop_controller_hide = 0x7f090303;

  public static final int iv_pop_controller_model = 0x7f090304;

  public static final int iv_pop_controller_model_back = 0x7f090305;

  public static final int iv_pop_controller_quit = 0x7f090306;

  public static final int iv_pop_controller_reconnect = 0x7f090307;

  public static final int iv_pop_controller_restart = 0x7f090308;

  public static final int iv_pop_controller_standby = 0x7f090309;

  public static final int iv_pop_controller_switch = 0x7f09030a;

  public static final int iv_pop_setting = 0x7f09030b;

  public static final int iv_pop_standby_back = 0x7f09030c;

  public static final int iv_pop_standby_item_check = 0x7f09030d;

  public static final int iv_preview = 0x7f09030e;

  public static final int iv_qrcode_pic = 0x7f09030f;

  public static final int iv_quality_select_tag_item = 0x7f090310;

  public static final int iv_question_back = 0x7f090311;

  public static final int iv_question_detail1 = 0x7f090312;

  public static final int iv_question_detail2 = 0x7f090313;

  public static final int iv_question_detail3 = 0x7f090314;

  public static final int iv_question_detail_back = 0x7f090315;

  public static final int iv_question_detail_default = 0x7f090316;

  public static final int iv_question_detail_play = 0x7f090317;

  public static final int iv_question_item_see = 0x7f090318;

  public static final int iv_recall_close = 0x7f090319;

  public static final int iv_recall_pic = 0x7f09031a;

  public static final int iv_recharge_1 = 0x7f09031b;

  public static final int iv_recharge_d = 0x7f09031c;

  public static final int iv_recommend_list = 0x7f09031d;

  public static final int iv_recommend_more = 0x7f09031e;

  public static final int iv_recommend_pic = 0x7f09031f;

  public static final int iv_recommend_template_edit = 0x7f090320;

  public static final int iv_recommend_template_item_pic = 0x7f090321;

  public static final int iv_recommend_template_item_py = 0x7f090322;

  public static final int iv_recover_close = 0x7f090323;

  public static final int iv_recover_restart = 0x7f090324;

  public static final int iv_recruit1 = 0x7f090325;

  public static final int iv_recruit_back = 0x7f090326;

  public static final int iv_register_pic = 0x7f090327;

  public static final int iv_register_pic_close = 0x7f090328;

  public static final int iv_route_exchange_close = 0x7f090329;

  public static final int iv_run_icon = 0x7f09032a;

  public static final int iv_running_icon = 0x7f09032b;

  public static final int iv_search_clear = 0x7f09032c;

  public static final int iv_search_default = 0x7f09032d;

  public static final int iv_selected_dialog_close = 0x7f09032e;

  public static final int iv_share_back = 0x7f09032f;

  public static final int iv_share_continuous = 0x7f090330;

  public static final int iv_share_help = 0x7f090331;

  public static final int iv_special_game = 0x7f090332;

  public static final int iv_special_more = 0x7f090333;

  public static final int iv_special_pic = 0x7f090334;

  public static final int iv_start = 0x7f090335;

  public static final int iv_start_area_check = 0x7f090336;

  public static final int iv_start_area_go = 0x7f090337;

  public static final int iv_start_default_switch = 0x7f090338;

  public static final int iv_start_game_pic = 0x7f090339;

  public static final int iv_start_game_to = 0x7f09033a;

  public static final int iv_start_notice_11 = 0x7f09033b;

  public static final int iv_start_notice_21 = 0x7f09033c;

  public static final int iv_start_pad = 0x7f09033d;

  public static final int iv_start_quality_go = 0x7f09033e;

  public static final int iv_start_quality_state = 0x7f09033f;

  public static final int iv_start_state = 0x7f090340;

  public static final int iv_start_title = 0x7f090341;

  public static final int iv_store_icon = 0x7f090342;

  public static final int iv_suggest_collect_back = 0x7f090343;

  public static final int iv_tcp_gif = 0x7f090344;

  public static final int iv_tcp_show_control = 0x7f090345;

  public static final int iv_tcp_wait2 = 0x7f090346;

  public static final int iv_template_save_close = 0x7f090347;

  public static final int iv_template_search_back = 0x7f090348;

  public static final int iv_third_qq = 0x7f090349;

  public static final int iv_third_wx = 0x7f09034a;

  public static final int iv_update_close = 0x7f09034b;

  public static final int iv_video = 0x7f09034c;

  public static final int iv_vip_center1 = 0x7f09034d;

  public static final int iv_vip_center2 = 0x7f09034e;

  public static final int iv_vip_center_back = 0x7f09034f;

  public static final int iv_vip_center_level_pic = 0x7f090350;

  public static final int iv_vip_equity_item1 = 0x7f090351;

  public static final int iv_vip_equity_item2 = 0x7f090352;

  /**
   * keyboard_create (0x353), keyboard_view (0x354) and keyboard_view_new (0x355) are three
   * consecutive values; the third extends the second's name.
   */
  public static final int keyboard_create = 0x7f090353;

  public static final int keyboard_view = 0x7f090354;

  public static final int keyboard_view_new = 0x7f090355;

  public static final int label = 0x7f090356;

  public static final int labeled = 0x7f090357;

  public static final int largeLabel = 0x7f090358;

  /**
   * The 25 layout_* constants take 0x359 to 0x371. layout_start_notice (0x36c) precedes
   * layout_start_notice1 and layout_start_notice2 (0x36d, 0x36e).
   */
  public static final int layout_anygame_features = 0x7f090359;

  public static final int layout_aspect_ratio = 0x7f09035a;

  public static final int layout_creative_template_default = 0x7f09035b;

  public static final int layout_handle_buttons = 0x7f09035c;

  public static final int layout_login = 0x7f09035d;

  public static final int layout_mouse_buttons = 0x7f09035e;

  public static final int layout_my_create_default = 0x7f09035f;

  public static final int layout_my_upload_default = 0x7f090360;

  public static final int layout_pad_login = 0x7f090361;

  public static final int layout_pad_register1 = 0x7f090362;

  public static final int layout_pad_register2 = 0x7f090363;

  public static final int layout_pad_user_protocol = 0x7f090364;

  public static final int layout_recommend_template_default = 0x7f090365;

  public static final int layout_register = 0x7f090366;

  public static final int layout_rotate_wheel = 0x7f090367;

  public static final int layout_scale_wheel = 0x7f090368;

  public static final int layout_search_history = 0x7f090369;

  public static final int layout_start_area = 0x7f09036a;

  public static final int layout_start_game1 = 0x7f09036b;

  public static final int layout_start_notice = 0x7f09036c;

  public static final int layout_start_notice1 = 0x7f09036d;

  public static final int layout_start_notice2 = 0x7f09036e;

  public static final int layout_start_quality = 0x7f09036f;

  public static final int layout_template_search_default = 0x7f090370;

  public static final int layout_version_2 = 0x7f090371;

  public static final int left = 0x7f090372;

  public static final int left_back = 0x7f090373;

  public static final int line1 = 0x7f090374;

  public static final int line3 = 0x7f090375;

  public static final int linearLayout = 0x7f090376;

  public static final int listMode = 0x7f090377;

  public static final int list_item = 0x7f090378;

  /**
   * The ll_* block has 88 constants from 0x379 to 0x3d0, indexes 889 to 976.
   */
  public static final int ll_btn = 0x7f090379;

  public static final int ll_custom_template_search = 0x7f09037a;

  public static final int ll_detail_title = 0x7f09037b;

  public static final int ll_find_container = 0x7f09037c;

  public static final int ll_for_user = 0x7f09037d;

  public static final int ll_free_time_check_item = 0x7f09037e;

  public static final int ll_game_content = 0x7f09037f;

  public static final int ll_game_lib = 0x7f090380;

  public static final int ll_game_search = 0x7f090381;

  public static final int ll_games_all_discount = 0x7f090382;

  public static final int ll_games_search = 0x7f090383;

  public static final int ll_games_topping1 = 0x7f090384;

  public static final int ll_home_search = 0x7f090385;

  public static final int ll_keyboard_account = 0x7f090386;

  public static final int ll_load_url_root = 0x7f090387;

  public static final int ll_mall_card_limit_item = 0x7f090388;

  public static final int ll_news_dialog = 0x7f090389;

  public static final int ll_news_list = 0x7f09038a;

  /**
   * The ll_pad_* subset is 22 consecutive constants, 0x38b to 0x3a0. ll_pad_start_queue (0x39f)
   * and ll_pad_start_queue_success (0x3a0) are distinct adjacent values.
   */
  public static final int ll_pad_bind1 = 0x7f09038b;

  public static final int ll_pad_detail = 0x7f09038c;

  public static final int ll_pad_detail1 = 0x7f09038d;

  public static final int ll_pad_msg1 = 0x7f09038e;

  public static final int ll_pad_msg_content = 0x7f09038f;

  public static final int ll_pad_person1 = 0x7f090390;

  public static final int ll_pad_recharge1 = 0x7f090391;

  public static final int ll_pad_search_empty = 0x7f090392;

  public static final int ll_pad_search_history = 0x7f090393;

  public static final int ll_pad_search_list = 0x7f090394;

  public static final int ll_pad_setting_clear = 0x7f090395;

  public static final int ll_pad_setting_decoder = 0x7f090396;

  public static final int ll_pad_setting_feedback = 0x7f090397;

  public static final int ll_pad_setting_privacy = 0x7f090398;

  public static final int ll_pad_setting_service = 0x7f090399;

  public static final int ll_pad_setting_update = 0x7f09039a;

  public static final int ll_pad_setting_version = 0x7f09039b;

  public static final int ll_pad_start_game = 0x7f09039c;

  public static final int ll_pad_start_have_running = 0x7f09039d;

  public static final int ll_pad_start_not_enough = 0x7f09039e;

  public static final int ll_pad_start_queue = 0x7f09039f;

  public static final int ll_pad_start_queue_success = 0x7f0903a0;

  public static final int ll_params_account = 0x7f0903a1;

  public static final int ll_params_bitrate = 0x7f0903a2;

  public static final int ll_params_server = 0x7f0903a3;

  public static final int ll_person_free = 0x7f0903a4;

  /**
   * The 11 ll_pop_controller_* names fill 0x3a5 to 0x3af without interruption.
   */
  public static final int ll_pop_controller_connect = 0x7f0903a5;

  public static final int ll_pop_controller_cursor_model = 0x7f0903a6;

  public static final int ll_pop_controller_handle = 0x7f0903a7;

  public static final int ll_pop_controller_hide = 0x7f0903a8;

  public static final int ll_pop_controller_model = 0x7f0903a9;

  public static final int ll_pop_controller_mouse = 0x7f0903aa;

  public static final int ll_pop_controller_quit = 0x7f0903ab;

  public static final int ll_pop_controller_reconnect = 0x7f0903ac;

  public static final int ll_pop_controller_restart = 0x7f0903ad;

  public static final int ll_pop_controller_standby = 0x7f0903ae;

  public static final int ll_pop_controller_switch = 0x7f0903af;

  public static final int ll_recall_no = 0x7f0903b0;

  public static final int ll_recover_refresh = 0x7f0903b1;

  public static final int ll_recover_restart = 0x7f0903b2;

  public static final int ll_recruit1 = 0x7f0903b3;

  public static final int ll_reload = 0x7f0903b4;

  public static final int ll_run_game_quality_item = 0x7f0903b5;

  public static final int ll_run_main = 0x7f0903b6;

  public static final int ll_run_menu = 0x7f0903b7;

  public static final int ll_running = 0x7f0903b8;

  public static final int ll_search_result = 0x7f0903b9;

  public static final int ll_share_item_qq = 0x7f0903ba;

  public static final int ll_share_item_sina = 0x7f0903bb;

  public static final int ll_share_item_wx = 0x7f0903bc;

  public static final int ll_share_item_wzone = 0x7f0903bd;

  public static final int ll_start1 = 0x7f0903be;

  public static final int ll_start_game = 0x7f0903bf;

  public static final int ll_start_have_running = 0x7f0903c0;

  public static final int ll_start_not_enough = 0x7f0903c1;

  public static final int ll_start_queue = 0x7f0903c2;

  public static final int ll_start_queue_success = 0x7f0903c3;

  public static final int ll_store_main = 0x7f0903c4;

  public static final int ll_store_menu = 0x7f0903c5;

  /**
   * The eight ll_tcp_* constants span 0x3c6 to 0x3cd.
   */
  public static final int ll_tcp_btn = 0x7f0903c6;

  public static final int ll_tcp_control = 0x7f0903c7;

  public static final int ll_tcp_float = 0x7f0903c8;

  public static final int ll_tcp_fps = 0x7f0903c9;

  public static final int ll_tcp_keyboard = 0x7f0903ca;

  public static final int ll_tcp_recover = 0x7f0903cb;

  public static final int ll_tcp_return = 0x7f0903cc;

  public static final int ll_tcp_set = 0x7f0903cd;

  public static final int ll_template_square_sort = 0x7f0903ce;

  public static final int ll_text1 = 0x7f0903cf;

  public static final int ll_update1 = 0x7f0903d0;

  public static final int loading = 0x7f0903d1;

  public static final int login_progress = 0x7f0903d2;

  public static final int longImg = 0x7f0903d3;

  public static final int main = 0x7f0903d4;

  public static final int masked = 0x7f0903d5;

  public static final int media_actions = 0x7f0903d6;

  public static final int menu = 0x7f0903d7;

  public static final int menu_crop = 0x7f0903d8;

  public static final int menu_loader = 0x7f0903d9;

  public static final int message = 0x7f0903da;

  public static final int middle = 0x7f0903db;

  public static final int mini = 0x7f0903dc;

  public static final int mixed = 0x7f0903dd;

  public static final int monospace = 0x7f0903de;

  /**
   * mtrl_child_content_container (0x3df) and mtrl_internal_children_alpha_tag (0x3e0) are
   * consecutive because no other name sorts between them.
   */
  public static final int mtrl_child_content_container = 0x7f0903df;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0903e0;

  public static final int multiply = 0x7f0903e1;

  public static final int musicSeekBar = 0x7f0903e2;

  public static final int navigation_header_container = 0x7f0903e3;

  public static final int never = 0x7f0903e4;

  public static final int none = 0x7f0903e5;

  public static final int normal = 0x7f0903e6;

  public static final int notification_background = 0x7f0903e7;

  public static final int notification_main_column = 0x7f0903e8;

  public static final int notification_main_column_container = 0x7f0903e9;

  public static final int ns_pop_controller_root = 0x7f0903ea;

  public static final int nsv_find = 0x7f0903eb;

  public static final int nsv_person = 0x7f0903ec;

  public static final int off = 0x7f0903ed;

  public static final int on = 0x7f0903ee;

  public static final int outline = 0x7f0903ef;

  public static final int oval = 0x7f0903f0;

  public static final int packed = 0x7f0903f1;

  public static final int parallax = 0x7f0903f2;

  public static final int parent = 0x7f0903f3;

  public static final int parentPanel = 0x7f0903f4;

  public static final int parent_matrix = 0x7f0903f5;

  public static final int password = 0x7f0903f6;

  public static final int percent = 0x7f0903f7;

  public static final int performance = 0x7f0903f8;

  /**
   * The 31 pfl_* constants take 0x3f9 to 0x417, indexes 1017 to 1047. pfl_msg_list1 to list3
   * (0x406 to 0x408) keep numeric order because each suffix is a single digit.
   */
  public static final int pfl_consume_record = 0x7f0903f9;

  public static final int pfl_feedback_record = 0x7f0903fa;

  public static final int pfl_find = 0x7f0903fb;

  public static final int pfl_free_in = 0x7f0903fc;

  public static final int pfl_game_lib = 0x7f0903fd;

  public static final int pfl_games_all = 0x7f0903fe;

  public static final int pfl_history_run = 0x7f0903ff;

  public static final int pfl_integral_consume = 0x7f090400;

  public static final int pfl_integral_get = 0x7f090401;

  public static final int pfl_invite_record = 0x7f090402;

  public static final int pfl_mall_consume = 0x7f090403;

  public static final int pfl_more_recommend = 0x7f090404;

  public static final int pfl_more_special = 0x7f090405;

  public static final int pfl_msg_list1 = 0x7f090406;

  public static final int pfl_msg_list2 = 0x7f090407;

  public static final int pfl_msg_list3 = 0x7f090408;

  public static final int pfl_news_list = 0x7f090409;

  public static final int pfl_pad_consume = 0x7f09040a;

  public static final int pfl_pad_person = 0x7f09040b;

  public static final int pfl_pad_recharge = 0x7f09040c;

  public static final int pfl_pad_search = 0x7f09040d;

  public static final int pfl_pad_store = 0x7f09040e;

  public static final int pfl_question = 0x7f09040f;

  public static final int pfl_recharge_history = 0x7f090410;

  public static final int pfl_recharge_record = 0x7f090411;

  public static final int pfl_recommend = 0x7f090412;

  public static final int pfl_run_ing = 0x7f090413;

  public static final int pfl_search_result = 0x7f090414;

  public static final int pfl_store = 0x7f090415;

  public static final int pfl_vip_growth = 0x7f090416;

  public static final int pfl_watch = 0x7f090417;

  /**
   * pictureLeftBack (0x418) comes before the eight picture_* names (0x419 to 0x420) because 'L' is
   * below '_'.
   */
  public static final int pictureLeftBack = 0x7f090418;

  public static final int picture_id_preview = 0x7f090419;

  public static final int picture_recycler = 0x7f09041a;

  public static final int picture_right = 0x7f09041b;

  public static final int picture_title = 0x7f09041c;

  public static final int picture_tv_cancel = 0x7f09041d;

  public static final int picture_tv_ok = 0x7f09041e;

  public static final int picture_tv_photo = 0x7f09041f;

  public static final int picture_tv_video = 0x7f090420;

  public static final int pin = 0x7f090421;

  public static final int popLayoutId = 0x7f090422;

  public static final int preview_image = 0x7f090423;

  public static final int preview_pager = 0x7f090424;

  public static final int progress_circular = 0x7f090425;

  public static final int progress_horizontal = 0x7f090426;

  /**
   * pushPrograssBar (0x427) precedes push_notification_banner_icon (0x428) because 'P' (0x50) is
   * below '_' (0x5F). It is a separate constant from the push_ names that follow.
   */
  public static final int pushPrograssBar = 0x7f090427;

  /**
   * The push_notification_* names form a run of 31 constants from 0x428 to 0x446, and
   * push_root_view closes the push family at 0x447.
   */
  public static final int push_notification_banner_icon = 0x7f090428;

  public static final int push_notification_banner_img = 0x7f090429;

  public static final int push_notification_banner_layout = 0x7f09042a;

  public static final int push_notification_big_icon = 0x7f09042b;

  public static final int push_notification_content = 0x7f09042c;

  public static final int push_notification_content_one_line = 0x7f09042d;

  public static final int push_notification_date = 0x7f09042e;

  public static final int push_notification_dot = 0x7f09042f;

  public static final int push_notification_fb_content = 0x7f090430;

  /**
   * push_notification_fb_content (0x430) precedes its four _no_like1 to _no_like4 extensions
   * (0x431 to 0x434), which stay in numeric order because each suffix is one digit.
   */
  public static final int push_notification_fb_content_no_like1 = 0x7f090431;

  public static final int push_notification_fb_content_no_like2 = 0x7f090432;

  public static final int push_notification_fb_content_no_like3 = 0x7f090433;

  public static final int push_notification_fb_content_no_like4 = 0x7f090434;

  public static final int push_notification_for_bottom_margin = 0x7f090435;

  public static final int push_notification_header_expand = 0x7f090436;

  public static final int push_notification_header_neg_fb = 0x7f090437;

  public static final int push_notification_layout_lefttop = 0x7f090438;

  public static final int push_notification_layout_time = 0x7f090439;

  public static final int push_notification_main_layout = 0x7f09043a;

  public static final int push_notification_null = 0x7f09043b;

  public static final int push_notification_small_icon = 0x7f09043c;

  /**
   * push_notification_style_1 (0x43d) precedes six longer style_1_* names (0x43e to 0x443).
   * push_notification_style_default (0x444) comes after all of them because '1' sorts below 'd'.
   */
  public static final int push_notification_style_1 = 0x7f09043d;

  public static final int push_notification_style_1_banner_icon = 0x7f09043e;

  public static final int push_notification_style_1_big_icon = 0x7f09043f;

  public static final int push_notification_style_1_content = 0x7f090440;

  public static final int push_notification_style_1_date = 0x7f090441;

  public static final int push_notification_style_1_main_layout = 0x7f090442;

  public static final int push_notification_style_1_title = 0x7f090443;

  public static final int push_notification_style_default = 0x7f090444;

  public static final int push_notification_sub_title = 0x7f090445;

  public static final int push_notification_title = 0x7f090446;

  public static final int push_root_view = 0x7f090447;

  public static final int radio = 0x7f090448;

  /**
   * The 15 rb_* constants run from 0x449 to 0x457, and the five rg_* constants that follow take
   * 0x459 to 0x45d.
   */
  public static final int rb_edit_text_key1 = 0x7f090449;

  public static final int rb_edit_text_key2 = 0x7f09044a;

  public static final int rb_find = 0x7f09044b;

  public static final int rb_game = 0x7f09044c;

  public static final int rb_key_create_combine = 0x7f09044d;

  public static final int rb_key_create_single = 0x7f09044e;

  public static final int rb_pad_game = 0x7f09044f;

  public static final int rb_pad_home = 0x7f090450;

  public static final int rb_pad_person = 0x7f090451;

  public static final int rb_pad_search = 0x7f090452;

  public static final int rb_pad_store = 0x7f090453;

  public static final int rb_params_has = 0x7f090454;

  public static final int rb_params_no = 0x7f090455;

  public static final int rb_personal = 0x7f090456;

  public static final int rb_soft_input = 0x7f090457;

  public static final int refresh_pad_home = 0x7f090458;

  public static final int rg_edit_text_key = 0x7f090459;

  public static final int rg_key_create = 0x7f09045a;

  public static final int rg_main = 0x7f09045b;

  public static final int rg_pad_main = 0x7f09045c;

  public static final int rg_params = 0x7f09045d;

  public static final int right = 0x7f09045e;

  public static final int right_icon = 0x7f09045f;

  public static final int right_side = 0x7f090460;

  /**
   * rlAlbum, rlRichpushTitleBar and rlSeekBar (0x461 to 0x463) sort before every rl_ name.
   */
  public static final int rlAlbum = 0x7f090461;

  public static final int rlRichpushTitleBar = 0x7f090462;

  public static final int rlSeekBar = 0x7f090463;

  /**
   * The rl_* block has 96 constants from 0x464 to 0x4c3, indexes 1124 to 1219.
   */
  public static final int rl_account_aide_title = 0x7f090464;

  public static final int rl_account_choose_title = 0x7f090465;

  public static final int rl_account_create_title = 0x7f090466;

  public static final int rl_account_manage_title = 0x7f090467;

  public static final int rl_bind_password = 0x7f090468;

  public static final int rl_common_question = 0x7f090469;

  public static final int rl_contact_qzone1 = 0x7f09046a;

  public static final int rl_contact_qzone2 = 0x7f09046b;

  public static final int rl_contact_qzone3 = 0x7f09046c;

  public static final int rl_contact_qzone4 = 0x7f09046d;

  public static final int rl_contact_qzone5 = 0x7f09046e;

  public static final int rl_contact_server_email = 0x7f09046f;

  public static final int rl_contact_server_phone = 0x7f090470;

  public static final int rl_contact_server_qq = 0x7f090471;

  public static final int rl_contact_us = 0x7f090472;

  public static final int rl_creative_template_default1 = 0x7f090473;

  public static final int rl_custom_template1 = 0x7f090474;

  public static final int rl_edit_info = 0x7f090475;

  public static final int rl_edit_template = 0x7f090476;

  public static final int rl_edit_template_container = 0x7f090477;

  public static final int rl_find_game = 0x7f090478;

  public static final int rl_float_content = 0x7f090479;

  public static final int rl_float_rank = 0x7f09047a;

  public static final int rl_games_discount_item1 = 0x7f09047b;

  public static final int rl_global_settings = 0x7f09047c;

  public static final int rl_handle_container = 0x7f09047d;

  public static final int rl_history_search = 0x7f09047e;

  public static final int rl_indicator = 0x7f09047f;

  public static final int rl_invite_record = 0x7f090480;

  public static final int rl_load_url = 0x7f090481;

  public static final int rl_mall1 = 0x7f090482;

  public static final int rl_mall_item = 0x7f090483;

  public static final int rl_my_create_default1 = 0x7f090484;

  public static final int rl_my_upload_default1 = 0x7f090485;

  public static final int rl_new_keyboard_view = 0x7f090486;

  public static final int rl_pad_bind1 = 0x7f090487;

  public static final int rl_pad_bind2 = 0x7f090488;

  public static final int rl_pad_consume1 = 0x7f090489;

  public static final int rl_pad_decoder1 = 0x7f09048a;

  public static final int rl_pad_decoder_type = 0x7f09048b;

  /**
   * rl_pad_forget1 (0x48c), rl_pad_forget11 (0x48d) and rl_pad_forget2 (0x48e) show the text order
   * again: the two-digit 11 sits between 1 and 2.
   */
  public static final int rl_pad_forget1 = 0x7f09048c;

  public static final int rl_pad_forget11 = 0x7f09048d;

  public static final int rl_pad_forget2 = 0x7f09048e;

  public static final int rl_pad_login1 = 0x7f09048f;

  public static final int rl_pad_person_running = 0x7f090490;

  public static final int rl_pad_setting1 = 0x7f090491;

  public static final int rl_pad_settings = 0x7f090492;

  public static final int rl_pad_start11 = 0x7f090493;

  public static final int rl_pad_start_area = 0x7f090494;

  public static final int rl_pad_start_quality = 0x7f090495;

  public static final int rl_pad_update1 = 0x7f090496;

  public static final int rl_pad_user1 = 0x7f090497;

  public static final int rl_pad_user11 = 0x7f090498;

  public static final int rl_person1 = 0x7f090499;

  public static final int rl_person_recruit = 0x7f09049a;

  public static final int rl_person_subscribe = 0x7f09049b;

  public static final int rl_person_wallet_gold = 0x7f09049c;

  public static final int rl_person_wallet_integral = 0x7f09049d;

  public static final int rl_recommend_template_default1 = 0x7f09049e;

  public static final int rl_record_order = 0x7f09049f;

  public static final int rl_recover_option = 0x7f0904a0;

  public static final int rl_recover_refreshing = 0x7f0904a1;

  public static final int rl_recruit_title = 0x7f0904a2;

  /**
   * rl_rocker (0x4a3) is the prefix of rl_rocker_container, rl_rocker_small and rl_rocker_tcp
   * (0x4a4 to 0x4a6), which follow it in that order.
   */
  public static final int rl_rocker = 0x7f0904a3;

  public static final int rl_rocker_container = 0x7f0904a4;

  public static final int rl_rocker_small = 0x7f0904a5;

  public static final int rl_rocker_tcp = 0x7f0904a6;

  public static final int rl_run_main = 0x7f0904a7;

  public static final int rl_settings_account = 0x7f0904a8;

  public static final int rl_settings_cache = 0x7f0904a9;

  public static final int rl_settings_decoder = 0x7f0904aa;

  public static final int rl_settings_policy = 0x7f0904ab;

  public static final int rl_settings_suggest = 0x7f0904ac;

  public static final int rl_settings_update = 0x7f0904ad;

  public static final int rl_settings_userprotocol = 0x7f0904ae;

  public static final int rl_settings_version = 0x7f0904af;

  public static final int rl_share1 = 0x7f0904b0;

  public static final int rl_share2 = 0x7f0904b1;

  public static final int rl_share_continuous_item = 0x7f0904b2;

  public static final int rl_share_title = 0x7f0904b3;

  public static final int rl_start1 = 0x7f0904b4;

  public static final int rl_start2 = 0x7f0904b5;

  public static final int rl_start_area = 0x7f0904b6;

  public static final int rl_start_quality = 0x7f0904b7;

  public static final int rl_store_main = 0x7f0904b8;

  public static final int rl_tcp_container = 0x7f0904b9;

  public static final int rl_tcp_edit = 0x7f0904ba;

  public static final int rl_tcp_guide = 0x7f0904bb;

  public static final int rl_tcp_keyboard = 0x7f0904bc;

  public static final int rl_tcp_rocker = 0x7f0904bd;

  public static final int rl_tcp_small = 0x7f0904be;

  public static final int rl_tcp_wait = 0x7f0904bf;

  public static final int rl_tcp_wait2 = 0x7f0904c0;

  public static final int rl_template_save1 = 0x7f0904c1;

  public static final int rl_template_search_default1 = 0x7f0904c2;

  public static final int rl_upload_recover1 = 0x7f0904c3;

  public static final int rocker_tcp_client = 0x7f0904c4;

  /**
   * rootView (0x4c5), rootViewBg (0x4c6) and root_view (0x4c7) are three different values.
   * rootView and root_view differ only in case and an underscore, so the two are easy to confuse.
   */
  public static final int rootView = 0x7f0904c5;

  public static final int rootViewBg = 0x7f0904c6;

  public static final int root_view = 0x7f0904c7;

  public static final int rotate_scroll_wheel = 0x7f0904c8;

  /**
   * The rv_* block has 97 constants from 0x4c9 to 0x529, indexes 1225 to 1321.
   */
  public static final int rv_account_aide = 0x7f0904c9;

  public static final int rv_account_choose = 0x7f0904ca;

  public static final int rv_account_select_pop = 0x7f0904cb;

  public static final int rv_connectopt_dlg_connect = 0x7f0904cc;

  public static final int rv_consume_record = 0x7f0904cd;

  public static final int rv_create_template = 0x7f0904ce;

  public static final int rv_creative_template = 0x7f0904cf;

  public static final int rv_decoder = 0x7f0904d0;

  public static final int rv_edit_template_combine = 0x7f0904d1;

  public static final int rv_feedback_pic = 0x7f0904d2;

  public static final int rv_feedback_record = 0x7f0904d3;

  public static final int rv_feedback_video = 0x7f0904d4;

  public static final int rv_free_in = 0x7f0904d5;

  public static final int rv_gallery = 0x7f0904d6;

  public static final int rv_game_hot = 0x7f0904d7;

  public static final int rv_game_lib = 0x7f0904d8;

  public static final int rv_game_new = 0x7f0904d9;

  public static final int rv_game_phb = 0x7f0904da;

  public static final int rv_games_all = 0x7f0904db;

  public static final int rv_games_all_limit = 0x7f0904dc;

  public static final int rv_games_inside = 0x7f0904dd;

  public static final int rv_help = 0x7f0904de;

  public static final int rv_help_question = 0x7f0904df;

  public static final int rv_history_run = 0x7f0904e0;

  public static final int rv_home_in = 0x7f0904e1;

  public static final int rv_home_recommend = 0x7f0904e2;

  public static final int rv_home_special = 0x7f0904e3;

  public static final int rv_hot = 0x7f0904e4;

  public static final int rv_integral_consume = 0x7f0904e5;

  public static final int rv_integral_get = 0x7f0904e6;

  public static final int rv_invite_record = 0x7f0904e7;

  public static final int rv_latest = 0x7f0904e8;

  public static final int rv_mall_card1 = 0x7f0904e9;

  public static final int rv_mall_consume = 0x7f0904ea;

  public static final int rv_mall_gold = 0x7f0904eb;

  public static final int rv_msg_list = 0x7f0904ec;

  public static final int rv_msg_list2 = 0x7f0904ed;

  public static final int rv_msg_list3 = 0x7f0904ee;

  public static final int rv_my_create = 0x7f0904ef;

  public static final int rv_my_upload = 0x7f0904f0;

  public static final int rv_news_list = 0x7f0904f1;

  /**
   * rv_pad_* is a run of 14 constants from 0x4f2 to 0x4ff, and rv_pop_* follows with 10 more from
   * 0x502 to 0x50b.
   */
  public static final int rv_pad_area = 0x7f0904f2;

  public static final int rv_pad_consume_record = 0x7f0904f3;

  public static final int rv_pad_decoder_type = 0x7f0904f4;

  public static final int rv_pad_detail_pic = 0x7f0904f5;

  public static final int rv_pad_person_recent = 0x7f0904f6;

  public static final int rv_pad_quality = 0x7f0904f7;

  public static final int rv_pad_recharge = 0x7f0904f8;

  public static final int rv_pad_recharge_record = 0x7f0904f9;

  public static final int rv_pad_recommend = 0x7f0904fa;

  public static final int rv_pad_search_history = 0x7f0904fb;

  public static final int rv_pad_search_hot = 0x7f0904fc;

  public static final int rv_pad_search_result = 0x7f0904fd;

  public static final int rv_pad_special = 0x7f0904fe;

  public static final int rv_pad_store = 0x7f0904ff;

  public static final int rv_params_bitrate = 0x7f090500;

  public static final int rv_params_server = 0x7f090501;

  public static final int rv_pop_controller_connect = 0x7f090502;

  public static final int rv_pop_controller_frame = 0x7f090503;

  public static final int rv_pop_controller_handler = 0x7f090504;

  public static final int rv_pop_controller_mode = 0x7f090505;

  public static final int rv_pop_controller_mouse = 0x7f090506;

  public static final int rv_pop_controller_quality = 0x7f090507;

  public static final int rv_pop_controller_show = 0x7f090508;

  public static final int rv_pop_handle = 0x7f090509;

  public static final int rv_pop_quality = 0x7f09050a;

  public static final int rv_pop_standby = 0x7f09050b;

  public static final int rv_question = 0x7f09050c;

  public static final int rv_recent_game = 0x7f09050d;

  public static final int rv_recharge_choose = 0x7f09050e;

  public static final int rv_recharge_d = 0x7f09050f;

  public static final int rv_recharge_history = 0x7f090510;

  public static final int rv_recharge_record = 0x7f090511;

  public static final int rv_recommend = 0x7f090512;

  public static final int rv_recommend_list = 0x7f090513;

  public static final int rv_recommend_more = 0x7f090514;

  public static final int rv_recommend_template = 0x7f090515;

  public static final int rv_route_exchange = 0x7f090516;

  public static final int rv_run_ing = 0x7f090517;

  public static final int rv_search_result = 0x7f090518;

  public static final int rv_server_address = 0x7f090519;

  public static final int rv_share_continuous = 0x7f09051a;

  public static final int rv_share_task = 0x7f09051b;

  public static final int rv_special = 0x7f09051c;

  public static final int rv_special_more = 0x7f09051d;

  public static final int rv_start_area = 0x7f09051e;

  public static final int rv_start_frame = 0x7f09051f;

  public static final int rv_start_quality = 0x7f090520;

  public static final int rv_store = 0x7f090521;

  public static final int rv_suggest_collect = 0x7f090522;

  public static final int rv_template_notice = 0x7f090523;

  public static final int rv_template_search = 0x7f090524;

  public static final int rv_video_quality = 0x7f090525;

  public static final int rv_vip_center_equity = 0x7f090526;

  public static final int rv_vip_center_grow = 0x7f090527;

  public static final int rv_vip_growth = 0x7f090528;

  public static final int rv_watch = 0x7f090529;

  public static final int sans = 0x7f09052a;

  public static final int save_non_transition_alpha = 0x7f09052b;

  public static final int save_overlay_view = 0x7f09052c;

  /**
   * The five sb_* constants take 0x52d to 0x531, and sb_pop_controller (0x52e) comes before its
   * _alpha and _audio extensions.
   */
  public static final int sb_edit_text_key = 0x7f09052d;

  public static final int sb_pop_controller = 0x7f09052e;

  public static final int sb_pop_controller_alpha = 0x7f09052f;

  public static final int sb_pop_controller_audio = 0x7f090530;

  public static final int sb_vip_center = 0x7f090531;

  public static final int scale_scroll_wheel = 0x7f090532;

  public static final int screen = 0x7f090533;

  public static final int scroll = 0x7f090534;

  public static final int scrollIndicatorDown = 0x7f090535;

  public static final int scrollIndicatorUp = 0x7f090536;

  public static final int scrollView = 0x7f090537;

  public static final int scroll_account_protocol_content = 0x7f090538;

  public static final int scroll_games_all = 0x7f090539;

  public static final int scroll_privacy_dialog1 = 0x7f09053a;

  public static final int scrollable = 0x7f09053b;

  /**
   * The ten search_* constants fill 0x53c to 0x545 in text order, from search_badge to
   * search_voice_btn.
   */
  public static final int search_badge = 0x7f09053c;

  public static final int search_bar = 0x7f09053d;

  public static final int search_button = 0x7f09053e;

  public static final int search_close_btn = 0x7f09053f;

  public static final int search_edit_frame = 0x7f090540;

  public static final int search_go_btn = 0x7f090541;

  public static final int search_mag_icon = 0x7f090542;

  public static final int search_plate = 0x7f090543;

  public static final int search_src_text = 0x7f090544;

  public static final int search_voice_btn = 0x7f090545;

  public static final int select_bar_layout = 0x7f090546;

  public static final int select_dialog_listview = 0x7f090547;

  public static final int selected = 0x7f090548;

  public static final int serif = 0x7f090549;

  public static final int shortcut = 0x7f09054a;

  public static final int showCustom = 0x7f09054b;

  public static final int showHome = 0x7f09054c;

  public static final int showTitle = 0x7f09054d;

  public static final int smallLabel = 0x7f09054e;

  /**
   * smart_ui_iv_pull_down_loading (0x54f) sorts after smallLabel (0x54e) because "sma" then 'l'
   * (0x6C) is below 'r' (0x72).
   */
  public static final int smart_ui_iv_pull_down_loading = 0x7f09054f;

  public static final int smart_ui_iv_pull_up_loading = 0x7f090550;

  public static final int smart_ui_tv_pull_up_des = 0x7f090551;

  public static final int snackbar_action = 0x7f090552;

  public static final int snackbar_text = 0x7f090553;

  public static final int snap = 0x7f090554;

  public static final int snapMargins = 0x7f090555;

  public static final int spacer = 0x7f090556;

  public static final int split_action_bar = 0x7f090557;

  public static final int spread = 0x7f090558;

  public static final int spread_inside = 0x7f090559;

  public static final int square = 0x7f09055a;

  public static final int src_atop = 0x7f09055b;

  public static final int src_in = 0x7f09055c;

  public static final int src_over = 0x7f09055d;

  public static final int standard = 0x7f09055e;

  public static final int start = 0x7f09055f;

  public static final int state_aspect_ratio = 0x7f090560;

  public static final int state_rotate = 0x7f090561;

  public static final int state_scale = 0x7f090562;

  public static final int status_bar_latest_event_content = 0x7f090563;

  public static final int statusbarutil_fake_status_bar_view = 0x7f090564;

  public static final int statusbarutil_translucent_view = 0x7f090565;

  public static final int stretch = 0x7f090566;

  public static final int submenuarrow = 0x7f090567;

  public static final int submit_area = 0x7f090568;

  public static final int surface_tcp_client = 0x7f090569;

  public static final int surface_web_rtc = 0x7f09056a;

  /**
   * The six swipe_* constants take 0x56b to 0x570, followed by the two switch_* names at 0x571 and
   * 0x572.
   */
  public static final int swipe_creative_template = 0x7f09056b;

  public static final int swipe_mall = 0x7f09056c;

  public static final int swipe_my_create = 0x7f09056d;

  public static final int swipe_my_upload = 0x7f09056e;

  public static final int swipe_person = 0x7f09056f;

  public static final int swipe_recommend_template = 0x7f090570;

  public static final int switch_start_auto_login = 0x7f090571;

  public static final int switch_template_save = 0x7f090572;

  /**
   * tabMode (0x573) sorts before all 13 tab_* constants (0x574 to 0x580) because 'M' is below '_'.
   */
  public static final int tabMode = 0x7f090573;

  public static final int tab_custom_template = 0x7f090574;

  public static final int tab_find = 0x7f090575;

  public static final int tab_for_free = 0x7f090576;

  public static final int tab_game = 0x7f090577;

  public static final int tab_games = 0x7f090578;

  public static final int tab_home = 0x7f090579;

  public static final int tab_integral = 0x7f09057a;

  public static final int tab_item_textview = 0x7f09057b;

  public static final int tab_mine = 0x7f09057c;

  public static final int tab_pad_msg = 0x7f09057d;

  public static final int tab_pad_record = 0x7f09057e;

  public static final int tab_template_square = 0x7f09057f;

  public static final int tab_wallet = 0x7f090580;

  /**
   * The 12 tag_* constants take 0x581 to 0x58c. tag_key_data (0x587) and tag_key_position (0x588)
   * are adjacent.
   */
  public static final int tag_accessibility_actions = 0x7f090581;

  public static final int tag_accessibility_clickable_spans = 0x7f090582;

  public static final int tag_accessibility_heading = 0x7f090583;

  public static final int tag_accessibility_pane_title = 0x7f090584;

  public static final int tag_history_search = 0x7f090585;

  public static final int tag_hot_search = 0x7f090586;

  public static final int tag_key_data = 0x7f090587;

  public static final int tag_key_position = 0x7f090588;

  public static final int tag_screen_reader_focusable = 0x7f090589;

  public static final int tag_transition_group = 0x7f09058a;

  public static final int tag_unhandled_key_event_manager = 0x7f09058b;

  public static final int tag_unhandled_key_listeners = 0x7f09058c;

  public static final int tcaptcha_container = 0x7f09058d;

  public static final int tcaptcha_indicator_layout = 0x7f09058e;

  /**
   * text (0x58f) is followed by text2, textSpacerNoButtons, textSpacerNoTitle, textStart and
   * textView (0x590 to 0x594), then text_input_password_toggle (0x595). The order follows '2' <
   * 'S' < 'V' < '_'.
   */
  public static final int text = 0x7f09058f;

  public static final int text2 = 0x7f090590;

  public static final int textSpacerNoButtons = 0x7f090591;

  public static final int textSpacerNoTitle = 0x7f090592;

  public static final int textStart = 0x7f090593;

  public static final int textView = 0x7f090594;

  public static final int text_input_password_toggle = 0x7f090595;

  public static final int text_view_crop = 0x7f090596;

  public static final int text_view_rotate = 0x7f090597;

  public static final int text_view_scale = 0x7f090598;

  /**
   * textinput_counter, textinput_error and textinput_helper_text (0x599 to 0x59b) come after
   * text_view_scale because '_' is below 'i'.
   */
  public static final int textinput_counter = 0x7f090599;

  public static final int textinput_error = 0x7f09059a;

  public static final int textinput_helper_text = 0x7f09059b;

  public static final int time = 0x7f09059c;

  /**
   * title (0x59d), titleBar (0x59e), title_bar (0x5a0) and titlebar (0x5a2) are four different
   * values. The three bar forms differ only in case and underscores. Picking the wrong spelling
   * still compiles but gives another number.
   */
  public static final int title = 0x7f09059d;

  public static final int titleBar = 0x7f09059e;

  public static final int titleDividerNoCustom = 0x7f09059f;

  public static final int title_bar = 0x7f0905a0;

  public static final int title_template = 0x7f0905a1;

  public static final int titlebar = 0x7f0905a2;

  public static final int titlebar_container = 0x7f0905a3;

  public static final int toolbar = 0x7f0905a4;

  public static final int toolbar_title = 0x7f0905a5;

  public static final int top = 0x7f0905a6;

  public static final int topPanel = 0x7f0905a7;

  public static final int top_line = 0x7f0905a8;

  public static final int touch_outside = 0x7f0905a9;

  public static final int transition_current_scene = 0x7f0905aa;

  public static final int transition_layout_save = 0x7f0905ab;

  public static final int transition_position = 0x7f0905ac;

  public static final int transition_scene_layoutid_cache = 0x7f0905ad;

  public static final int transition_transform = 0x7f0905ae;

  /**
   * tvCamera, tvCheck, tvRichpushTitle and tvTitle (0x5af to 0x5b2) come before the tv_ block
   * because uppercase letters sort below underscore.
   */
  public static final int tvCamera = 0x7f0905af;

  public static final int tvCheck = 0x7f0905b0;

  public static final int tvRichpushTitle = 0x7f0905b1;

  public static final int tvTitle = 0x7f0905b2;

  /**
   * The tv_* block is the largest: 503 constants from 0x5b3 to 0x7a9, indexes 1459 to 1961. Its
   * three uppercase names, tv_PlayPause, tv_Quit and tv_Stop, come before the lowercase ones. In
   * decimal tv_PlayPause is 2131296256 + 1459 = 2131297715.
   */
  public static final int tv_PlayPause = 0x7f0905b3;

  public static final int tv_Quit = 0x7f0905b4;

  public static final int tv_Stop = 0x7f0905b5;

  public static final int tv_account_aide1 = 0x7f0905b6;

  public static final int tv_account_aide_item_title = 0x7f0905b7;

  public static final int tv_account_aide_item_user = 0x7f0905b8;

  public static final int tv_account_choose1 = 0x7f0905b9;

  public static final int tv_account_choose_item_name = 0x7f0905ba;

  public static final int tv_account_choose_item_tag = 0x7f0905bb;

  public static final int tv_account_choose_item_user = 0x7f0905bc;

  /**
   * tv_account_create1 to 4 (0x5bd to 0x5c0) and tv_account_manage1 to 4 (0x5c1 to 0x5c4) each
   * keep numeric order because their suffixes are single digits.
   */
  public static final int tv_account_create1 = 0x7f0905bd;

  public static final int tv_account_create2 = 0x7f0905be;

  public static final int tv_account_create3 = 0x7f0905bf;

  public static final int tv_account_create4 = 0x7f0905c0;

  public static final int tv_account_manage1 = 0x7f0905c1;

  public static final int tv_account_manage2 = 0x7f0905c2;

  public static final int tv_account_manage3 = 0x7f0905c3;

  public static final int tv_account_manage4 = 0x7f0905c4;

  public static final int tv_account_protocol_title = 0x7f0905c5;

  public static final int tv_account_select1 = 0x7f0905c6;

  public static final int tv_account_select_default1 = 0x7f0905c7;

  public static final int tv_account_select_item_remark = 0x7f0905c8;

  public static final int tv_account_select_item_user = 0x7f0905c9;

  public static final int tv_bind_privacy = 0x7f0905ca;

  public static final int tv_bind_service = 0x7f0905cb;

  public static final int tv_bitrate = 0x7f0905cc;

  public static final int tv_center_padding_wrap = 0x7f0905cd;

  public static final int tv_combine_template_item = 0x7f0905ce;

  public static final int tv_common_child = 0x7f0905cf;

  public static final int tv_common_group = 0x7f0905d0;

  public static final int tv_common_remark_child = 0x7f0905d1;

  public static final int tv_confirm = 0x7f0905d2;

  public static final int tv_consume_end = 0x7f0905d3;

  public static final int tv_consume_money = 0x7f0905d4;

  public static final int tv_consume_name = 0x7f0905d5;

  public static final int tv_consume_start = 0x7f0905d6;

  public static final int tv_contact_qzone1 = 0x7f0905d7;

  public static final int tv_contact_qzone2 = 0x7f0905d8;

  public static final int tv_contact_qzone3 = 0x7f0905d9;

  public static final int tv_contact_qzone4 = 0x7f0905da;

  public static final int tv_contact_qzone5 = 0x7f0905db;

  public static final int tv_contact_server_email = 0x7f0905dc;

  public static final int tv_contact_server_phone = 0x7f0905dd;

  public static final int tv_contact_server_qq = 0x7f0905de;

  public static final int tv_content = 0x7f0905df;

  public static final int tv_controller_point1 = 0x7f0905e0;

  public static final int tv_controller_point2 = 0x7f0905e1;

  public static final int tv_controller_point3 = 0x7f0905e2;

  public static final int tv_controller_point4 = 0x7f0905e3;

  public static final int tv_controller_touch1 = 0x7f0905e4;

  public static final int tv_controller_touch2 = 0x7f0905e5;

  public static final int tv_controller_touch3 = 0x7f0905e6;

  public static final int tv_controller_touch4 = 0x7f0905e7;

  public static final int tv_controller_touch5 = 0x7f0905e8;

  public static final int tv_copy_dialog_title = 0x7f0905e9;

  public static final int tv_creative_template_default = 0x7f0905ea;

  public static final int tv_creative_template_item_name = 0x7f0905eb;

  public static final int tv_creative_template_item_num = 0x7f0905ec;

  public static final int tv_creative_template_item_person = 0x7f0905ed;

  public static final int tv_creative_template_item_title = 0x7f0905ee;

  public static final int tv_custom_msg = 0x7f0905ef;

  public static final int tv_custom_msg_little = 0x7f0905f0;

  public static final int tv_decoder_item = 0x7f0905f1;

  /**
   * tv_detail1 to tv_detail4 take 0x5f2 to 0x5f5, and the longer tv_detail_* names follow from
   * 0x5f6.
   */
  public static final int tv_detail1 = 0x7f0905f2;

  public static final int tv_detail2 = 0x7f0905f3;

  public static final int tv_detail3 = 0x7f0905f4;

  public static final int tv_detail4 = 0x7f0905f5;

  public static final int tv_detail_content = 0x7f0905f6;

  public static final int tv_detail_intro = 0x7f0905f7;

  public static final int tv_detail_name = 0x7f0905f8;

  public static final int tv_detail_title = 0x7f0905f9;

  public static final int tv_direct = 0x7f0905fa;

  public static final int tv_duration = 0x7f0905fb;

  public static final int tv_edit_1 = 0x7f0905fc;

  public static final int tv_edit_2 = 0x7f0905fd;

  public static final int tv_edit_sexy = 0x7f0905fe;

  public static final int tv_edit_template = 0x7f0905ff;

  public static final int tv_edit_template_combine = 0x7f090600;

  public static final int tv_edit_template_try = 0x7f090601;

  public static final int tv_empty = 0x7f090602;

  public static final int tv_ensure_privacy_dialog_msg = 0x7f090603;

  public static final int tv_ensure_privacy_dialog_title = 0x7f090604;

  public static final int tv_feedback_broke_time = 0x7f090605;

  public static final int tv_feedback_detail1 = 0x7f090606;

  public static final int tv_feedback_detail2 = 0x7f090607;

  public static final int tv_feedback_detail_answer = 0x7f090608;

  public static final int tv_feedback_detail_noresponse = 0x7f090609;

  public static final int tv_feedback_detail_question1 = 0x7f09060a;

  public static final int tv_feedback_detail_question2 = 0x7f09060b;

  public static final int tv_feedback_detail_time = 0x7f09060c;

  public static final int tv_feedback_number = 0x7f09060d;

  public static final int tv_feedback_record_tag = 0x7f09060e;

  public static final int tv_feedback_record_time = 0x7f09060f;

  public static final int tv_feedback_record_title = 0x7f090610;

  public static final int tv_feedback_tag = 0x7f090611;

  public static final int tv_find_name = 0x7f090612;

  public static final int tv_find_type = 0x7f090613;

  public static final int tv_float_queue = 0x7f090614;

  public static final int tv_folder_name = 0x7f090615;

  public static final int tv_for_user = 0x7f090616;

  public static final int tv_forget_pass = 0x7f090617;

  public static final int tv_frame = 0x7f090618;

  public static final int tv_frame_rate_name_item = 0x7f090619;

  public static final int tv_freetime_dialog = 0x7f09061a;

  public static final int tv_game_developer = 0x7f09061b;

  public static final int tv_game_frame_name_item = 0x7f09061c;

  public static final int tv_game_introduce = 0x7f09061d;

  public static final int tv_game_language = 0x7f09061e;

  public static final int tv_game_name = 0x7f09061f;

  public static final int tv_game_phb = 0x7f090620;

  public static final int tv_game_remains1 = 0x7f090621;

  public static final int tv_game_remains2 = 0x7f090622;

  public static final int tv_game_top1 = 0x7f090623;

  public static final int tv_game_top2 = 0x7f090624;

  public static final int tv_game_type = 0x7f090625;

  public static final int tv_games_all = 0x7f090626;

  public static final int tv_games_all_limit = 0x7f090627;

  public static final int tv_games_discount_item = 0x7f090628;

  public static final int tv_games_discount_item_finish = 0x7f090629;

  public static final int tv_games_discount_item_name = 0x7f09062a;

  public static final int tv_games_discount_item_nowcost = 0x7f09062b;

  public static final int tv_games_discount_item_origincost = 0x7f09062c;

  public static final int tv_games_discount_item_support = 0x7f09062d;

  public static final int tv_games_hint = 0x7f09062e;

  public static final int tv_games_newcomer1 = 0x7f09062f;

  public static final int tv_games_newcomer_deadline = 0x7f090630;

  public static final int tv_games_topping_name = 0x7f090631;

  public static final int tv_games_topping_nowcost = 0x7f090632;

  public static final int tv_games_topping_origincost = 0x7f090633;

  public static final int tv_games_topping_support = 0x7f090634;

  public static final int tv_gif = 0x7f090635;

  public static final int tv_handle_button = 0x7f090636;

  public static final int tv_handle_type = 0x7f090637;

  public static final int tv_has_title_msg = 0x7f090638;

  public static final int tv_has_title_top = 0x7f090639;

  /**
   * tv_help (0x63a) precedes tv_help4, tv_help5 and tv_help6 (0x63b to 0x63d), so tv_help4 is
   * tv_help + 1, not + 4.
   */
  public static final int tv_help = 0x7f09063a;

  public static final int tv_help4 = 0x7f09063b;

  public static final int tv_help5 = 0x7f09063c;

  public static final int tv_help6 = 0x7f09063d;

  public static final int tv_help_question_detail = 0x7f09063e;

  public static final int tv_help_question_title = 0x7f09063f;

  public static final int tv_help_record = 0x7f090640;

  public static final int tv_hint = 0x7f090641;

  public static final int tv_home_describe = 0x7f090642;

  public static final int tv_home_hint = 0x7f090643;

  public static final int tv_home_topic = 0x7f090644;

  public static final int tv_integral_consume_get = 0x7f090645;

  public static final int tv_integral_consume_num = 0x7f090646;

  public static final int tv_integral_consume_time = 0x7f090647;

  public static final int tv_integral_consume_way = 0x7f090648;

  public static final int tv_integral_get_num = 0x7f090649;

  public static final int tv_integral_get_time = 0x7f09064a;

  public static final int tv_integral_get_way = 0x7f09064b;

  public static final int tv_invite_record = 0x7f09064c;

  public static final int tv_invite_record_code = 0x7f09064d;

  public static final int tv_invite_record_empty = 0x7f09064e;

  public static final int tv_invite_record_num = 0x7f09064f;

  public static final int tv_isGif = 0x7f090650;

  public static final int tv_item_gift = 0x7f090651;

  public static final int tv_item_money = 0x7f090652;

  public static final int tv_item_points = 0x7f090653;

  public static final int tv_load_url_title = 0x7f090654;

  public static final int tv_login_select = 0x7f090655;

  public static final int tv_long_chart = 0x7f090656;

  public static final int tv_mall1 = 0x7f090657;

  public static final int tv_mall_card_describe = 0x7f090658;

  public static final int tv_mall_consume1 = 0x7f090659;

  public static final int tv_mall_consume2 = 0x7f09065a;

  public static final int tv_mall_consume3 = 0x7f09065b;

  public static final int tv_mall_consume4 = 0x7f09065c;

  public static final int tv_mall_consume5 = 0x7f09065d;

  public static final int tv_mall_consume_money = 0x7f09065e;

  public static final int tv_mall_consume_name = 0x7f09065f;

  public static final int tv_mall_consume_order = 0x7f090660;

  public static final int tv_mall_consume_time = 0x7f090661;

  public static final int tv_mall_consume_way = 0x7f090662;

  public static final int tv_mall_deadline = 0x7f090663;

  public static final int tv_mall_gold_consume = 0x7f090664;

  public static final int tv_mall_gold_money = 0x7f090665;

  public static final int tv_mall_gold_more_item = 0x7f090666;

  public static final int tv_mall_gold_num_item = 0x7f090667;

  public static final int tv_mall_gold_tag_item = 0x7f090668;

  public static final int tv_mall_help = 0x7f090669;

  public static final int tv_mall_item_describe = 0x7f09066a;

  public static final int tv_mall_item_discount = 0x7f09066b;

  public static final int tv_mall_item_effect = 0x7f09066c;

  public static final int tv_mall_item_limit = 0x7f09066d;

  public static final int tv_mall_item_money = 0x7f09066e;

  public static final int tv_mall_item_name = 0x7f09066f;

  public static final int tv_mall_item_origin = 0x7f090670;

  public static final int tv_mall_notice = 0x7f090671;

  public static final int tv_mall_protocol = 0x7f090672;

  public static final int tv_mall_record = 0x7f090673;

  public static final int tv_media_num = 0x7f090674;

  public static final int tv_message = 0x7f090675;

  public static final int tv_mouse_buttons = 0x7f090676;

  public static final int tv_musicStatus = 0x7f090677;

  public static final int tv_musicTime = 0x7f090678;

  public static final int tv_musicTotal = 0x7f090679;

  public static final int tv_my_create_default = 0x7f09067a;

  public static final int tv_my_create_item_name = 0x7f09067b;

  public static final int tv_my_create_title_item = 0x7f09067c;

  public static final int tv_my_pass1 = 0x7f09067d;

  public static final int tv_my_pass2 = 0x7f09067e;

  public static final int tv_my_pass3 = 0x7f09067f;

  public static final int tv_my_pass4 = 0x7f090680;

  public static final int tv_my_upload_default = 0x7f090681;

  public static final int tv_my_upload_item_name = 0x7f090682;

  public static final int tv_my_upload_item_title = 0x7f090683;

  public static final int tv_my_upload_item_uses = 0x7f090684;

  public static final int tv_news_content = 0x7f090685;

  public static final int tv_news_title = 0x7f090686;

  public static final int tv_notice_dialog_detail = 0x7f090687;

  public static final int tv_notice_dialog_msg = 0x7f090688;

  public static final int tv_notice_dialog_title = 0x7f090689;

  public static final int tv_notice_game1 = 0x7f09068a;

  public static final int tv_notice_game_item = 0x7f09068b;

  public static final int tv_notice_name_item = 0x7f09068c;

  public static final int tv_notice_reason_item = 0x7f09068d;

  public static final int tv_notice_title_item = 0x7f09068e;

  public static final int tv_notice_use_num_item = 0x7f09068f;

  /**
   * The tv_pad_* subset holds 82 consecutive constants, 0x690 to 0x6e1, indexes 1680 to 1761.
   */
  public static final int tv_pad_bind1 = 0x7f090690;

  public static final int tv_pad_bind_privacy = 0x7f090691;

  public static final int tv_pad_bind_service = 0x7f090692;

  public static final int tv_pad_consume1 = 0x7f090693;

  public static final int tv_pad_consume2 = 0x7f090694;

  public static final int tv_pad_consume3 = 0x7f090695;

  public static final int tv_pad_consume_end = 0x7f090696;

  public static final int tv_pad_consume_gold = 0x7f090697;

  public static final int tv_pad_consume_name = 0x7f090698;

  public static final int tv_pad_consume_start = 0x7f090699;

  public static final int tv_pad_decoder1 = 0x7f09069a;

  public static final int tv_pad_decoder_item = 0x7f09069b;

  public static final int tv_pad_detail_age = 0x7f09069c;

  public static final int tv_pad_detail_classify = 0x7f09069d;

  public static final int tv_pad_detail_developer = 0x7f09069e;

  public static final int tv_pad_detail_name = 0x7f09069f;

  public static final int tv_pad_detail_time = 0x7f0906a0;

  public static final int tv_pad_detail_type = 0x7f0906a1;

  public static final int tv_pad_forget1 = 0x7f0906a2;

  public static final int tv_pad_login_forget = 0x7f0906a3;

  public static final int tv_pad_login_title = 0x7f0906a4;

  public static final int tv_pad_msg_content = 0x7f0906a5;

  public static final int tv_pad_msg_subtitle = 0x7f0906a6;

  public static final int tv_pad_msg_system = 0x7f0906a7;

  public static final int tv_pad_msg_time = 0x7f0906a8;

  public static final int tv_pad_msg_title = 0x7f0906a9;

  public static final int tv_pad_msg_topic = 0x7f0906aa;

  public static final int tv_pad_pay_record_money = 0x7f0906ab;

  public static final int tv_pad_pay_record_order = 0x7f0906ac;

  public static final int tv_pad_pay_record_time = 0x7f0906ad;

  public static final int tv_pad_pay_record_way = 0x7f0906ae;

  public static final int tv_pad_person_point = 0x7f0906af;

  public static final int tv_pad_person_remains = 0x7f0906b0;

  public static final int tv_pad_person_userid = 0x7f0906b1;

  public static final int tv_pad_protocol = 0x7f0906b2;

  public static final int tv_pad_protocol1 = 0x7f0906b3;

  public static final int tv_pad_recent1 = 0x7f0906b4;

  public static final int tv_pad_recent2 = 0x7f0906b5;

  public static final int tv_pad_recent_last = 0x7f0906b6;

  public static final int tv_pad_recent_name = 0x7f0906b7;

  public static final int tv_pad_recent_time = 0x7f0906b8;

  public static final int tv_pad_recharge1 = 0x7f0906b9;

  public static final int tv_pad_recharge2 = 0x7f0906ba;

  public static final int tv_pad_recharge_gift = 0x7f0906bb;

  public static final int tv_pad_recharge_gold = 0x7f0906bc;

  public static final int tv_pad_recharge_money = 0x7f0906bd;

  public static final int tv_pad_recharge_protocol = 0x7f0906be;

  public static final int tv_pad_recharge_record1 = 0x7f0906bf;

  public static final int tv_pad_recharge_record2 = 0x7f0906c0;

  public static final int tv_pad_recharge_record3 = 0x7f0906c1;

  public static final int tv_pad_recharge_record4 = 0x7f0906c2;

  public static final int tv_pad_recommend = 0x7f0906c3;

  public static final int tv_pad_recommend_title = 0x7f0906c4;

  public static final int tv_pad_register_terms = 0x7f0906c5;

  public static final int tv_pad_search_cancel = 0x7f0906c6;

  public static final int tv_pad_search_item = 0x7f0906c7;

  public static final int tv_pad_setting1 = 0x7f0906c8;

  public static final int tv_pad_setting_version = 0x7f0906c9;

  public static final int tv_pad_special = 0x7f0906ca;

  public static final int tv_pad_special_title = 0x7f0906cb;

  public static final int tv_pad_start1 = 0x7f0906cc;

  public static final int tv_pad_start2 = 0x7f0906cd;

  public static final int tv_pad_start_area = 0x7f0906ce;

  public static final int tv_pad_start_area_item = 0x7f0906cf;

  public static final int tv_pad_start_area_status = 0x7f0906d0;

  public static final int tv_pad_start_count_down = 0x7f0906d1;

  public static final int tv_pad_start_exception = 0x7f0906d2;

  public static final int tv_pad_start_gameName = 0x7f0906d3;

  public static final int tv_pad_start_quality = 0x7f0906d4;

  public static final int tv_pad_start_quality_item = 0x7f0906d5;

  public static final int tv_pad_start_queue_people = 0x7f0906d6;

  public static final int tv_pad_start_queue_rank = 0x7f0906d7;

  public static final int tv_pad_start_queue_time = 0x7f0906d8;

  public static final int tv_pad_start_running_name = 0x7f0906d9;

  public static final int tv_pad_start_state = 0x7f0906da;

  public static final int tv_pad_store1 = 0x7f0906db;

  public static final int tv_pad_store_time = 0x7f0906dc;

  public static final int tv_pad_store_title = 0x7f0906dd;

  public static final int tv_pad_store_type = 0x7f0906de;

  public static final int tv_pad_title = 0x7f0906df;

  public static final int tv_pad_update1 = 0x7f0906e0;

  public static final int tv_pad_update_forget = 0x7f0906e1;

  public static final int tv_params_server = 0x7f0906e2;

  public static final int tv_pay_guide = 0x7f0906e3;

  public static final int tv_person1 = 0x7f0906e4;

  public static final int tv_person2 = 0x7f0906e5;

  public static final int tv_person_deadline = 0x7f0906e6;

  public static final int tv_person_empty = 0x7f0906e7;

  public static final int tv_person_free_rule = 0x7f0906e8;

  public static final int tv_person_free_time = 0x7f0906e9;

  public static final int tv_person_gold1 = 0x7f0906ea;

  public static final int tv_person_grow1 = 0x7f0906eb;

  public static final int tv_person_integral = 0x7f0906ec;

  public static final int tv_person_integral1 = 0x7f0906ed;

  public static final int tv_person_level_up = 0x7f0906ee;

  public static final int tv_person_login_click = 0x7f0906ef;

  public static final int tv_person_name = 0x7f0906f0;

  public static final int tv_person_recent = 0x7f0906f1;

  public static final int tv_person_recent_tag = 0x7f0906f2;

  public static final int tv_person_remain = 0x7f0906f3;

  public static final int tv_person_running_name = 0x7f0906f4;

  public static final int tv_person_share1 = 0x7f0906f5;

  public static final int tv_person_to_grow1 = 0x7f0906f6;

  public static final int tv_person_userid = 0x7f0906f7;

  public static final int tv_person_vip = 0x7f0906f8;

  public static final int tv_person_vip_grow = 0x7f0906f9;

  public static final int tv_person_vip_grow1 = 0x7f0906fa;

  public static final int tv_person_wallet1 = 0x7f0906fb;

  public static final int tv_person_wallet2 = 0x7f0906fc;

  public static final int tv_person_wallet_exchange = 0x7f0906fd;

  public static final int tv_person_wallet_gold = 0x7f0906fe;

  public static final int tv_person_wallet_integral = 0x7f0906ff;

  public static final int tv_point_money = 0x7f090700;

  /**
   * tv_pop_controller1 and tv_pop_controller2 (0x701, 0x702) come before the tv_pop_controller_*
   * names (0x703 to 0x70a) because digits sort below '_'.
   */
  public static final int tv_pop_controller1 = 0x7f090701;

  public static final int tv_pop_controller2 = 0x7f090702;

  public static final int tv_pop_controller_hide = 0x7f090703;

  public static final int tv_pop_controller_model = 0x7f090704;

  public static final int tv_pop_controller_model_help = 0x7f090705;

  public static final int tv_pop_controller_model_title = 0x7f090706;

  public static final int tv_pop_controller_quit = 0x7f090707;

  public static final int tv_pop_controller_restart = 0x7f090708;

  public static final int tv_pop_controller_standby = 0x7f090709;

  public static final int tv_pop_controller_switch = 0x7f09070a;

  public static final int tv_pop_standby1 = 0x7f09070b;

  public static final int tv_pop_standby2 = 0x7f09070c;

  public static final int tv_pop_standby_item_time = 0x7f09070d;

  public static final int tv_privacy_dialog_msg = 0x7f09070e;

  public static final int tv_privacy_dialog_title = 0x7f09070f;

  public static final int tv_protocol_title = 0x7f090710;

  public static final int tv_qrcode_title = 0x7f090711;

  public static final int tv_quality_select_item = 0x7f090712;

  public static final int tv_question_detail = 0x7f090713;

  public static final int tv_question_detail1 = 0x7f090714;

  public static final int tv_question_detail_answer = 0x7f090715;

  public static final int tv_question_detail_title = 0x7f090716;

  public static final int tv_question_item_name = 0x7f090717;

  public static final int tv_question_title = 0x7f090718;

  public static final int tv_recharge_gift = 0x7f090719;

  public static final int tv_recharge_gold = 0x7f09071a;

  public static final int tv_recharge_history_money = 0x7f09071b;

  public static final int tv_recharge_history_points = 0x7f09071c;

  public static final int tv_recharge_history_way = 0x7f09071d;

  public static final int tv_recharge_me = 0x7f09071e;

  public static final int tv_recharge_money = 0x7f09071f;

  public static final int tv_recharge_protocol = 0x7f090720;

  public static final int tv_recommend_describe = 0x7f090721;

  public static final int tv_recommend_name = 0x7f090722;

  public static final int tv_recommend_template_default = 0x7f090723;

  public static final int tv_recommend_template_default_contact = 0x7f090724;

  public static final int tv_recommend_template_item_name = 0x7f090725;

  public static final int tv_recommend_template_item_title = 0x7f090726;

  public static final int tv_recommend_type = 0x7f090727;

  public static final int tv_record_money = 0x7f090728;

  public static final int tv_record_num = 0x7f090729;

  public static final int tv_record_order = 0x7f09072a;

  public static final int tv_record_payway = 0x7f09072b;

  public static final int tv_record_time = 0x7f09072c;

  public static final int tv_recruit_code = 0x7f09072d;

  public static final int tv_recruit_copy = 0x7f09072e;

  public static final int tv_recruit_help = 0x7f09072f;

  public static final int tv_recruit_history = 0x7f090730;

  public static final int tv_register11 = 0x7f090731;

  public static final int tv_register_select = 0x7f090732;

  public static final int tv_register_terms = 0x7f090733;

  public static final int tv_register_user = 0x7f090734;

  public static final int tv_route_exchange1 = 0x7f090735;

  public static final int tv_rtt = 0x7f090736;

  public static final int tv_run_name = 0x7f090737;

  public static final int tv_run_type = 0x7f090738;

  public static final int tv_running_name = 0x7f090739;

  public static final int tv_running_type = 0x7f09073a;

  public static final int tv_screen_show_item = 0x7f09073b;

  public static final int tv_search1 = 0x7f09073c;

  public static final int tv_search2 = 0x7f09073d;

  public static final int tv_search_cancel = 0x7f09073e;

  public static final int tv_search_keyword = 0x7f09073f;

  public static final int tv_selected = 0x7f090740;

  public static final int tv_selected_dialog_msg = 0x7f090741;

  public static final int tv_selected_dialog_title = 0x7f090742;

  public static final int tv_server_address = 0x7f090743;

  public static final int tv_settings_cache = 0x7f090744;

  public static final int tv_settings_version = 0x7f090745;

  public static final int tv_share1 = 0x7f090746;

  public static final int tv_share2 = 0x7f090747;

  public static final int tv_share3 = 0x7f090748;

  public static final int tv_share4 = 0x7f090749;

  public static final int tv_share_continuous = 0x7f09074a;

  public static final int tv_share_continuous_days = 0x7f09074b;

  public static final int tv_share_continuous_received = 0x7f09074c;

  public static final int tv_share_continuous_wait = 0x7f09074d;

  public static final int tv_share_get = 0x7f09074e;

  public static final int tv_share_integral = 0x7f09074f;

  public static final int tv_share_task2 = 0x7f090750;

  public static final int tv_share_task_name = 0x7f090751;

  public static final int tv_share_task_num = 0x7f090752;

  public static final int tv_share_task_times = 0x7f090753;

  public static final int tv_show_test = 0x7f090754;

  public static final int tv_sign = 0x7f090755;

  public static final int tv_special_describe = 0x7f090756;

  public static final int tv_special_name = 0x7f090757;

  public static final int tv_special_type = 0x7f090758;

  public static final int tv_standby_msg = 0x7f090759;

  /**
   * tv_start11 and tv_start12 (0x75a, 0x75b) open a run of 31 tv_start* constants ending at
   * tv_start_state, 0x778. tv_start_areaName (0x75c) comes before tv_start_area_delay (0x75d)
   * because 'N' sorts below '_'.
   */
  public static final int tv_start11 = 0x7f09075a;

  public static final int tv_start12 = 0x7f09075b;

  public static final int tv_start_areaName = 0x7f09075c;

  public static final int tv_start_area_delay = 0x7f09075d;

  public static final int tv_start_area_name = 0x7f09075e;

  public static final int tv_start_area_recommend = 0x7f09075f;

  public static final int tv_start_area_state = 0x7f090760;

  public static final int tv_start_auto_login = 0x7f090761;

  public static final int tv_start_count_down = 0x7f090762;

  public static final int tv_start_default_account = 0x7f090763;

  public static final int tv_start_default_remark = 0x7f090764;

  public static final int tv_start_default_switch = 0x7f090765;

  public static final int tv_start_default_tag = 0x7f090766;

  public static final int tv_start_delay = 0x7f090767;

  public static final int tv_start_exception = 0x7f090768;

  public static final int tv_start_gameName = 0x7f090769;

  public static final int tv_start_game_tag = 0x7f09076a;

  public static final int tv_start_notice11 = 0x7f09076b;

  public static final int tv_start_notice12 = 0x7f09076c;

  public static final int tv_start_notice21 = 0x7f09076d;

  public static final int tv_start_notice22 = 0x7f09076e;

  /**
   * tv_start_notice_13 (0x76f) comes after tv_start_notice22 (0x76e): once the shared prefix ends,
   * '2' is compared with '_' and sorts first.
   */
  public static final int tv_start_notice_13 = 0x7f09076f;

  public static final int tv_start_notice_23 = 0x7f090770;

  public static final int tv_start_qualityName = 0x7f090771;

  public static final int tv_start_quality_name = 0x7f090772;

  public static final int tv_start_queue_people = 0x7f090773;

  public static final int tv_start_queue_rank = 0x7f090774;

  public static final int tv_start_queue_time = 0x7f090775;

  public static final int tv_start_recommend = 0x7f090776;

  public static final int tv_start_running_name = 0x7f090777;

  public static final int tv_start_state = 0x7f090778;

  public static final int tv_store_name = 0x7f090779;

  public static final int tv_store_type = 0x7f09077a;

  public static final int tv_suggest_collect1 = 0x7f09077b;

  public static final int tv_suggest_collect2 = 0x7f09077c;

  public static final int tv_suggest_collect3 = 0x7f09077d;

  public static final int tv_suggest_collect4 = 0x7f09077e;

  public static final int tv_suggest_collect5 = 0x7f09077f;

  public static final int tv_suggest_collect_number = 0x7f090780;

  public static final int tv_tab = 0x7f090781;

  public static final int tv_tab_games = 0x7f090782;

  public static final int tv_tcp_keyboard = 0x7f090783;

  public static final int tv_template_filter_hot = 0x7f090784;

  public static final int tv_template_filter_time = 0x7f090785;

  public static final int tv_template_save1 = 0x7f090786;

  public static final int tv_template_save_title = 0x7f090787;

  public static final int tv_template_square_filter = 0x7f090788;

  public static final int tv_template_tab = 0x7f090789;

  public static final int tv_third_qq = 0x7f09078a;

  public static final int tv_third_wx = 0x7f09078b;

  public static final int tv_title = 0x7f09078c;

  /**
   * tv_title (0x78c), tv_title11 (0x78d) and tv_title111 (0x78e) are consecutive, each name
   * extending the one before it.
   */
  public static final int tv_title11 = 0x7f09078d;

  public static final int tv_title111 = 0x7f09078e;

  public static final int tv_toast = 0x7f09078f;

  public static final int tv_toast_template = 0x7f090790;

  public static final int tv_update_content = 0x7f090791;

  public static final int tv_update_msg = 0x7f090792;

  public static final int tv_upload_recover_dialog_msg = 0x7f090793;

  /**
   * The tv_vip_center* names span 16 values, 0x794 to 0x7a3. tv_vip_center_name (0x797) precedes
   * name1 to name5 (0x798 to 0x79c), and num1 to num5 follow at 0x79d to 0x7a1.
   */
  public static final int tv_vip_center1 = 0x7f090794;

  public static final int tv_vip_center2 = 0x7f090795;

  public static final int tv_vip_center_grow_num = 0x7f090796;

  public static final int tv_vip_center_name = 0x7f090797;

  public static final int tv_vip_center_name1 = 0x7f090798;

  public static final int tv_vip_center_name2 = 0x7f090799;

  public static final int tv_vip_center_name3 = 0x7f09079a;

  public static final int tv_vip_center_name4 = 0x7f09079b;

  public static final int tv_vip_center_name5 = 0x7f09079c;

  public static final int tv_vip_center_num1 = 0x7f09079d;

  public static final int tv_vip_center_num2 = 0x7f09079e;

  public static final int tv_vip_center_num3 = 0x7f09079f;

  public static final int tv_vip_center_num4 = 0x7f0907a0;

  public static final int tv_vip_center_num5 = 0x7f0907a1;

  public static final int tv_vip_center_rule = 0x7f0907a2;

  public static final int tv_vip_center_time = 0x7f0907a3;

  public static final int tv_vip_equity_item = 0x7f0907a4;

  public static final int tv_vip_grow_describe_item = 0x7f0907a5;

  public static final int tv_vip_grow_name_item = 0x7f0907a6;

  public static final int tv_vip_growth_name_item = 0x7f0907a7;

  public static final int tv_vip_growth_num_item = 0x7f0907a8;

  /**
   * tv_vip_growth_time_item closes the tv_ block at index 1961, which is 0x7a9.
   */
  public static final int tv_vip_growth_time_item = 0x7f0907a9;

  public static final int ucrop = 0x7f0907aa;

  public static final int ucrop_frame = 0x7f0907ab;

  public static final int ucrop_photobox = 0x7f0907ac;

  public static final int uniform = 0x7f0907ad;

  public static final int unlabeled = 0x7f0907ae;

  public static final int up = 0x7f0907af;

  public static final int useLogo = 0x7f0907b0;

  /**
   * v (0x7b1) and v21 (0x7b2) are names in their own right, not prefixes of the v_* block that
   * starts at 0x7b3.
   */
  public static final int v = 0x7f0907b1;

  public static final int v21 = 0x7f0907b2;

  /**
   * The v_* block has 67 constants from 0x7b3 to 0x7f5, indexes 1971 to 2037.
   */
  public static final int v_account_aide1 = 0x7f0907b3;

  public static final int v_account_aide2 = 0x7f0907b4;

  public static final int v_account_choose1 = 0x7f0907b5;

  public static final int v_account_choose_item1 = 0x7f0907b6;

  public static final int v_account_create1 = 0x7f0907b7;

  public static final int v_account_create2 = 0x7f0907b8;

  public static final int v_account_create3 = 0x7f0907b9;

  public static final int v_account_create4 = 0x7f0907ba;

  public static final int v_account_manage1 = 0x7f0907bb;

  public static final int v_account_manage2 = 0x7f0907bc;

  public static final int v_account_manage3 = 0x7f0907bd;

  public static final int v_account_manage4 = 0x7f0907be;

  public static final int v_copy1 = 0x7f0907bf;

  public static final int v_creative_item = 0x7f0907c0;

  public static final int v_custom1 = 0x7f0907c1;

  public static final int v_ensure_privacy_dialog1 = 0x7f0907c2;

  public static final int v_feedback_detail1 = 0x7f0907c3;

  public static final int v_feedback_detail2 = 0x7f0907c4;

  public static final int v_feedback_detail3 = 0x7f0907c5;

  /**
   * v_feedback_detail5 (0x7c6) directly follows v_feedback_detail3 (0x7c5). Its value is one more
   * than detail3, not two.
   */
  public static final int v_feedback_detail5 = 0x7f0907c6;

  public static final int v_feedback_record1 = 0x7f0907c7;

  public static final int v_feedback_record2 = 0x7f0907c8;

  public static final int v_games_topping = 0x7f0907c9;

  public static final int v_has_title1 = 0x7f0907ca;

  public static final int v_help_question1 = 0x7f0907cb;

  public static final int v_line = 0x7f0907cc;

  public static final int v_line_title = 0x7f0907cd;

  public static final int v_load_url_title = 0x7f0907ce;

  public static final int v_main_dot = 0x7f0907cf;

  public static final int v_my_create_item = 0x7f0907d0;

  public static final int v_my_upload_item = 0x7f0907d1;

  public static final int v_notice1 = 0x7f0907d2;

  public static final int v_pad_bind1 = 0x7f0907d3;

  public static final int v_pad_bind2 = 0x7f0907d4;

  public static final int v_pad_forget1 = 0x7f0907d5;

  public static final int v_pad_forget2 = 0x7f0907d6;

  public static final int v_pad_forget3 = 0x7f0907d7;

  public static final int v_pad_msg = 0x7f0907d8;

  public static final int v_pad_update1 = 0x7f0907d9;

  public static final int v_pad_update2 = 0x7f0907da;

  public static final int v_person1 = 0x7f0907db;

  public static final int v_person2 = 0x7f0907dc;

  public static final int v_pop_standby_item = 0x7f0907dd;

  public static final int v_question1 = 0x7f0907de;

  public static final int v_question_detail1 = 0x7f0907df;

  public static final int v_question_detail2 = 0x7f0907e0;

  public static final int v_recommend_item = 0x7f0907e1;

  public static final int v_recruit_title = 0x7f0907e2;

  public static final int v_search1 = 0x7f0907e3;

  public static final int v_search2 = 0x7f0907e4;

  public static final int v_search3 = 0x7f0907e5;

  public static final int v_search4 = 0x7f0907e6;

  public static final int v_selected_dialog1 = 0x7f0907e7;

  public static final int v_selected_dialog2 = 0x7f0907e8;

  public static final int v_standby1 = 0x7f0907e9;

  public static final int v_start1 = 0x7f0907ea;

  public static final int v_start2 = 0x7f0907eb;

  public static final int v_start3 = 0x7f0907ec;

  public static final int v_start4 = 0x7f0907ed;

  public static final int v_store_line = 0x7f0907ee;

  public static final int v_template_save1 = 0x7f0907ef;

  public static final int v_upload_recover1 = 0x7f0907f0;

  /**
   * v_vip_center1 to v_vip_center5 take 0x7f1 to 0x7f5 and end the v_ block.
   */
  public static final int v_vip_center1 = 0x7f0907f1;

  public static final int v_vip_center2 = 0x7f0907f2;

  public static final int v_vip_center3 = 0x7f0907f3;

  public static final int v_vip_center4 = 0x7f0907f4;

  public static final int v_vip_center5 = 0x7f0907f5;

  public static final int video = 0x7f0907f6;

  public static final int video_line = 0x7f0907f7;

  public static final int video_play_preview = 0x7f0907f8;

  public static final int video_view = 0x7f0907f9;

  /**
   * viewBorder, viewClickMask and viewPager (0x7fa to 0x7fc) come before view_count_tag (0x7fd)
   * because uppercase letters sort below '_'.
   */
  public static final int viewBorder = 0x7f0907fa;

  public static final int viewClickMask = 0x7f0907fb;

  public static final int viewPager = 0x7f0907fc;

  public static final int view_count_tag = 0x7f0907fd;

  public static final int view_index_tag = 0x7f0907fe;

  public static final int view_offset_helper = 0x7f0907ff;

  public static final int view_overlay = 0x7f090800;

  public static final int view_tag = 0x7f090801;

  public static final int visible = 0x7f090802;

  /**
   * The 15 vp_* constants take 0x803 to 0x811, and the six vs_* constants follow at 0x812 to
   * 0x817.
   */
  public static final int vp_custom_template = 0x7f090803;

  public static final int vp_find_gallery = 0x7f090804;

  public static final int vp_find_game = 0x7f090805;

  public static final int vp_for_free = 0x7f090806;

  public static final int vp_game_lib = 0x7f090807;

  public static final int vp_games = 0x7f090808;

  public static final int vp_games_all = 0x7f090809;

  public static final int vp_home = 0x7f09080a;

  public static final int vp_integral = 0x7f09080b;

  public static final int vp_main = 0x7f09080c;

  public static final int vp_mine = 0x7f09080d;

  public static final int vp_pad_msg = 0x7f09080e;

  public static final int vp_pad_record = 0x7f09080f;

  public static final int vp_template_square = 0x7f090810;

  public static final int vp_wallet = 0x7f090811;

  public static final int vs_anygame_features = 0x7f090812;

  public static final int vs_handle = 0x7f090813;

  public static final int vs_keyboard = 0x7f090814;

  public static final int vs_mouse = 0x7f090815;

  public static final int vs_start = 0x7f090816;

  public static final int vs_start_pad = 0x7f090817;

  /**
   * webview_protocol (0x818) sorts before wheel_id_picker_container (0x819) because 'e' is below
   * 'h' in the second letter.
   */
  public static final int webview_protocol = 0x7f090818;

  public static final int wheel_id_picker_container = 0x7f090819;

  public static final int withText = 0x7f09081a;

  public static final int wrap = 0x7f09081b;

  public static final int wrap_content = 0x7f09081c;

  public static final int wrapper_controls = 0x7f09081d;

  public static final int wrapper_reset_rotate = 0x7f09081e;

  public static final int wrapper_rotate_by_angle = 0x7f09081f;

  public static final int wrapper_states = 0x7f090820;

  /**
   * wvPopwin (0x821) precedes the five wv_* names (0x822 to 0x826) because 'P' is below '_'.
   */
  public static final int wvPopwin = 0x7f090821;

  public static final int wv_load_url = 0x7f090822;

  public static final int wv_pad_user_protocol = 0x7f090823;

  public static final int wv_pad_user_protocol1 = 0x7f090824;

  public static final int wv_register_protocol = 0x7f090825;

  /**
   * wv_tcp_wait2 is the last constant, at index 2086 (0x826), so the class holds 2087 values. In
   * decimal it is 2131296256 + 2086 = 2131298342.
   */
  public static final int wv_tcp_wait2 = 0x7f090826;
}
