/*
 * Mirrors layout resource ids from R.layout under identical names, so code in app.resources can
 * inflate layouts through LayoutIds without importing R. Each field only copies an int id. The
 * constants are grouped by prefix: activity, content, dialog, fragment, item, layout, pop and tab.
 * The list is kept in alphabetical order. Because ids are plain ints, the compiler cannot tell a
 * layout id from any other resource id.
 */
package app.resources;

import com.evsalix.app.R;

/**
 * 布局资源ID
 */
public final class LayoutIds {

    /**
     * Each entry maps to the layout file of the same name. Renaming or deleting that file removes
     * the R.layout field and stops this class compiling, so rename both together.
     */
    public static final int activity_custom_template = R.layout.activity_custom_template;
    public static final int activity_lib_protocal = R.layout.activity_lib_protocal;
    public static final int activity_notice = R.layout.activity_notice;
    public static final int activity_tcpclient = R.layout.activity_tcpclient;
    public static final int activity_template_search = R.layout.activity_template_search;
    /**
     * content_handle_layout and content_handle_layout2 are separate files with separate ids. Each
     * constant refers only to its own file.
     */
    public static final int content_handle_layout = R.layout.content_handle_layout;
    public static final int content_handle_layout2 = R.layout.content_handle_layout2;
    /**
     * Alphabetical order makes a missing or duplicate dialog entry easy to spot.
     */
    public static final int dialog_copy = R.layout.dialog_copy;
    public static final int dialog_custom = R.layout.dialog_custom;
    public static final int dialog_has_title = R.layout.dialog_has_title;
    public static final int dialog_load_layout = R.layout.dialog_load_layout;
    public static final int dialog_notice = R.layout.dialog_notice;
    public static final int dialog_pad_recharge = R.layout.dialog_pad_recharge;
    public static final int dialog_recharge = R.layout.dialog_recharge;
    public static final int dialog_recover = R.layout.dialog_recover;
    public static final int dialog_route_exchange = R.layout.dialog_route_exchange;
    public static final int dialog_standby = R.layout.dialog_standby;
    public static final int dialog_template_save = R.layout.dialog_template_save;
    public static final int dialog_upload_recover = R.layout.dialog_upload_recover;
    public static final int fragment_creative_template = R.layout.fragment_creative_template;
    public static final int fragment_my = R.layout.fragment_my;
    public static final int fragment_my_create = R.layout.fragment_my_create;
    public static final int fragment_my_upload = R.layout.fragment_my_upload;
    public static final int fragment_recommend_template = R.layout.fragment_recommend_template;
    public static final int fragment_template_square = R.layout.fragment_template_square;
    /**
     * Passing the wrong item constant to an inflate call still compiles. The mistake only shows at
     * runtime as the wrong view or missing child views.
     */
    public static final int item_account_select = R.layout.item_account_select;
    public static final int item_button = R.layout.item_button;
    public static final int item_combine_template = R.layout.item_combine_template;
    public static final int item_create_template = R.layout.item_create_template;
    public static final int item_creative_template = R.layout.item_creative_template;
    public static final int item_game_frame = R.layout.item_game_frame;
    public static final int item_handle_type = R.layout.item_handle_type;
    public static final int item_my_create = R.layout.item_my_create;
    public static final int item_my_upload = R.layout.item_my_upload;
    public static final int item_pad_recharge = R.layout.item_pad_recharge;
    public static final int item_pop_standby = R.layout.item_pop_standby;
    public static final int item_quality_video = R.layout.item_quality_video;
    public static final int item_recharge_d = R.layout.item_recharge_d;
    public static final int item_recommend_template = R.layout.item_recommend_template;
    public static final int item_route_exchange = R.layout.item_route_exchange;
    public static final int item_screen_show = R.layout.item_screen_show;
    public static final int item_template_notice = R.layout.item_template_notice;
    public static final int layout_pop_controller_land = R.layout.layout_pop_controller_land;
    public static final int pop_account_select = R.layout.pop_account_select;
    public static final int pop_add_view = R.layout.pop_add_view;
    public static final int pop_controller = R.layout.pop_controller;
    public static final int pop_create_template = R.layout.pop_create_template;
    public static final int pop_edit_text_key = R.layout.pop_edit_text_key;
    public static final int pop_key_create = R.layout.pop_key_create;
    public static final int pop_pay_guide = R.layout.pop_pay_guide;
    public static final int pop_template_filter = R.layout.pop_template_filter;
    public static final int popupwindow_global = R.layout.popupwindow_global;
    public static final int tab_template_text = R.layout.tab_template_text;

    /**
     * The private constructor means the class serves only as a holder of constants.
     */
    private LayoutIds() {
    }
}
