/*
 * Maps each drawable name to a fixed int identifier through public static final int constants, and
 * does nothing else: there are no methods, no mutable state and no order of calls to respect. The
 * 884 values form one unbroken run that rises by exactly one per field, from 0x7f080006 to
 * 0x7f080379, following the ASCII order of the field names, and every value shares the same upper
 * sixteen bits, 0x7f08. Code reads a field such as R$drawable.zzyx and hands the int to Android
 * APIs that take a drawable resource id, for example Context.getDrawable(int) or
 * View.setBackgroundResource(int).
 */
package com.evsalix.app;

/**
 * Declared final and given only a private constructor, so nothing can subclass or instantiate it.
 * Every use goes through the static fields, for example R$drawable.add_account, which evaluates to
 * 0x7f08005d without creating any object or touching any class state.
 */
public final class R$drawable {
  /**
   * First and smallest value, 0x7f080006, which appears as 2131230726 in logs or debuggers. It
   * opens the run of abc_ fields that lasts through abc_vector_test at 0x7f080059, so that prefix
   * covers 0x59 - 0x06 + 1 = 0x54, or 84, consecutive ids.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;

  /**
   * Each field is a constant variable in the Java sense, because it is static, final, of type int
   * and set from a constant expression. The compiler therefore copies the value into every class
   * that reads it. A class compiled against one version of this table keeps the old number until
   * it is compiled again, even if the value here changes.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080007;

  /**
   * Because the values are compile-time constants, they may serve as case labels in a switch over
   * a drawable id. Each of the 884 values is distinct, so any set of them can share one switch
   * without a duplicate-label compile error.
   */
  public static final int abc_btn_borderless_material = 0x7f080008;

  /**
   * Every value is a positive int below 0x80000000, so signed comparisons and sorting by value
   * behave as expected. None of them is 0 or negative; the whole spread runs only from 2131230726
   * to 2131231609.
   */
  public static final int abc_btn_check_material = 0x7f080009;

  /**
   * Zero-padded numeric suffixes such as _000 and _015 keep text order equal to numeric order.
   * abc_btn_check_to_on_mtrl_000 is 0x7f08000a, and its _015 partner directly after it is
   * 0x7f08000b.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;

  public static final int abc_btn_colored_material = 0x7f08000c;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000d;

  public static final int abc_btn_radio_material = 0x7f08000e;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;

  /**
   * The same padding with five digits: _00001 gets 0x7f080011 and _00012 gets 0x7f080012, so the
   * lower suffix number also has the lower id here.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;

  public static final int abc_cab_background_internal_bg = 0x7f080013;

  public static final int abc_cab_background_top_material = 0x7f080014;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;

  public static final int abc_control_background_material = 0x7f080016;

  public static final int abc_dialog_material_background = 0x7f080017;

  public static final int abc_edit_text_material = 0x7f080018;

  public static final int abc_ic_ab_back_material = 0x7f080019;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;

  public static final int abc_ic_clear_material = 0x7f08001b;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;

  public static final int abc_ic_go_search_api_material = 0x7f08001d;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_menu_overflow_material = 0x7f080020;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;

  public static final int abc_ic_search_api_material = 0x7f080024;

  /**
   * The three star sizes 16dp, 36dp and 48dp land at 0x25, 0x26 and 0x27 in the low byte. They
   * fall in size order only because all three sizes have two digits; the shape_ sizes further down
   * show text order and size order parting ways.
   */
  public static final int abc_ic_star_black_16dp = 0x7f080025;

  public static final int abc_ic_star_black_36dp = 0x7f080026;

  public static final int abc_ic_star_black_48dp = 0x7f080027;

  /**
   * The half-star variants come after all full-star variants rather than interleaving with them,
   * since abc_ic_star_b sorts before abc_ic_star_h. abc_ic_star_half_black_16dp is therefore
   * 0x7f080028, three after abc_ic_star_black_16dp at 0x7f080025.
   */
  public static final int abc_ic_star_half_black_16dp = 0x7f080028;

  public static final int abc_ic_star_half_black_36dp = 0x7f080029;

  public static final int abc_ic_star_half_black_48dp = 0x7f08002a;

  public static final int abc_ic_voice_search_api_material = 0x7f08002b;

  public static final int abc_item_background_holo_dark = 0x7f08002c;

  public static final int abc_item_background_holo_light = 0x7f08002d;

  public static final int abc_list_divider_material = 0x7f08002e;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08002f;

  public static final int abc_list_focused_holo = 0x7f080030;

  public static final int abc_list_longpressed_holo = 0x7f080031;

  public static final int abc_list_pressed_holo_dark = 0x7f080032;

  public static final int abc_list_pressed_holo_light = 0x7f080033;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080034;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080035;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080036;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080037;

  public static final int abc_list_selector_holo_dark = 0x7f080038;

  public static final int abc_list_selector_holo_light = 0x7f080039;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003a;

  public static final int abc_popup_background_mtrl_mult = 0x7f08003b;

  public static final int abc_ratingbar_indicator_material = 0x7f08003c;

  public static final int abc_ratingbar_material = 0x7f08003d;

  public static final int abc_ratingbar_small_material = 0x7f08003e;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003f;

  /**
   * The _000 name at 0x7f080040 and the _005 name at 0x7f080041 keep their numeric order because
   * their suffixes have equal width.
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080040;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080041;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080042;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080043;

  public static final int abc_seekbar_thumb_material = 0x7f080044;

  public static final int abc_seekbar_tick_mark_material = 0x7f080045;

  public static final int abc_seekbar_track_material = 0x7f080046;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080047;

  public static final int abc_spinner_textfield_background_material = 0x7f080048;

  public static final int abc_switch_thumb_material = 0x7f080049;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;

  public static final int abc_tab_indicator_material = 0x7f08004b;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;

  public static final int abc_text_cursor_material = 0x7f08004d;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004e;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004f;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080050;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080051;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080052;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080053;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080054;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080055;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080056;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080057;

  public static final int abc_textfield_search_material = 0x7f080058;

  /**
   * Last abc_ entry, at 0x7f080059. The next field, account_default, takes 0x7f08005a because abc
   * sorts before acc at the second letter.
   */
  public static final int abc_vector_test = 0x7f080059;

  public static final int account_default = 0x7f08005a;

  /**
   * A plain 1 suffix sorts straight after its base name when no other name shares that prefix, so
   * account_default1 is account_default plus one, 0x7f08005b.
   */
  public static final int account_default1 = 0x7f08005b;

  public static final int accounts_show = 0x7f08005c;

  public static final int add_account = 0x7f08005d;

  public static final int an = 0x7f08005e;

  public static final int an1 = 0x7f08005f;

  /**
   * anygame_load_animation at 0x7f080060 comes before the numbered anygame_loading_ frames,
   * because the underscore after load sorts below the letter i of loading.
   */
  public static final int anygame_load_animation = 0x7f080060;

  /**
   * For these single-digit frames the id is a direct offset: anygame_loading_k equals 0x7f080060 +
   * k for k from 1 to 5, so frame 3 is 0x7f080063. The offset rule holds only while every frame
   * number has one digit; smart_ui_loading_ below shows it failing once two-digit frames exist.
   */
  public static final int anygame_loading_1 = 0x7f080061;

  public static final int anygame_loading_2 = 0x7f080062;

  public static final int anygame_loading_3 = 0x7f080063;

  public static final int anygame_loading_4 = 0x7f080064;

  public static final int anygame_loading_5 = 0x7f080065;

  /**
   * The arrow_ names run from 0x7f080066 to 0x7f08006a in the alphabetical order of their last
   * word (expand, game, right, rocker, shrink), not in any order of use.
   */
  public static final int arrow_expand = 0x7f080066;

  public static final int arrow_game = 0x7f080067;

  public static final int arrow_right = 0x7f080068;

  public static final int arrow_rocker = 0x7f080069;

  public static final int arrow_shrink = 0x7f08006a;

  public static final int avd_hide_password = 0x7f08006b;

  public static final int avd_show_password = 0x7f08006c;

  public static final int banner_indicator_normal = 0x7f08006d;

  public static final int banner_indicator_selected = 0x7f08006e;

  public static final int before_receive = 0x7f08006f;

  public static final int bind_agree = 0x7f080070;

  public static final int bind_disagree = 0x7f080071;

  public static final int bind_pic = 0x7f080072;

  public static final int bj_1 = 0x7f080073;

  public static final int blue_arrow_right = 0x7f080074;

  /**
   * btn_bg_normal and btn_bg_pressed are neighbours at 0x75 and 0x76, since bg_ sorts ahead of
   * down.
   */
  public static final int btn_bg_normal = 0x7f080075;

  public static final int btn_bg_pressed = 0x7f080076;

  /**
   * Each btn_ direction and its _press partner sit one apart here, btn_down at 0x7f080077 and
   * btn_down_press at 0x7f080078, but only because no other btn_down name falls between them.
   * btn_mouse_model at 0x7b sits between btn_left_press and btn_right, so an id's position depends
   * on the whole set of names, not on any pairing rule.
   */
  public static final int btn_down = 0x7f080077;

  public static final int btn_down_press = 0x7f080078;

  public static final int btn_left = 0x7f080079;

  public static final int btn_left_press = 0x7f08007a;

  public static final int btn_mouse_model = 0x7f08007b;

  public static final int btn_right = 0x7f08007c;

  public static final int btn_right_press = 0x7f08007d;

  public static final int btn_touch_model = 0x7f08007e;

  public static final int btn_up = 0x7f08007f;

  public static final int btn_up_press = 0x7f080080;

  /**
   * button_1 gets 0x7f080081, ahead of button_new at 0x82, because the digit 1 sorts before every
   * lowercase letter.
   */
  public static final int button_1 = 0x7f080081;

  public static final int button_new = 0x7f080082;

  public static final int button_new1 = 0x7f080083;

  public static final int can_receive = 0x7f080084;

  public static final int cannot_restart = 0x7f080085;

  /**
   * check, check1 and check_account show the usual tie-break. The bare name comes first (0x86),
   * then the digit suffix (0x87), then the underscore form (0x88), because in ASCII the digit 1 is
   * 0x31 and the underscore is 0x5f.
   */
  public static final int check = 0x7f080086;

  public static final int check1 = 0x7f080087;

  public static final int check_account = 0x7f080088;

  public static final int clear = 0x7f080089;

  public static final int close_1 = 0x7f08008a;

  public static final int close_2 = 0x7f08008b;

  public static final int close_dialog = 0x7f08008c;

  public static final int close_eyes = 0x7f08008d;

  public static final int close_key_select = 0x7f08008e;

  public static final int contact_server = 0x7f08008f;

  public static final int copy = 0x7f080090;

  public static final int creative_template_default = 0x7f080091;

  public static final int cz = 0x7f080092;

  public static final int decoder_select = 0x7f080093;

  public static final int defend = 0x7f080094;

  public static final int define_guide = 0x7f080095;

  public static final int deletepng = 0x7f080096;

  /**
   * The design_ run covers 0x7f080097 to 0x7f08009c, six ids in a row.
   */
  public static final int design_bottom_navigation_item_background = 0x7f080097;

  public static final int design_fab_background = 0x7f080098;

  public static final int design_ic_visibility = 0x7f080099;

  public static final int design_ic_visibility_off = 0x7f08009a;

  public static final int design_password_eye = 0x7f08009b;

  public static final int design_snackbar_background = 0x7f08009c;

  public static final int differrent_area = 0x7f08009d;

  public static final int direct_btn = 0x7f08009e;

  public static final int dot = 0x7f08009f;

  public static final int dot_1 = 0x7f0800a0;

  /**
   * Here the _press name is not the base plus one. down is 0x7f0800a1, down_arrow takes
   * 0x7f0800a2, and down_press lands at 0x7f0800a3, because arrow sorts before press. Adding one
   * to down's id would give down_arrow, not the pressed variant.
   */
  public static final int down = 0x7f0800a1;

  public static final int down_arrow = 0x7f0800a2;

  public static final int down_press = 0x7f0800a3;

  public static final int edit = 0x7f0800a4;

  public static final int edit_icon = 0x7f0800a5;

  /**
   * edit_template_down at 0x7f0800a6 comes before edit_template_up at 0x7f0800a7, since d sorts
   * before u.
   */
  public static final int edit_template_down = 0x7f0800a6;

  public static final int edit_template_up = 0x7f0800a7;

  public static final int ensure_1 = 0x7f0800a8;

  public static final int enter_land = 0x7f0800a9;

  public static final int enter_land_new = 0x7f0800aa;

  public static final int exchange = 0x7f0800ab;

  public static final int feedback1 = 0x7f0800ac;

  public static final int feedback2 = 0x7f0800ad;

  public static final int fill_invite_code = 0x7f0800ae;

  public static final int float_close = 0x7f0800af;

  public static final int float_oval = 0x7f0800b0;

  public static final int float_set = 0x7f0800b1;

  public static final int float_settings = 0x7f0800b2;

  public static final int friends_invite = 0x7f0800b3;

  public static final int fx = 0x7f0800b4;

  public static final int fx1 = 0x7f0800b5;

  public static final int fx_1 = 0x7f0800b6;

  public static final int game_little = 0x7f0800b7;

  public static final int game_mall = 0x7f0800b8;

  public static final int game_qun = 0x7f0800b9;

  public static final int game_see = 0x7f0800ba;

  public static final int game_see1 = 0x7f0800bb;

  public static final int game_sign = 0x7f0800bc;

  public static final int garbage = 0x7f0800bd;

  public static final int get_integral = 0x7f0800be;

  /**
   * go_back, go_back1 and go_back2 are 0xbf, 0xc0 and 0xc1. The bare name comes first, then the
   * digit suffixes in ascending order, and all three precede go_to_share because b sorts before t.
   */
  public static final int go_back = 0x7f0800bf;

  public static final int go_back1 = 0x7f0800c0;

  public static final int go_back2 = 0x7f0800c1;

  public static final int go_to_share = 0x7f0800c2;

  public static final int gr = 0x7f0800c3;

  public static final int gray_goto = 0x7f0800c4;

  public static final int gray_shape = 0x7f0800c5;

  public static final int grzx = 0x7f0800c6;

  public static final int grzx_1 = 0x7f0800c7;

  public static final int handle_guide1 = 0x7f0800c8;

  public static final int heads = 0x7f0800c9;

  public static final int heart_icon = 0x7f0800ca;

  public static final int heart_icon1 = 0x7f0800cb;

  /**
   * hide_fps and hide_fps1 sit at 0xcc and 0xcd. The same base-then-1 pattern repeats with
   * show_fps and show_fps1 at 0x307 and 0x308.
   */
  public static final int hide_fps = 0x7f0800cc;

  public static final int hide_fps1 = 0x7f0800cd;

  public static final int hot_question = 0x7f0800ce;

  /**
   * ic_50_1 at 0x7f0800cf comes before the ic_mtrl_ names because the digit 5 sorts before m.
   */
  public static final int ic_50_1 = 0x7f0800cf;

  public static final int ic_mtrl_chip_checked_black = 0x7f0800d0;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0800d1;

  public static final int ic_mtrl_chip_close_circle = 0x7f0800d2;

  /**
   * The jpush_ names occupy seven consecutive ids, 0x7f0800d3 through 0x7f0800d9, in the
   * alphabetical order of their remaining text.
   */
  public static final int jpush_ic_action_cancle = 0x7f0800d3;

  public static final int jpush_ic_action_close = 0x7f0800d4;

  public static final int jpush_ic_action_close2 = 0x7f0800d5;

  public static final int jpush_ic_richpush_actionbar_back = 0x7f0800d6;

  public static final int jpush_ic_richpush_actionbar_divider = 0x7f0800d7;

  public static final int jpush_richpush_btn_selector = 0x7f0800d8;

  public static final int jpush_richpush_progressbar = 0x7f0800d9;

  /**
   * All key_ names come before the keyboard_ names, because the underscore after key (0x5f) sorts
   * below the letter b (0x62). key_special is 0x7f0800df, and keyboard_bg_color follows at
   * 0x7f0800e0.
   */
  public static final int key_back = 0x7f0800da;

  public static final int key_delete = 0x7f0800db;

  public static final int key_delete_new = 0x7f0800dc;

  public static final int key_normal_color = 0x7f0800dd;

  public static final int key_selected_color = 0x7f0800de;

  public static final int key_special = 0x7f0800df;

  public static final int keyboard_bg_color = 0x7f0800e0;

  public static final int keyboard_hide = 0x7f0800e1;

  public static final int keyboard_pic = 0x7f0800e2;

  public static final int keyboard_show = 0x7f0800e3;

  public static final int kprogresshud_spinner = 0x7f0800e4;

  public static final int l50_1 = 0x7f0800e5;

  public static final int last_one = 0x7f0800e6;

  /**
   * left and left_press differ by one, at 0x7f0800e7 and 0x7f0800e8. right and right_press repeat
   * this at 0x7f0801eb and 0x7f0801ec.
   */
  public static final int left = 0x7f0800e7;

  public static final int left_press = 0x7f0800e8;

  public static final int limit_recharge = 0x7f0800e9;

  /**
   * load_animotion is used as spelled. The three load_ names take 0xea to 0xec and precede
   * loading_game at 0xed.
   */
  public static final int load_animotion = 0x7f0800ea;

  public static final int load_background = 0x7f0800eb;

  public static final int load_pic = 0x7f0800ec;

  public static final int loading_game = 0x7f0800ed;

  public static final int lock = 0x7f0800ee;

  public static final int login_back = 0x7f0800ef;

  public static final int lower_land = 0x7f0800f0;

  public static final int lsyx = 0x7f0800f1;

  public static final int mail_box = 0x7f0800f2;

  public static final int mail_open = 0x7f0800f3;

  /**
   * mall_ali_pay at 0x7f0800f4 and mall_wechat_pay at 0x7f0800f7 are separated by the two mall_bt
   * names, which sort between a and w.
   */
  public static final int mall_ali_pay = 0x7f0800f4;

  public static final int mall_bt = 0x7f0800f5;

  public static final int mall_bt_1 = 0x7f0800f6;

  public static final int mall_wechat_pay = 0x7f0800f7;

  public static final int menu = 0x7f0800f8;

  public static final int menu_press = 0x7f0800f9;

  public static final int money_back = 0x7f0800fa;

  /**
   * The mouse_ names fill 19 consecutive ids, from 0x7f0800fb to 0x7f08010d. Within them a
   * trailing 1 sorts before an underscore continuation, so mouse_mode_left is 0xff,
   * mouse_mode_left1 is 0x100 and mouse_mode_left_new is 0x101.
   */
  public static final int mouse_left_new = 0x7f0800fb;

  public static final int mouse_left_new1 = 0x7f0800fc;

  public static final int mouse_middle_new = 0x7f0800fd;

  public static final int mouse_middle_new1 = 0x7f0800fe;

  public static final int mouse_mode_left = 0x7f0800ff;

  public static final int mouse_mode_left1 = 0x7f080100;

  public static final int mouse_mode_left_new = 0x7f080101;

  public static final int mouse_mode_left_new1 = 0x7f080102;

  public static final int mouse_mode_move = 0x7f080103;

  public static final int mouse_mode_right = 0x7f080104;

  public static final int mouse_mode_right1 = 0x7f080105;

  public static final int mouse_none = 0x7f080106;

  public static final int mouse_none_press = 0x7f080107;

  public static final int mouse_right_new = 0x7f080108;

  public static final int mouse_right_new1 = 0x7f080109;

  /**
   * mouse_scroll_down (0x10a) and mouse_scroll_up (0x10c) each have a 1 variant directly after
   * them, which is why the up and down ids are two apart rather than one.
   */
  public static final int mouse_scroll_down = 0x7f08010a;

  public static final int mouse_scroll_down1 = 0x7f08010b;

  public static final int mouse_scroll_up = 0x7f08010c;

  public static final int mouse_scroll_up1 = 0x7f08010d;

  public static final int mtrl_snackbar_background = 0x7f08010e;

  public static final int mtrl_tabs_default_indicator = 0x7f08010f;

  public static final int my_create = 0x7f080110;

  public static final int my_create1 = 0x7f080111;

  public static final int my_create_default = 0x7f080112;

  /**
   * Ids follow name order in one dense run. A saved copy of a value, such as 0x7f080113 for
   * my_point, therefore names that drawable only as long as this table stays exactly as it is.
   */
  public static final int my_point = 0x7f080113;

  public static final int my_upload_default = 0x7f080114;

  public static final int navigation_empty_icon = 0x7f080115;

  public static final int new_swipe_back = 0x7f080116;

  public static final int newcomer_background = 0x7f080117;

  public static final int newcomer_get = 0x7f080118;

  public static final int news = 0x7f080119;

  public static final int news_1 = 0x7f08011a;

  public static final int news_2 = 0x7f08011b;

  public static final int next_one = 0x7f08011c;

  public static final int no_bind_account = 0x7f08011d;

  public static final int no_consume_record = 0x7f08011e;

  public static final int no_network = 0x7f08011f;

  public static final int no_search_default = 0x7f080120;

  public static final int normal_key_bg = 0x7f080121;

  public static final int normal_key_hl_bg = 0x7f080122;

  /**
   * The notification_ names take eleven consecutive ids, 0x7f080123 to 0x7f08012d.
   * notify_panel_notification_icon_bg follows at 0x12e, because notifi sorts before notify.
   */
  public static final int notification_action_background = 0x7f080123;

  public static final int notification_bg = 0x7f080124;

  public static final int notification_bg_low = 0x7f080125;

  public static final int notification_bg_low_normal = 0x7f080126;

  public static final int notification_bg_low_pressed = 0x7f080127;

  public static final int notification_bg_normal = 0x7f080128;

  public static final int notification_bg_normal_pressed = 0x7f080129;

  public static final int notification_icon_background = 0x7f08012a;

  public static final int notification_template_icon_bg = 0x7f08012b;

  public static final int notification_template_icon_low_bg = 0x7f08012c;

  public static final int notification_tile_bg = 0x7f08012d;

  public static final int notify_panel_notification_icon_bg = 0x7f08012e;

  public static final int official_pic = 0x7f08012f;

  public static final int online_server = 0x7f080130;

  public static final int open_eyes = 0x7f080131;

  public static final int opkey_selected_color = 0x7f080132;

  /**
   * oval, oval_button, oval_button_press and oval_white take 0x133 to 0x136, with each longer name
   * directly after the shorter name it extends.
   */
  public static final int oval = 0x7f080133;

  public static final int oval_button = 0x7f080134;

  public static final int oval_button_press = 0x7f080135;

  public static final int oval_white = 0x7f080136;

  /**
   * pad_1 through pad_5 are single-digit names, so pad_k equals 0x7f080136 + k, giving pad_5 =
   * 0x7f08013b. The whole pad_ prefix spans 46 ids, up to pad_zxsj at 0x7f080164.
   */
  public static final int pad_1 = 0x7f080137;

  public static final int pad_2 = 0x7f080138;

  public static final int pad_3 = 0x7f080139;

  public static final int pad_4 = 0x7f08013a;

  public static final int pad_5 = 0x7f08013b;

  public static final int pad_cache = 0x7f08013c;

  /**
   * pad_close, pad_close_land, pad_close_recharge and pad_closes run from 0x13d to 0x140.
   * pad_closes comes last because the underscore sorts before s.
   */
  public static final int pad_close = 0x7f08013d;

  public static final int pad_close_land = 0x7f08013e;

  public static final int pad_close_recharge = 0x7f08013f;

  public static final int pad_closes = 0x7f080140;

  public static final int pad_decoder = 0x7f080141;

  public static final int pad_delete = 0x7f080142;

  public static final int pad_down_arrow = 0x7f080143;

  public static final int pad_game = 0x7f080144;

  public static final int pad_game1 = 0x7f080145;

  public static final int pad_garbage = 0x7f080146;

  public static final int pad_history = 0x7f080147;

  public static final int pad_home = 0x7f080148;

  public static final int pad_home1 = 0x7f080149;

  public static final int pad_load_pic = 0x7f08014a;

  public static final int pad_msg = 0x7f08014b;

  public static final int pad_no_search = 0x7f08014c;

  public static final int pad_open = 0x7f08014d;

  public static final int pad_person = 0x7f08014e;

  public static final int pad_person1 = 0x7f08014f;

  public static final int pad_phb = 0x7f080150;

  public static final int pad_privacy = 0x7f080151;

  public static final int pad_qq = 0x7f080152;

  public static final int pad_qrcode_close = 0x7f080153;

  public static final int pad_recommend = 0x7f080154;

  public static final int pad_search = 0x7f080155;

  public static final int pad_search1 = 0x7f080156;

  public static final int pad_search_black = 0x7f080157;

  public static final int pad_select = 0x7f080158;

  public static final int pad_service = 0x7f080159;

  public static final int pad_settings = 0x7f08015a;

  public static final int pad_special = 0x7f08015b;

  public static final int pad_store = 0x7f08015c;

  public static final int pad_store1 = 0x7f08015d;

  public static final int pad_store2 = 0x7f08015e;

  public static final int pad_suggest = 0x7f08015f;

  public static final int pad_update = 0x7f080160;

  public static final int pad_version = 0x7f080161;

  public static final int pad_wechat = 0x7f080162;

  public static final int pad_zx = 0x7f080163;

  public static final int pad_zxsj = 0x7f080164;

  public static final int paths = 0x7f080165;

  public static final int pause = 0x7f080166;

  public static final int pause_press = 0x7f080167;

  /**
   * person_arrow_right_black begins the person_ names at 0x168. All of them precede
   * personal_back_not_vip at 0x173, because the underscore after person sorts below the a of
   * personal.
   */
  public static final int person_arrow_right_black = 0x7f080168;

  public static final int person_back = 0x7f080169;

  public static final int person_blue_arrow = 0x7f08016a;

  public static final int person_grow_back = 0x7f08016b;

  public static final int person_head_default = 0x7f08016c;

  public static final int person_head_unlogin = 0x7f08016d;

  public static final int person_help = 0x7f08016e;

  public static final int person_mall = 0x7f08016f;

  public static final int person_share = 0x7f080170;

  public static final int person_share_pic = 0x7f080171;

  public static final int person_vip_back = 0x7f080172;

  public static final int personal_back_not_vip = 0x7f080173;

  public static final int personal_plate = 0x7f080174;

  public static final int personal_vip_back = 0x7f080175;

  /**
   * picture_add opens a run of 81 consecutive ids, from 0x7f080176 to picture_wechat_select_cb at
   * 0x7f0801c6.
   */
  public static final int picture_add = 0x7f080176;

  public static final int picture_album_bg = 0x7f080177;

  public static final int picture_anim_progress = 0x7f080178;

  public static final int picture_audio_placeholder = 0x7f080179;

  public static final int picture_btn_bottom_selector = 0x7f08017a;

  public static final int picture_btn_left_bottom_selector = 0x7f08017b;

  public static final int picture_btn_left_false = 0x7f08017c;

  public static final int picture_btn_left_true = 0x7f08017d;

  public static final int picture_btn_music_shape = 0x7f08017e;

  public static final int picture_btn_right_bottom_selector = 0x7f08017f;

  public static final int picture_btn_right_false = 0x7f080180;

  public static final int picture_btn_right_true = 0x7f080181;

  public static final int picture_check_green = 0x7f080182;

  public static final int picture_checkbox_num_selector = 0x7f080183;

  public static final int picture_checkbox_selector = 0x7f080184;

  public static final int picture_dialog_custom_bg = 0x7f080185;

  public static final int picture_dialog_shadow = 0x7f080186;

  public static final int picture_gif_tag = 0x7f080187;

  public static final int picture_ic_camera = 0x7f080188;

  public static final int picture_ic_flash_auto = 0x7f080189;

  public static final int picture_ic_flash_off = 0x7f08018a;

  public static final int picture_ic_flash_on = 0x7f08018b;

  public static final int picture_icon_arrow_down = 0x7f08018c;

  public static final int picture_icon_arrow_up = 0x7f08018d;

  public static final int picture_icon_audio = 0x7f08018e;

  public static final int picture_icon_audio_bg = 0x7f08018f;

  public static final int picture_icon_back = 0x7f080190;

  public static final int picture_icon_back_arrow = 0x7f080191;

  public static final int picture_icon_black_delete = 0x7f080192;

  public static final int picture_icon_blue_org_normal = 0x7f080193;

  public static final int picture_icon_camera = 0x7f080194;

  public static final int picture_icon_check = 0x7f080195;

  public static final int picture_icon_checked = 0x7f080196;

  public static final int picture_icon_close = 0x7f080197;

  public static final int picture_icon_data_error = 0x7f080198;

  public static final int picture_icon_def = 0x7f080199;

  /**
   * picture_icon_def and picture_icon_def_qq are adjacent at 0x199 and 0x19a, as are
   * picture_icon_sel and picture_icon_sel_qq at 0x1a6 and 0x1a7. In each pair the base name takes
   * the lower id.
   */
  public static final int picture_icon_def_qq = 0x7f08019a;

  public static final int picture_icon_delete = 0x7f08019b;

  public static final int picture_icon_delete_photo = 0x7f08019c;

  public static final int picture_icon_grey_org_normal = 0x7f08019d;

  public static final int picture_icon_more = 0x7f08019e;

  public static final int picture_icon_no_data = 0x7f08019f;

  public static final int picture_icon_orange_arrow_down = 0x7f0801a0;

  public static final int picture_icon_orange_arrow_up = 0x7f0801a1;

  public static final int picture_icon_org_normal = 0x7f0801a2;

  public static final int picture_icon_org_selected = 0x7f0801a3;

  public static final int picture_icon_placeholder = 0x7f0801a4;

  public static final int picture_icon_progress = 0x7f0801a5;

  public static final int picture_icon_sel = 0x7f0801a6;

  public static final int picture_icon_sel_qq = 0x7f0801a7;

  public static final int picture_icon_shadow_bg = 0x7f0801a8;

  public static final int picture_icon_video = 0x7f0801a9;

  public static final int picture_icon_video_play = 0x7f0801aa;

  public static final int picture_icon_warning = 0x7f0801ab;

  /**
   * The three picture_icon_wechat_ names take 0x1ac, 0x1ad and 0x1ae in the letter order check,
   * down, up.
   */
  public static final int picture_icon_wechat_check = 0x7f0801ac;

  public static final int picture_icon_wechat_down = 0x7f0801ad;

  public static final int picture_icon_wechat_up = 0x7f0801ae;

  public static final int picture_image_placeholder = 0x7f0801af;

  public static final int picture_item_select_bg = 0x7f0801b0;

  public static final int picture_layer_progress = 0x7f0801b1;

  public static final int picture_num_oval = 0x7f0801b2;

  public static final int picture_num_oval_blue = 0x7f0801b3;

  public static final int picture_num_oval_blue_def = 0x7f0801b4;

  public static final int picture_orange_oval = 0x7f0801b5;

  public static final int picture_original_blue_checkbox = 0x7f0801b6;

  public static final int picture_original_checkbox = 0x7f0801b7;

  public static final int picture_original_wechat_checkbox = 0x7f0801b8;

  public static final int picture_original_wechat_normal = 0x7f0801b9;

  public static final int picture_original_wechat_selected = 0x7f0801ba;

  public static final int picture_preview_gallery_border_bg = 0x7f0801bb;

  public static final int picture_sb_thumb = 0x7f0801bc;

  public static final int picture_seek_bar_thumb_normal = 0x7f0801bd;

  public static final int picture_seek_bar_thumb_pressed = 0x7f0801be;

  public static final int picture_send_button_bg = 0x7f0801bf;

  public static final int picture_send_button_default_bg = 0x7f0801c0;

  public static final int picture_view_normal = 0x7f0801c1;

  public static final int picture_view_press = 0x7f0801c2;

  /**
   * picture_wechat_num_oval_normal comes before its _selected partner (0x1c3 and 0x1c4) purely by
   * the letters n and s.
   */
  public static final int picture_wechat_num_oval_normal = 0x7f0801c3;

  public static final int picture_wechat_num_oval_selected = 0x7f0801c4;

  public static final int picture_wechat_num_selector = 0x7f0801c5;

  public static final int picture_wechat_select_cb = 0x7f0801c6;

  public static final int pink_ty = 0x7f0801c7;

  /**
   * The point_ names run from 0x1c8 to 0x1cd. point_model and point_model1 both precede
   * point_move, because d sorts below v in the third letter of that word.
   */
  public static final int point_left = 0x7f0801c8;

  public static final int point_model = 0x7f0801c9;

  public static final int point_model1 = 0x7f0801ca;

  public static final int point_move = 0x7f0801cb;

  public static final int point_right = 0x7f0801cc;

  public static final int point_scroll = 0x7f0801cd;

  public static final int preview_back = 0x7f0801ce;

  public static final int processed = 0x7f0801cf;

  public static final int progress_increase = 0x7f0801d0;

  public static final int progress_reduce = 0x7f0801d1;

  public static final int pz = 0x7f0801d2;

  public static final int qq = 0x7f0801d3;

  public static final int qq1 = 0x7f0801d4;

  public static final int question_feedback = 0x7f0801d5;

  public static final int queue_back = 0x7f0801d6;

  public static final int queue_close = 0x7f0801d7;

  public static final int queue_wait = 0x7f0801d8;

  public static final int quit_game = 0x7f0801d9;

  public static final int quit_game1 = 0x7f0801da;

  public static final int recent_empty = 0x7f0801db;

  public static final int recommend_template_default = 0x7f0801dc;

  public static final int reconnect = 0x7f0801dd;

  public static final int reconnect1 = 0x7f0801de;

  /**
   * The recover_ names take 0x1df to 0x1e3, with recover_guide1 and recover_guide2 first because g
   * sorts before p and r.
   */
  public static final int recover_guide1 = 0x7f0801df;

  public static final int recover_guide2 = 0x7f0801e0;

  public static final int recover_pic = 0x7f0801e1;

  public static final int recover_refresh = 0x7f0801e2;

  public static final int recover_restart = 0x7f0801e3;

  public static final int refreshing = 0x7f0801e4;

  public static final int register_check = 0x7f0801e5;

  public static final int register_check1 = 0x7f0801e6;

  public static final int remove_account = 0x7f0801e7;

  public static final int restart_game = 0x7f0801e8;

  public static final int restart_game1 = 0x7f0801e9;

  public static final int return_pic = 0x7f0801ea;

  public static final int right = 0x7f0801eb;

  public static final int right_press = 0x7f0801ec;

  /**
   * Names compare character by character: ring1 is 0x1ed, ring2 0x1ee, ring22 0x1ef, ring22_press
   * 0x1f0, ring3 0x1f1 and ring_1 0x1f2. So ring22 falls between ring2 and ring3, and ring_1 comes
   * after every digit form because the underscore sorts above the digits.
   */
  public static final int ring1 = 0x7f0801ed;

  public static final int ring2 = 0x7f0801ee;

  public static final int ring22 = 0x7f0801ef;

  public static final int ring22_press = 0x7f0801f0;

  public static final int ring3 = 0x7f0801f1;

  public static final int ring_1 = 0x7f0801f2;

  /**
   * rocker, rocker_arrow, rocker_back and rocker_wasd take 0x1f3 to 0x1f6, with the bare name
   * first and the suffixed names in letter order.
   */
  public static final int rocker = 0x7f0801f3;

  public static final int rocker_arrow = 0x7f0801f4;

  public static final int rocker_back = 0x7f0801f5;

  public static final int rocker_wasd = 0x7f0801f6;

  public static final int route_guide3_1 = 0x7f0801f7;

  public static final int run_goto = 0x7f0801f8;

  public static final int run_tag = 0x7f0801f9;

  public static final int running_close = 0x7f0801fa;

  public static final int sc = 0x7f0801fb;

  public static final int sc1 = 0x7f0801fc;

  public static final int sc_1 = 0x7f0801fd;

  public static final int sc_2 = 0x7f0801fe;

  public static final int search = 0x7f0801ff;

  public static final int search_default = 0x7f080200;

  public static final int seekbar_bg = 0x7f080201;

  /**
   * The select_ names (0x202 to 0x205) all precede the selector_ names, because after select the
   * underscore (0x5f) sorts below the letter o (0x6f). select_text_color at 0x205 is followed by
   * selector_bind_check at 0x206.
   */
  public static final int select_fork = 0x7f080202;

  public static final int select_game_lib = 0x7f080203;

  public static final int select_quality = 0x7f080204;

  public static final int select_text_color = 0x7f080205;

  /**
   * The selector_ prefix spans 84 ids, from 0x7f080206 to selector_vip_seekbar_background at
   * 0x7f080259.
   */
  public static final int selector_bind_check = 0x7f080206;

  public static final int selector_button1 = 0x7f080207;

  public static final int selector_charge_first = 0x7f080208;

  public static final int selector_create_key_back = 0x7f080209;

  public static final int selector_create_template = 0x7f08020a;

  public static final int selector_decoder_back = 0x7f08020b;

  public static final int selector_dot = 0x7f08020c;

  public static final int selector_down = 0x7f08020d;

  public static final int selector_find = 0x7f08020e;

  public static final int selector_game_account_see = 0x7f08020f;

  public static final int selector_gold_color = 0x7f080210;

  public static final int selector_gold_limit = 0x7f080211;

  public static final int selector_group_text = 0x7f080212;

  public static final int selector_hide_fps = 0x7f080213;

  public static final int selector_key_enter = 0x7f080214;

  public static final int selector_key_gray = 0x7f080215;

  public static final int selector_key_mode = 0x7f080216;

  public static final int selector_key_upper = 0x7f080217;

  public static final int selector_keyback_new = 0x7f080218;

  public static final int selector_keyboard = 0x7f080219;

  public static final int selector_left = 0x7f08021a;

  public static final int selector_mall = 0x7f08021b;

  public static final int selector_mall_card_bg = 0x7f08021c;

  public static final int selector_mall_gold = 0x7f08021d;

  public static final int selector_menu = 0x7f08021e;

  public static final int selector_money_color = 0x7f08021f;

  public static final int selector_mouse_left = 0x7f080220;

  public static final int selector_mouse_none = 0x7f080221;

  public static final int selector_mouse_right = 0x7f080222;

  public static final int selector_msg = 0x7f080223;

  public static final int selector_my_create_checkbox = 0x7f080224;

  public static final int selector_news_dialog_check = 0x7f080225;

  public static final int selector_normal_button = 0x7f080226;

  public static final int selector_notice = 0x7f080227;

  public static final int selector_oval_button = 0x7f080228;

  public static final int selector_pad_game = 0x7f080229;

  public static final int selector_pad_home = 0x7f08022a;

  public static final int selector_pad_login = 0x7f08022b;

  public static final int selector_pad_main = 0x7f08022c;

  public static final int selector_pad_person = 0x7f08022d;

  public static final int selector_pad_recharge = 0x7f08022e;

  public static final int selector_pad_register = 0x7f08022f;

  public static final int selector_pad_search = 0x7f080230;

  public static final int selector_pad_see = 0x7f080231;

  public static final int selector_pad_store = 0x7f080232;

  public static final int selector_pad_store_game = 0x7f080233;

  public static final int selector_pad_text = 0x7f080234;

  public static final int selector_pad_text_color = 0x7f080235;

  public static final int selector_pause = 0x7f080236;

  public static final int selector_pay_way = 0x7f080237;

  public static final int selector_personal = 0x7f080238;

  public static final int selector_point_model = 0x7f080239;

  public static final int selector_quit_game = 0x7f08023a;

  public static final int selector_radiobutton_right_drawable = 0x7f08023b;

  public static final int selector_recall_check = 0x7f08023c;

  public static final int selector_recharge_color = 0x7f08023d;

  public static final int selector_recharge_other = 0x7f08023e;

  public static final int selector_recharge_stroke = 0x7f08023f;

  public static final int selector_reconnect = 0x7f080240;

  public static final int selector_register_check = 0x7f080241;

  public static final int selector_restart_game = 0x7f080242;

  public static final int selector_right = 0x7f080243;

  /**
   * selector_ring22 sits at 0x7f080244, far from ring22 at 0x7f0801ef. Ids are grouped by the full
   * name's prefix, not by the name's last word.
   */
  public static final int selector_ring22 = 0x7f080244;

  public static final int selector_see_password = 0x7f080245;

  public static final int selector_server = 0x7f080246;

  public static final int selector_settings_back = 0x7f080247;

  public static final int selector_show_fps = 0x7f080248;

  public static final int selector_standby = 0x7f080249;

  public static final int selector_start_param = 0x7f08024a;

  public static final int selector_store = 0x7f08024b;

  public static final int selector_store_check = 0x7f08024c;

  public static final int selector_stroke_3dp = 0x7f08024d;

  public static final int selector_switch_thumb = 0x7f08024e;

  public static final int selector_switch_track = 0x7f08024f;

  public static final int selector_switch_window = 0x7f080250;

  public static final int selector_tab_background = 0x7f080251;

  public static final int selector_template_item_back = 0x7f080252;

  public static final int selector_text_click = 0x7f080253;

  public static final int selector_text_color = 0x7f080254;

  public static final int selector_text_press = 0x7f080255;

  public static final int selector_touch_model = 0x7f080256;

  public static final int selector_up = 0x7f080257;

  public static final int selector_use_people = 0x7f080258;

  public static final int selector_vip_seekbar_background = 0x7f080259;

  /**
   * set_pic at 0x25a comes before settings at 0x25b, since the underscore sorts below t.
   */
  public static final int set_pic = 0x7f08025a;

  public static final int settings = 0x7f08025b;

  public static final int shadow_purple = 0x7f08025c;

  /**
   * The shape_ prefix is the largest block, 164 ids from 0x7f08025d to 0x7f080300. It opens with
   * shape_12_5dp_radius because digits sort before every lowercase letter.
   */
  public static final int shape_12_5dp_radius = 0x7f08025d;

  public static final int shape_below_5dp = 0x7f08025e;

  public static final int shape_black_10dp = 0x7f08025f;

  public static final int shape_black_15dp = 0x7f080260;

  public static final int shape_black_202020_5dp = 0x7f080261;

  public static final int shape_black_4dp = 0x7f080262;

  public static final int shape_black_50p_5dp = 0x7f080263;

  public static final int shape_black_60p_8dp = 0x7f080264;

  public static final int shape_black_bottom_10dp = 0x7f080265;

  public static final int shape_black_stroke = 0x7f080266;

  public static final int shape_blue_00a4f7_18dp = 0x7f080267;

  public static final int shape_blue_10dp = 0x7f080268;

  public static final int shape_blue_18dp = 0x7f080269;

  public static final int shape_blue_3dp = 0x7f08026a;

  public static final int shape_blue_gradient_15dp = 0x7f08026b;

  public static final int shape_blue_right_bottom_7dp = 0x7f08026c;

  public static final int shape_blue_stoke_solid_15dp = 0x7f08026d;

  public static final int shape_bottom_right_10dp = 0x7f08026e;

  public static final int shape_btn_15dp = 0x7f08026f;

  public static final int shape_cancel_white = 0x7f080270;

  public static final int shape_cursor = 0x7f080271;

  public static final int shape_dash_line = 0x7f080272;

  public static final int shape_edit_dialog_cursor = 0x7f080273;

  public static final int shape_edit_pop_background = 0x7f080274;

  public static final int shape_ensure_yellow = 0x7f080275;

  public static final int shape_exchange_green_stroke_19dp = 0x7f080276;

  public static final int shape_frame_rate = 0x7f080277;

  public static final int shape_frame_rate1 = 0x7f080278;

  /**
   * Sizes inside a name compare as text, not as numbers. shape_gray_15dp is 0x279, shape_gray_25dp
   * 0x27a, shape_gray_2_6 0x27b, shape_gray_2dp 0x27c and shape_gray_3dp 0x27d, so 25dp comes
   * before 2dp, and the underscore in 2_6 places it just ahead of 2dp.
   */
  public static final int shape_gray_15dp = 0x7f080279;

  public static final int shape_gray_25dp = 0x7f08027a;

  public static final int shape_gray_2_6 = 0x7f08027b;

  public static final int shape_gray_2dp = 0x7f08027c;

  public static final int shape_gray_3dp = 0x7f08027d;

  public static final int shape_gray_4dp = 0x7f08027e;

  public static final int shape_gray_5dp = 0x7f08027f;

  public static final int shape_gray_767578_left_bottom = 0x7f080280;

  public static final int shape_gray_979797_oval_12dp = 0x7f080281;

  public static final int shape_gray_979797_oval_6dp = 0x7f080282;

  public static final int shape_gray_979797_strok_24dp = 0x7f080283;

  public static final int shape_gray_979797_stroke_14dp = 0x7f080284;

  /**
   * The shape_gray_979797_ names at 0x281 to 0x284 precede shape_gray_9dp at 0x285, because after
   * the shared 9 the digit 7 sorts below d.
   */
  public static final int shape_gray_9dp = 0x7f080285;

  public static final int shape_gray_back = 0x7f080286;

  public static final int shape_gray_bebfc0_23dp = 0x7f080287;

  public static final int shape_gray_btn = 0x7f080288;

  public static final int shape_gray_c8c8c8_18dp = 0x7f080289;

  public static final int shape_gray_e0e0e0_12dp = 0x7f08028a;

  public static final int shape_gray_e9e9e9_5dp = 0x7f08028b;

  public static final int shape_gray_ebebeb_16dp = 0x7f08028c;

  public static final int shape_gray_f0f0f0_12dp = 0x7f08028d;

  public static final int shape_gray_f0f0f0_5dp = 0x7f08028e;

  public static final int shape_gray_f3f3f3_5dp = 0x7f08028f;

  public static final int shape_gray_f5f5f5_2dp = 0x7f080290;

  public static final int shape_gray_stroke_15dp = 0x7f080291;

  public static final int shape_gray_stroke_4dp = 0x7f080292;

  public static final int shape_gray_stroke_4dp1 = 0x7f080293;

  public static final int shape_gray_stroke_solid_15dp = 0x7f080294;

  public static final int shape_gray_tag = 0x7f080295;

  public static final int shape_gray_up = 0x7f080296;

  public static final int shape_green_00eada_18dp = 0x7f080297;

  public static final int shape_green_10dp = 0x7f080298;

  public static final int shape_green_18dp = 0x7f080299;

  public static final int shape_green_29d9cc_15dp = 0x7f08029a;

  public static final int shape_green_2ce6d9_16dp = 0x7f08029b;

  public static final int shape_green_2ce6d9_19dp = 0x7f08029c;

  public static final int shape_green_2ce6d9_23dp = 0x7f08029d;

  public static final int shape_green_2ce6d9_6dp = 0x7f08029e;

  public static final int shape_green_2dp = 0x7f08029f;

  public static final int shape_green_3dp = 0x7f0802a0;

  public static final int shape_green_4dp = 0x7f0802a1;

  public static final int shape_green_9dp = 0x7f0802a2;

  public static final int shape_green_abf5f1_23dp = 0x7f0802a3;

  public static final int shape_grey_15dp = 0x7f0802a4;

  public static final int shape_grey_line = 0x7f0802a5;

  public static final int shape_grey_radio = 0x7f0802a6;

  public static final int shape_grey_solid = 0x7f0802a7;

  public static final int shape_indicator_1dp = 0x7f0802a8;

  public static final int shape_invite_gray_19dp = 0x7f0802a9;

  public static final int shape_key_back = 0x7f0802aa;

  public static final int shape_key_preview = 0x7f0802ab;

  public static final int shape_left_bottom_10dp = 0x7f0802ac;

  public static final int shape_login_button = 0x7f0802ad;

  /**
   * The shape_orange_ sizes follow the same text order: 10dp 0x2ae, 13dp 0x2af, 15dp 0x2b0, 20dp
   * 0x2b1, 25dp 0x2b2, then 2dp 0x2b3, 4dp 0x2b4, 5dp 0x2b5 and 9dp 0x2b6.
   */
  public static final int shape_orange_10dp = 0x7f0802ae;

  public static final int shape_orange_13dp = 0x7f0802af;

  public static final int shape_orange_15dp = 0x7f0802b0;

  public static final int shape_orange_20dp = 0x7f0802b1;

  public static final int shape_orange_25dp = 0x7f0802b2;

  public static final int shape_orange_2dp = 0x7f0802b3;

  public static final int shape_orange_4dp = 0x7f0802b4;

  public static final int shape_orange_5dp = 0x7f0802b5;

  public static final int shape_orange_9dp = 0x7f0802b6;

  public static final int shape_orange_corner = 0x7f0802b7;

  public static final int shape_orange_ffd12d = 0x7f0802b8;

  public static final int shape_orange_gold = 0x7f0802b9;

  public static final int shape_orange_right_bottom_7dp = 0x7f0802ba;

  public static final int shape_orange_solid = 0x7f0802bb;

  public static final int shape_orange_standard_4dp = 0x7f0802bc;

  /**
   * shape_orange_strke_9dp, shape_orange_strock_4dp and the shape_orange_stroke_ names are used as
   * spelled. Their ids, 0x2bd to 0x2c3, follow letter order: strk before stro, then strock before
   * stroke.
   */
  public static final int shape_orange_strke_9dp = 0x7f0802bd;

  public static final int shape_orange_strock_4dp = 0x7f0802be;

  public static final int shape_orange_stroke_1dp = 0x7f0802bf;

  public static final int shape_orange_stroke_2dp = 0x7f0802c0;

  public static final int shape_orange_stroke_3dp = 0x7f0802c1;

  public static final int shape_orange_stroke_5dp = 0x7f0802c2;

  public static final int shape_orange_stroke_7dp = 0x7f0802c3;

  public static final int shape_oval_gray = 0x7f0802c4;

  public static final int shape_oval_red = 0x7f0802c5;

  public static final int shape_pad_login1 = 0x7f0802c6;

  public static final int shape_pad_login2 = 0x7f0802c7;

  public static final int shape_pad_pop_2dp = 0x7f0802c8;

  public static final int shape_pad_register1 = 0x7f0802c9;

  public static final int shape_pad_register2 = 0x7f0802ca;

  public static final int shape_pad_settings = 0x7f0802cb;

  public static final int shape_pad_store = 0x7f0802cc;

  public static final int shape_person_deadline = 0x7f0802cd;

  public static final int shape_person_recharge = 0x7f0802ce;

  public static final int shape_person_task = 0x7f0802cf;

  public static final int shape_pink_15dp = 0x7f0802d0;

  public static final int shape_pink_ff7db6_stroke_1dp = 0x7f0802d1;

  public static final int shape_purple_15dp = 0x7f0802d2;

  public static final int shape_purple_32324d_3dp = 0x7f0802d3;

  public static final int shape_purple_3c7e96_15dp = 0x7f0802d4;

  public static final int shape_purple_4f4f6e_stroke_14dp = 0x7f0802d5;

  public static final int shape_purple_555577_15dp = 0x7f0802d6;

  public static final int shape_purple_6578b5_30p_13dp = 0x7f0802d7;

  public static final int shape_purple_ece6ff_3dp = 0x7f0802d8;

  public static final int shape_purple_gradient_12dp = 0x7f0802d9;

  public static final int shape_purple_stroke_15dp = 0x7f0802da;

  public static final int shape_radio_12_5dp = 0x7f0802db;

  public static final int shape_recharge_back = 0x7f0802dc;

  public static final int shape_recharge_gray = 0x7f0802dd;

  public static final int shape_recharge_yellow = 0x7f0802de;

  public static final int shape_red_bottom_right_7dp = 0x7f0802df;

  public static final int shape_red_discount = 0x7f0802e0;

  public static final int shape_red_ff4545_2_6 = 0x7f0802e1;

  public static final int shape_red_ff4848_18dp = 0x7f0802e2;

  public static final int shape_red_lefttop_rightbottom_5dp = 0x7f0802e3;

  public static final int shape_right_gray_2dp = 0x7f0802e4;

  public static final int shape_ring_white_1dp = 0x7f0802e5;

  public static final int shape_running_orange = 0x7f0802e6;

  public static final int shape_search_back = 0x7f0802e7;

  public static final int shape_search_pad_edit = 0x7f0802e8;

  public static final int shape_store_btn = 0x7f0802e9;

  public static final int shape_stroke_12_5dp = 0x7f0802ea;

  public static final int shape_stroke_trasluent_3dp = 0x7f0802eb;

  public static final int shape_switch_thumb_default = 0x7f0802ec;

  public static final int shape_switch_thumb_open = 0x7f0802ed;

  public static final int shape_toast_back = 0x7f0802ee;

  public static final int shape_top_radio_gray_3dp = 0x7f0802ef;

  public static final int shape_white10p_bottom_leftright_radius_8dp = 0x7f0802f0;

  /**
   * shape_white_10dp through shape_white_7dp (0x2f1 to 0x2f7) place 10, 11, 15 and 18 before 3, 5
   * and 7, again because only the first differing character counts.
   */
  public static final int shape_white_10dp = 0x7f0802f1;

  public static final int shape_white_11dp = 0x7f0802f2;

  public static final int shape_white_15dp = 0x7f0802f3;

  public static final int shape_white_18dp = 0x7f0802f4;

  public static final int shape_white_3dp = 0x7f0802f5;

  public static final int shape_white_5dp = 0x7f0802f6;

  public static final int shape_white_7dp = 0x7f0802f7;

  public static final int shape_white_back_15dp = 0x7f0802f8;

  public static final int shape_white_black_4dp = 0x7f0802f9;

  public static final int shape_white_radio = 0x7f0802fa;

  public static final int shape_white_stroke = 0x7f0802fb;

  public static final int shape_white_stroke_12dp = 0x7f0802fc;

  public static final int shape_white_stroke_2dp = 0x7f0802fd;

  public static final int shape_yellow_15dp = 0x7f0802fe;

  public static final int shape_yellow_btn = 0x7f0802ff;

  public static final int shape_yellow_ffc200_18dp = 0x7f080300;

  /**
   * The five share_ names occupy 0x301 to 0x305 in letter order.
   */
  public static final int share_qq = 0x7f080301;

  public static final int share_receive = 0x7f080302;

  public static final int share_sina = 0x7f080303;

  public static final int share_wechat = 0x7f080304;

  public static final int share_wzone = 0x7f080305;

  public static final int shift_key = 0x7f080306;

  public static final int show_fps = 0x7f080307;

  public static final int show_fps1 = 0x7f080308;

  /**
   * Frame ids here do not follow frame numbers. smart_ui_loading_1 is 0x7f080309, frames 10, 11
   * and 12 take 0x30a to 0x30c, and only then does smart_ui_loading_2 appear at 0x30d. For frames
   * 2 to 9 the id is 0x7f08030b + k, so frame 9 is 0x7f080314; no single base-plus-k formula
   * covers all twelve frames.
   */
  public static final int smart_ui_loading_1 = 0x7f080309;

  public static final int smart_ui_loading_10 = 0x7f08030a;

  public static final int smart_ui_loading_11 = 0x7f08030b;

  public static final int smart_ui_loading_12 = 0x7f08030c;

  public static final int smart_ui_loading_2 = 0x7f08030d;

  public static final int smart_ui_loading_3 = 0x7f08030e;

  public static final int smart_ui_loading_4 = 0x7f08030f;

  public static final int smart_ui_loading_5 = 0x7f080310;

  public static final int smart_ui_loading_6 = 0x7f080311;

  public static final int smart_ui_loading_7 = 0x7f080312;

  public static final int smart_ui_loading_8 = 0x7f080313;

  public static final int smart_ui_loading_9 = 0x7f080314;

  /**
   * smart_ui_loading_animation at 0x7f080315 comes after every numbered frame, because the letter
   * a sorts above all digits. This is the reverse of anygame_load_animation, whose name diverges
   * from its frames earlier.
   */
  public static final int smart_ui_loading_animation = 0x7f080315;

  public static final int smart_ui_pullable_layout_indicate_arrow = 0x7f080316;

  public static final int space_land = 0x7f080317;

  public static final int spinner_style = 0x7f080318;

  public static final int ss = 0x7f080319;

  /**
   * standby, standby1 and standby_check take 0x31a, 0x31b and 0x31c: bare name, then digit suffix,
   * then underscore form.
   */
  public static final int standby = 0x7f08031a;

  public static final int standby1 = 0x7f08031b;

  public static final int standby_check = 0x7f08031c;

  /**
   * The start_ names fill 14 consecutive ids, from start_attention at 0x31d to start_title at
   * 0x32a.
   */
  public static final int start_attention = 0x7f08031d;

  public static final int start_button = 0x7f08031e;

  public static final int start_close = 0x7f08031f;

  public static final int start_fail = 0x7f080320;

  public static final int start_go_down = 0x7f080321;

  public static final int start_goback = 0x7f080322;

  public static final int start_goto = 0x7f080323;

  public static final int start_img = 0x7f080324;

  public static final int start_page = 0x7f080325;

  public static final int start_play_btn = 0x7f080326;

  public static final int start_select = 0x7f080327;

  public static final int start_slogan = 0x7f080328;

  public static final int start_success = 0x7f080329;

  public static final int start_title = 0x7f08032a;

  public static final int subscribe = 0x7f08032b;

  public static final int suggest_collect = 0x7f08032c;

  /**
   * switch_window and switch_window1 are adjacent, at 0x32d and 0x32e.
   */
  public static final int switch_window = 0x7f08032d;

  public static final int switch_window1 = 0x7f08032e;

  public static final int task_back = 0x7f08032f;

  public static final int task_help = 0x7f080330;

  public static final int tcaptcha_white_bg = 0x7f080331;

  public static final int text_rocker = 0x7f080332;

  public static final int timer = 0x7f080333;

  public static final int to_top = 0x7f080334;

  /**
   * tooltip_frame_dark and tooltip_frame_light take 0x335 and 0x336, in the letter order d, l.
   */
  public static final int tooltip_frame_dark = 0x7f080335;

  public static final int tooltip_frame_light = 0x7f080336;

  public static final int touch_model = 0x7f080337;

  public static final int touch_model1 = 0x7f080338;

  public static final int touch_model_guide = 0x7f080339;

  /**
   * The ucrop_ names take 22 consecutive ids, from 0x7f08033a to 0x7f08034f.
   */
  public static final int ucrop_crop = 0x7f08033a;

  public static final int ucrop_gif_bg = 0x7f08033b;

  public static final int ucrop_ic_angle = 0x7f08033c;

  public static final int ucrop_ic_crop = 0x7f08033d;

  /**
   * Each ucrop_ic_ icon and its _unselected form are adjacent, for example ucrop_ic_crop at 0x33d
   * and ucrop_ic_crop_unselected at 0x33e.
   */
  public static final int ucrop_ic_crop_unselected = 0x7f08033e;

  public static final int ucrop_ic_cross = 0x7f08033f;

  public static final int ucrop_ic_default_video = 0x7f080340;

  public static final int ucrop_ic_done = 0x7f080341;

  public static final int ucrop_ic_next = 0x7f080342;

  public static final int ucrop_ic_reset = 0x7f080343;

  public static final int ucrop_ic_rotate = 0x7f080344;

  public static final int ucrop_ic_rotate_unselected = 0x7f080345;

  public static final int ucrop_ic_scale = 0x7f080346;

  public static final int ucrop_ic_scale_unselected = 0x7f080347;

  public static final int ucrop_oval_true = 0x7f080348;

  public static final int ucrop_rotate = 0x7f080349;

  public static final int ucrop_scale = 0x7f08034a;

  public static final int ucrop_shadow_upside = 0x7f08034b;

  public static final int ucrop_vector_ic_crop = 0x7f08034c;

  public static final int ucrop_vector_loader = 0x7f08034d;

  public static final int ucrop_vector_loader_animated = 0x7f08034e;

  public static final int ucrop_wrapper_controls_shape = 0x7f08034f;

  /**
   * up and up_press (0x350 and 0x351) come before update_img (0x352) and the upper_ names, because
   * the underscore after up sorts below the letter d.
   */
  public static final int up = 0x7f080350;

  public static final int up_press = 0x7f080351;

  public static final int update_img = 0x7f080352;

  public static final int upper_land = 0x7f080353;

  public static final int upper_port = 0x7f080354;

  public static final int use_people = 0x7f080355;

  public static final int use_people1 = 0x7f080356;

  public static final int user = 0x7f080357;

  public static final int user_recall = 0x7f080358;

  /**
   * The vip1_ through vip4_ names (0x359 to 0x360) precede vip_center_back at 0x361, because
   * digits sort below the underscore.
   */
  public static final int vip1_rights2_locked = 0x7f080359;

  public static final int vip1_rights2_unlocked = 0x7f08035a;

  public static final int vip1_rights_locked = 0x7f08035b;

  public static final int vip1_rights_unlocked = 0x7f08035c;

  public static final int vip2_rights2_locked = 0x7f08035d;

  public static final int vip2_rights2_unlocked = 0x7f08035e;

  public static final int vip4_right_locked = 0x7f08035f;

  public static final int vip4_right_unlocked = 0x7f080360;

  public static final int vip_center_back = 0x7f080361;

  public static final int vip_center_l = 0x7f080362;

  public static final int vip_center_pink_arrow = 0x7f080363;

  public static final int vip_center_time_back = 0x7f080364;

  public static final int vip_grow_detail = 0x7f080365;

  /**
   * vip_quality_rights_locked and its unlocked partner are adjacent, at 0x366 and 0x367; locked
   * sorts first because l comes before u.
   */
  public static final int vip_quality_rights_locked = 0x7f080366;

  public static final int vip_quality_rights_unlocked = 0x7f080367;

  public static final int vip_rights_wait = 0x7f080368;

  public static final int vip_seekbar_head = 0x7f080369;

  public static final int wallet = 0x7f08036a;

  public static final int white_arrow = 0x7f08036b;

  public static final int white_fork = 0x7f08036c;

  public static final int white_right = 0x7f08036d;

  public static final int white_stroke_pic = 0x7f08036e;

  public static final int wx = 0x7f08036f;

  public static final int wx1 = 0x7f080370;

  public static final int wxzh = 0x7f080371;

  public static final int x = 0x7f080372;

  public static final int x1 = 0x7f080373;

  public static final int xxh = 0x7f080374;

  public static final int y = 0x7f080375;

  public static final int yxk = 0x7f080376;

  public static final int yxk_1 = 0x7f080377;

  public static final int yzm = 0x7f080378;

  /**
   * Last and largest value, 0x7f080379, or 2131231609 in decimal. To map a decimal id from a log
   * back to a name, subtract 2131230720 and read the result in hex. For example, 2131231609 -
   * 2131230720 = 889 = 0x379, which is this field, and 2131230817 gives 97 = 0x61, which is
   * anygame_loading_1.
   */
  public static final int zzyx = 0x7f080379;

  /**
   * Private and empty, so no instance can be made, even from elsewhere in the package. Together
   * with the final class, this leaves the static constants as the only way to use the type.
   */
  private R$drawable() {
  }
}
