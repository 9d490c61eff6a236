/*
 * Maps names to fixed int identifiers, held as public static final fields in two groups on a final
 * class that cannot be instantiated. The first group gets its values from inline initializers, so
 * each field is a compile-time constant: javac copies its value into any class that reads it, and
 * reading it does not trigger initialization of this class. The second group is declared blank and
 * assigned in the static initializer at the end, so those fields are ordinary static finals that
 * callers read at run time once this class has initialized. Within each group, values rise in the
 * text order of the names, and the second group's values fill several gaps left in the first
 * group's numbering.
 */
package app.resources;

/**
 * Holds no instance state, and every member is static, so callers only ever write
 * ResourceIds.name. Changing a value in the inline group reaches callers only when they are
 * recompiled, because they hold a copied literal. Changing a value in the static block reaches
 * callers on the next class load without recompiling them. Two names given the same value could
 * not be told apart by any code that compares ids, so a new name needs a value that no field here
 * already uses.
 */
public final class ResourceIds {
    /**
     * From here to abc_vector_test the values run without a gap, one per name in text order:
     * 2131230726 here, 2131230727 on the next line, up to 2131230809 for abc_vector_test, which is
     * 84 names and 84 consecutive values. A name added inside this run has no free value in
     * between.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
    public static final int abc_action_bar_item_background_material = 2131230727;
    public static final int abc_btn_borderless_material = 2131230728;
    public static final int abc_btn_check_material = 2131230729;
    /**
     * The numeric suffixes sort as text, not as numbers, and each name gets the next value in that
     * order. Here the 000 name takes 2131230730 and the 015 name takes 2131230731.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
    public static final int abc_btn_colored_material = 2131230732;
    public static final int abc_btn_default_mtrl_shape = 2131230733;
    public static final int abc_btn_radio_material = 2131230734;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
    public static final int abc_cab_background_internal_bg = 2131230739;
    public static final int abc_cab_background_top_material = 2131230740;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
    public static final int abc_control_background_material = 2131230742;
    public static final int abc_dialog_material_background = 2131230743;
    public static final int abc_edit_text_material = 2131230744;
    public static final int abc_ic_ab_back_material = 2131230745;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
    public static final int abc_ic_clear_material = 2131230747;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
    public static final int abc_ic_go_search_api_material = 2131230749;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
    public static final int abc_ic_menu_overflow_material = 2131230752;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
    public static final int abc_ic_search_api_material = 2131230756;
    public static final int abc_ic_star_black_16dp = 2131230757;
    public static final int abc_ic_star_black_36dp = 2131230758;
    public static final int abc_ic_star_black_48dp = 2131230759;
    public static final int abc_ic_star_half_black_16dp = 2131230760;
    public static final int abc_ic_star_half_black_36dp = 2131230761;
    public static final int abc_ic_star_half_black_48dp = 2131230762;
    public static final int abc_ic_voice_search_api_material = 2131230763;
    public static final int abc_item_background_holo_dark = 2131230764;
    public static final int abc_item_background_holo_light = 2131230765;
    public static final int abc_list_divider_material = 2131230766;
    public static final int abc_list_divider_mtrl_alpha = 2131230767;
    public static final int abc_list_focused_holo = 2131230768;
    public static final int abc_list_longpressed_holo = 2131230769;
    public static final int abc_list_pressed_holo_dark = 2131230770;
    public static final int abc_list_pressed_holo_light = 2131230771;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230772;
    public static final int abc_list_selector_background_transition_holo_light = 2131230773;
    public static final int abc_list_selector_disabled_holo_dark = 2131230774;
    public static final int abc_list_selector_disabled_holo_light = 2131230775;
    public static final int abc_list_selector_holo_dark = 2131230776;
    public static final int abc_list_selector_holo_light = 2131230777;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
    public static final int abc_popup_background_mtrl_mult = 2131230779;
    public static final int abc_ratingbar_indicator_material = 2131230780;
    public static final int abc_ratingbar_material = 2131230781;
    public static final int abc_ratingbar_small_material = 2131230782;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
    public static final int abc_seekbar_thumb_material = 2131230788;
    public static final int abc_seekbar_tick_mark_material = 2131230789;
    public static final int abc_seekbar_track_material = 2131230790;
    public static final int abc_spinner_mtrl_am_alpha = 2131230791;
    public static final int abc_spinner_textfield_background_material = 2131230792;
    public static final int abc_switch_thumb_material = 2131230793;
    public static final int abc_switch_track_mtrl_alpha = 2131230794;
    public static final int abc_tab_indicator_material = 2131230795;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
    public static final int abc_text_cursor_material = 2131230797;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230799;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
    public static final int abc_textfield_default_mtrl_alpha = 2131230805;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_material = 2131230808;
    public static final int abc_vector_test = 2131230809;
    /**
     * The value jumps by three from abc_vector_test (2131230809) to 2131230812. Neither 2131230810
     * nor 2131230811 is held by any field in either group.
     */
    public static final int accounts_show = 2131230812;
    /**
     * The animation id and its five loading frames run without a gap from 2131230816 to
     * 2131230821. Frame n is anygame_loading_1 plus n minus 1 only because the single-digit names
     * sort the same way as their numbers. The next value, 2131230822, belongs to arrow_expand in
     * the static block.
     */
    public static final int anygame_load_animation = 2131230816;
    public static final int anygame_loading_1 = 2131230817;
    public static final int anygame_loading_2 = 2131230818;
    public static final int anygame_loading_3 = 2131230819;
    public static final int anygame_loading_4 = 2131230820;
    public static final int anygame_loading_5 = 2131230821;
    /**
     * The arrow names are split across the two groups but keep one text-ordered sequence:
     * arrow_expand 2131230822 (static block), arrow_game 2131230823 (here), arrow_rocker
     * 2131230825 (here), arrow_shrink 2131230826 (static block).
     */
    public static final int arrow_game = 2131230823;
    public static final int arrow_rocker = 2131230825;
    public static final int avd_hide_password = 2131230827;
    public static final int avd_show_password = 2131230828;
    /**
     * Each direction has a plain and a _press name on adjacent values. The gaps in this run belong
     * to the static block: btn_mouse_model is 2131230843, between btn_left_press (842) and
     * btn_right (844). Likewise, btn_touch_model is 2131230846, between btn_right_press (845) and
     * btn_up (847).
     */
    public static final int btn_down = 2131230839;
    public static final int btn_down_press = 2131230840;
    public static final int btn_left = 2131230841;
    public static final int btn_left_press = 2131230842;
    public static final int btn_right = 2131230844;
    public static final int btn_right_press = 2131230845;
    public static final int btn_up = 2131230847;
    public static final int btn_up_press = 2131230848;
    /**
     * A name ending in 1 sorts directly after its base name, so it takes the next value: check is
     * 2131230854 and check1 is 2131230855. The same holds for go_back / go_back1 / go_back2 and
     * the other numbered pairs below. cannot_restart (2131230853, static block) sorts just before
     * check and takes the value below it.
     */
    public static final int check = 2131230854;
    public static final int check1 = 2131230855;
    public static final int close_2 = 2131230859;
    public static final int close_dialog = 2131230860;
    public static final int close_key_select = 2131230862;
    public static final int copy = 2131230864;
    public static final int creative_template_default = 2131230865;
    public static final int deletepng = 2131230870;
    public static final int design_bottom_navigation_item_background = 2131230871;
    public static final int design_fab_background = 2131230872;
    public static final int design_ic_visibility = 2131230873;
    public static final int design_ic_visibility_off = 2131230874;
    public static final int design_password_eye = 2131230875;
    public static final int design_snackbar_background = 2131230876;
    public static final int direct_btn = 2131230878;
    public static final int down = 2131230881;
    public static final int down_arrow = 2131230882;
    public static final int down_press = 2131230883;
    public static final int edit = 2131230884;
    public static final int enter_land = 2131230889;
    public static final int enter_land_new = 2131230890;
    public static final int float_close = 2131230895;
    public static final int float_set = 2131230897;
    public static final int float_settings = 2131230898;
    public static final int fx1 = 2131230901;
    /**
     * The three go_back names take 2131230911 to 2131230913 in order. A caller that picks one by
     * index can add the index to go_back's value only while the three values stay consecutive.
     */
    public static final int go_back = 2131230911;
    public static final int go_back1 = 2131230912;
    public static final int go_back2 = 2131230913;
    public static final int hide_fps = 2131230924;
    public static final int hide_fps1 = 2131230925;
    public static final int ic_mtrl_chip_checked_black = 2131230928;
    public static final int ic_mtrl_chip_checked_circle = 2131230929;
    public static final int ic_mtrl_chip_close_circle = 2131230930;
    public static final int key_back = 2131230938;
    public static final int key_delete = 2131230939;
    public static final int key_delete_new = 2131230940;
    public static final int key_special = 2131230943;
    public static final int keyboard_hide = 2131230945;
    public static final int keyboard_pic = 2131230946;
    public static final int keyboard_show = 2131230947;
    public static final int last_one = 2131230950;
    public static final int left = 2131230951;
    public static final int left_press = 2131230952;
    public static final int load_animotion = 2131230954;
    public static final int load_background = 2131230955;
    public static final int loading_game = 2131230957;
    public static final int menu = 2131230968;
    public static final int menu_press = 2131230969;
    /**
     * This is the only mouse_ name in the inline group. Its neighbours sit in the static block:
     * mouse_mode_left_new is 2131230977 and mouse_mode_move is 2131230979, on either side of this
     * 2131230978. Moving a field from one group to the other changes whether it is a compile-time
     * constant, so its value has to stay the same when it moves.
     */
    public static final int mouse_mode_left_new1 = 2131230978;
    public static final int mtrl_snackbar_background = 2131230990;
    public static final int mtrl_tabs_default_indicator = 2131230991;
    public static final int my_create = 2131230992;
    public static final int my_create1 = 2131230993;
    public static final int my_create_default = 2131230994;
    public static final int my_upload_default = 2131230996;
    public static final int navigation_empty_icon = 2131230997;
    public static final int new_swipe_back = 2131230998;
    public static final int next_one = 2131231004;
    /**
     * The notification names form another gapless run, 2131231011 through 2131231022: twelve names
     * on twelve consecutive values, ending at notify_panel_notification_icon_bg.
     */
    public static final int notification_action_background = 2131231011;
    public static final int notification_bg = 2131231012;
    public static final int notification_bg_low = 2131231013;
    public static final int notification_bg_low_normal = 2131231014;
    public static final int notification_bg_low_pressed = 2131231015;
    public static final int notification_bg_normal = 2131231016;
    public static final int notification_bg_normal_pressed = 2131231017;
    public static final int notification_icon_background = 2131231018;
    public static final int notification_template_icon_bg = 2131231019;
    public static final int notification_template_icon_low_bg = 2131231020;
    public static final int notification_tile_bg = 2131231021;
    public static final int notify_panel_notification_icon_bg = 2131231022;
    public static final int official_pic = 2131231023;
    /**
     * oval (2131231027) and oval_white (2131231030) bracket oval_button (1028) and
     * oval_button_press (1029), which are assigned in the static block.
     */
    public static final int oval = 2131231027;
    public static final int oval_white = 2131231030;
    public static final int pad_close_recharge = 2131231039;
    /**
     * The numbering jumps from pause_press (2131231079) to point_left (2131231176). No field in
     * either group takes a value in between.
     */
    public static final int paths = 2131231077;
    public static final int pause = 2131231078;
    public static final int pause_press = 2131231079;
    public static final int point_left = 2131231176;
    public static final int point_model = 2131231177;
    public static final int point_model1 = 2131231178;
    public static final int point_move = 2131231179;
    public static final int point_right = 2131231180;
    public static final int point_scroll = 2131231181;
    public static final int preview_back = 2131231182;
    public static final int progress_increase = 2131231184;
    public static final int progress_reduce = 2131231185;
    public static final int quit_game = 2131231193;
    public static final int quit_game1 = 2131231194;
    public static final int recommend_template_default = 2131231196;
    public static final int reconnect = 2131231197;
    public static final int reconnect1 = 2131231198;
    public static final int recover_pic = 2131231201;
    public static final int recover_refresh = 2131231202;
    public static final int recover_restart = 2131231203;
    public static final int refreshing = 2131231204;
    public static final int restart_game = 2131231208;
    public static final int restart_game1 = 2131231209;
    public static final int return_pic = 2131231210;
    public static final int right = 2131231211;
    public static final int right_press = 2131231212;
    /**
     * ring22 and ring22_press take 2131231215 and 2131231216, and selector_ring22 takes
     * 2131231300. Related names are not kept numerically close unless their text order puts them
     * together.
     */
    public static final int ring1 = 2131231213;
    public static final int ring2 = 2131231214;
    public static final int ring22 = 2131231215;
    public static final int ring22_press = 2131231216;
    /**
     * run_goto (2131231224) follows route_guide3_1 (2131231223, static block) directly. The rocker
     * names from the static block take 2131231219 to 2131231222, just before it.
     */
    public static final int run_goto = 2131231224;
    public static final int run_tag = 2131231225;
    public static final int search = 2131231231;
    public static final int search_default = 2131231232;
    public static final int seekbar_bg = 2131231233;
    public static final int select_quality = 2131231236;
    public static final int select_text_color = 2131231237;
    /**
     * The selector values are not contiguous. Several of the gaps hold static-block selectors in
     * the same text order. For example, selector_hide_fps, selector_key_enter and
     * selector_key_gray take 2131231251 to 2131231253, right before selector_key_mode at
     * 2131231254. selector_mouse_none takes 2131231265, between selector_mouse_left (1264) and
     * selector_mouse_right (1266).
     */
    public static final int selector_button1 = 2131231239;
    public static final int selector_create_key_back = 2131231241;
    public static final int selector_create_template = 2131231242;
    public static final int selector_down = 2131231245;
    public static final int selector_gold_color = 2131231248;
    public static final int selector_key_mode = 2131231254;
    public static final int selector_key_upper = 2131231255;
    public static final int selector_keyback_new = 2131231256;
    public static final int selector_keyboard = 2131231257;
    public static final int selector_left = 2131231258;
    public static final int selector_menu = 2131231262;
    public static final int selector_money_color = 2131231263;
    public static final int selector_mouse_left = 2131231264;
    public static final int selector_mouse_right = 2131231266;
    public static final int selector_my_create_checkbox = 2131231268;
    public static final int selector_notice = 2131231271;
    public static final int selector_oval_button = 2131231272;
    public static final int selector_pad_recharge = 2131231278;
    public static final int selector_pause = 2131231286;
    public static final int selector_quit_game = 2131231290;
    public static final int selector_radiobutton_right_drawable = 2131231291;
    public static final int selector_recharge_color = 2131231293;
    public static final int selector_recharge_stroke = 2131231295;
    public static final int selector_reconnect = 2131231296;
    public static final int selector_restart_game = 2131231298;
    public static final int selector_right = 2131231299;
    public static final int selector_ring22 = 2131231300;
    public static final int selector_standby = 2131231305;
    public static final int selector_switch_thumb = 2131231310;
    public static final int selector_switch_track = 2131231311;
    public static final int selector_switch_window = 2131231312;
    public static final int selector_template_item_back = 2131231314;
    public static final int selector_text_click = 2131231315;
    public static final int selector_text_press = 2131231317;
    public static final int selector_up = 2131231319;
    public static final int selector_use_people = 2131231320;
    public static final int set_pic = 2131231322;
    /**
     * Digits and letters inside these names sort by character. shape_blue_00a4f7_18dp (static
     * block, 2131231335) comes before shape_blue_3dp (2131231338) because '0' sorts before '3'.
     * The value order therefore cannot be inferred from the size or colour digits in a name.
     */
    public static final int shape_black_10dp = 2131231327;
    public static final int shape_black_202020_5dp = 2131231329;
    public static final int shape_black_4dp = 2131231330;
    public static final int shape_black_50p_5dp = 2131231331;
    public static final int shape_black_60p_8dp = 2131231332;
    public static final int shape_blue_3dp = 2131231338;
    public static final int shape_blue_gradient_15dp = 2131231339;
    public static final int shape_bottom_right_10dp = 2131231342;
    public static final int shape_dash_line = 2131231346;
    public static final int shape_edit_dialog_cursor = 2131231347;
    public static final int shape_edit_pop_background = 2131231348;
    public static final int shape_gray_15dp = 2131231353;
    public static final int shape_gray_979797_oval_12dp = 2131231361;
    public static final int shape_gray_979797_oval_6dp = 2131231362;
    public static final int shape_gray_979797_strok_24dp = 2131231363;
    public static final int shape_gray_979797_stroke_14dp = 2131231364;
    public static final int shape_gray_stroke_15dp = 2131231377;
    public static final int shape_gray_stroke_solid_15dp = 2131231380;
    public static final int shape_green_3dp = 2131231392;
    public static final int shape_indicator_1dp = 2131231400;
    public static final int shape_key_back = 2131231402;
    public static final int shape_key_preview = 2131231403;
    public static final int shape_left_bottom_10dp = 2131231404;
    public static final int shape_orange_4dp = 2131231412;
    public static final int shape_orange_5dp = 2131231413;
    public static final int shape_pad_pop_2dp = 2131231432;
    public static final int shape_pink_15dp = 2131231440;
    public static final int shape_purple_15dp = 2131231442;
    public static final int shape_purple_32324d_3dp = 2131231443;
    public static final int shape_purple_3c7e96_15dp = 2131231444;
    public static final int shape_purple_555577_15dp = 2131231446;
    public static final int shape_purple_6578b5_30p_13dp = 2131231447;
    public static final int shape_purple_stroke_15dp = 2131231450;
    public static final int shape_ring_white_1dp = 2131231461;
    public static final int shape_search_back = 2131231463;
    public static final int shape_switch_thumb_default = 2131231468;
    public static final int shape_switch_thumb_open = 2131231469;
    public static final int shape_toast_back = 2131231470;
    public static final int shape_white10p_bottom_leftright_radius_8dp = 2131231472;
    public static final int shape_white_10dp = 2131231473;
    public static final int shape_white_15dp = 2131231475;
    public static final int shape_white_18dp = 2131231476;
    public static final int shape_white_stroke = 2131231483;
    public static final int shape_white_stroke_12dp = 2131231484;
    public static final int shape_white_stroke_2dp = 2131231485;
    public static final int shape_yellow_15dp = 2131231486;
    public static final int shift_key = 2131231494;
    public static final int show_fps = 2131231495;
    public static final int show_fps1 = 2131231496;
    /**
     * Text order puts _10, _11 and _12 directly after _1: smart_ui_loading_1 is 2131231497, _10 is
     * 2131231498, and _2 only comes at 2131231501. Frame n is therefore not _1 plus n minus 1
     * (frame 2 is four above frame 1, not one). Code that steps through the frames needs the names
     * in an explicit order rather than offsets from the first value.
     */
    public static final int smart_ui_loading_1 = 2131231497;
    public static final int smart_ui_loading_10 = 2131231498;
    public static final int smart_ui_loading_11 = 2131231499;
    public static final int smart_ui_loading_12 = 2131231500;
    public static final int smart_ui_loading_2 = 2131231501;
    public static final int smart_ui_loading_3 = 2131231502;
    public static final int smart_ui_loading_4 = 2131231503;
    public static final int smart_ui_loading_5 = 2131231504;
    public static final int smart_ui_loading_6 = 2131231505;
    public static final int smart_ui_loading_7 = 2131231506;
    public static final int smart_ui_loading_8 = 2131231507;
    public static final int smart_ui_loading_9 = 2131231508;
    public static final int smart_ui_pullable_layout_indicate_arrow = 2131231510;
    public static final int space_land = 2131231511;
    /**
     * standby, standby1 and standby_check take 2131231514 to 2131231516. The _check name sorts
     * after the 1 suffix because '1' comes before '_' in character order.
     */
    public static final int standby = 2131231514;
    public static final int standby1 = 2131231515;
    public static final int standby_check = 2131231516;
    public static final int switch_window = 2131231533;
    public static final int switch_window1 = 2131231534;
    public static final int text_rocker = 2131231538;
    public static final int timer = 2131231539;
    public static final int tooltip_frame_dark = 2131231541;
    public static final int tooltip_frame_light = 2131231542;
    public static final int touch_model = 2131231543;
    public static final int touch_model1 = 2131231544;
    public static final int touch_model_guide = 2131231545;
    public static final int up = 2131231568;
    public static final int up_press = 2131231569;
    public static final int upper_port = 2131231572;
    public static final int white_fork = 2131231596;
    /**
     * This is the highest value in the inline group. The static block's highest is use_people1 at
     * 2131231574, so no field here holds a value above 2131231603. Every value is positive and
     * well inside the int range.
     */
    public static final int x1 = 2131231603;

    /**
     * The only constructor is private and empty, so no other class can create an instance. Because
     * the class is final, no subclass can call it either.
     */
    private ResourceIds() {
    }

    /**
     * These fields have no initializer, so each must be assigned exactly once in the static block
     * below, or compilation fails. Since they are not constant variables, javac does not copy
     * their values into callers. Callers read them at run time, the first read initializes this
     * class, and they cannot be used as switch case labels or annotation values.
     */
    public static final int arrow_expand;
    public static final int arrow_shrink;
    public static final int btn_mouse_model;
    public static final int btn_touch_model;
    public static final int button_new;
    public static final int button_new1;
    public static final int cannot_restart;
    public static final int define_guide;
    public static final int edit_template_down;
    public static final int edit_template_up;
    public static final int float_oval;
    public static final int handle_guide1;
    public static final int lower_land;
    public static final int mouse_left_new;
    public static final int mouse_left_new1;
    public static final int mouse_middle_new;
    public static final int mouse_middle_new1;
    public static final int mouse_mode_left;
    public static final int mouse_mode_left1;
    public static final int mouse_mode_left_new;
    public static final int mouse_mode_move;
    public static final int mouse_mode_right;
    public static final int mouse_mode_right1;
    public static final int mouse_none;
    public static final int mouse_none_press;
    public static final int mouse_right_new;
    public static final int mouse_right_new1;
    public static final int mouse_scroll_down;
    public static final int mouse_scroll_down1;
    public static final int mouse_scroll_up;
    public static final int mouse_scroll_up1;
    public static final int oval_button;
    public static final int oval_button_press;
    public static final int recover_guide1;
    public static final int recover_guide2;
    public static final int rocker;
    public static final int rocker_arrow;
    public static final int rocker_back;
    public static final int rocker_wasd;
    public static final int route_guide3_1;
    public static final int selector_hide_fps;
    public static final int selector_key_enter;
    public static final int selector_key_gray;
    public static final int selector_mouse_none;
    public static final int selector_normal_button;
    public static final int selector_point_model;
    public static final int selector_show_fps;
    public static final int selector_touch_model;
    public static final int shape_blue_00a4f7_18dp;
    public static final int shape_blue_stoke_solid_15dp;
    public static final int shape_gray_c8c8c8_18dp;
    public static final int shape_green_00eada_18dp;
    public static final int shape_purple_4f4f6e_stroke_14dp;
    public static final int shape_red_ff4848_18dp;
    public static final int shape_yellow_ffc200_18dp;
    public static final int upper_land;
    public static final int use_people;
    public static final int use_people1;

    static {
        // The assignments run once, in the order they appear, when the class is initialized. Every
        // blank final above has exactly one assignment here, which Java requires of a static final
        // without an initializer. Reordering the lines changes nothing, because no assignment
        // reads another field.
        arrow_expand = 2131230822;
        arrow_shrink = 2131230826;
        btn_mouse_model = 2131230843;
        btn_touch_model = 2131230846;
        button_new = 2131230850;
        button_new1 = 2131230851;
        cannot_restart = 2131230853;
        define_guide = 2131230869;
        edit_template_down = 2131230886;
        edit_template_up = 2131230887;
        float_oval = 2131230896;
        handle_guide1 = 2131230920;
        // lower_land (2131230960) and upper_land (2131231571) are far apart because the values
        // follow the names' text order, not any pairing between them.
        lower_land = 2131230960;
        mouse_left_new = 2131230971;
        mouse_left_new1 = 2131230972;
        mouse_middle_new = 2131230973;
        mouse_middle_new1 = 2131230974;
        mouse_mode_left = 2131230975;
        mouse_mode_left1 = 2131230976;
        mouse_mode_left_new = 2131230977;
        mouse_mode_move = 2131230979;
        mouse_mode_right = 2131230980;
        mouse_mode_right1 = 2131230981;
        mouse_none = 2131230982;
        mouse_none_press = 2131230983;
        mouse_right_new = 2131230984;
        mouse_right_new1 = 2131230985;
        // The mouse_ names here cover 2131230971 to 2131230989 with one hole at 2131230978. That
        // value is held by mouse_mode_left_new1 in the inline group, so the combined sequence
        // across both groups has no gap.
        mouse_scroll_down = 2131230986;
        mouse_scroll_down1 = 2131230987;
        mouse_scroll_up = 2131230988;
        mouse_scroll_up1 = 2131230989;
        oval_button = 2131231028;
        oval_button_press = 2131231029;
        recover_guide1 = 2131231199;
        recover_guide2 = 2131231200;
        // rocker, rocker_arrow, rocker_back, rocker_wasd and route_guide3_1 take the five
        // consecutive values 2131231219 to 2131231223. The next value, 2131231224, belongs to
        // run_goto in the inline group.
        rocker = 2131231219;
        rocker_arrow = 2131231220;
        rocker_back = 2131231221;
        rocker_wasd = 2131231222;
        route_guide3_1 = 2131231223;
        selector_hide_fps = 2131231251;
        selector_key_enter = 2131231252;
        selector_key_gray = 2131231253;
        selector_mouse_none = 2131231265;
        selector_normal_button = 2131231270;
        selector_point_model = 2131231289;
        selector_show_fps = 2131231304;
        selector_touch_model = 2131231318;
        // This sits three below shape_blue_3dp (2131231338) in the inline group. It keeps its
        // place in the shared text order even though it is assigned here instead of inline.
        shape_blue_00a4f7_18dp = 2131231335;
        shape_blue_stoke_solid_15dp = 2131231341;
        shape_gray_c8c8c8_18dp = 2131231369;
        shape_green_00eada_18dp = 2131231383;
        shape_purple_4f4f6e_stroke_14dp = 2131231445;
        shape_red_ff4848_18dp = 2131231458;
        shape_yellow_ffc200_18dp = 2131231488;
        // upper_land is 2131231571, one below upper_port (2131231572) in the inline group.
        // use_people and use_people1 follow at 2131231573 and 2131231574, which are the highest
        // values this block assigns.
        upper_land = 2131231571;
        use_people = 2131231573;
        use_people1 = 2131231574;
    }
}
