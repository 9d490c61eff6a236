/*
 * Holds int constants, each named after an identifier and given a fixed value; nothing here
 * computes or reads them, and the private constructor leaves static field access as the only way
 * to use the class.
 */
package com.donkingliang.labels;

/**
 * Convenience class that exposes resource IDs of the library.
 */
@SuppressWarnings("ALL")
public final class a_2 {

    /**
     * With the constructor private, no instance can be created from outside, so every field is
     * reached through the class name.
     */
    private a_2() {}

    /**
     * Each field is a compile-time constant, so Java copies its value into any class that reads it
     * when that class is compiled; changing a number here has no effect on already compiled
     * callers until they are rebuilt.
     */
    public static final int MULTI = 2131296260;

    public static final int NONE = 2131296261;

    public static final int SINGLE = 2131296263;

    public static final int SINGLE_IRREVOCABLY = 2131296264;

    /**
     * Being constant expressions, these fields can also serve as case labels in a switch
     * statement, unlike values looked up at run time.
     */
    public static final int tag_key_data = 2131297671;

    public static final int tag_key_position = 2131297672;

    /**
     * From here the names run roughly in alphabetical order, which makes the list easier to
     * search; nothing in this class depends on that order.
     */
    public static final int action0 = 2131296300;

    public static final int action_bar = 2131296301;

    public static final int action_bar_activity_content = 2131296302;

    public static final int action_bar_container = 2131296303;

    public static final int action_bar_root = 2131296304;

    public static final int action_bar_spinner = 2131296305;

    public static final int action_bar_subtitle = 2131296306;

    public static final int action_bar_title = 2131296307;

    public static final int action_context_bar = 2131296309;

    public static final int action_divider = 2131296310;

    public static final int action_menu_divider = 2131296312;

    public static final int action_menu_presenter = 2131296313;

    public static final int action_mode_bar = 2131296314;

    public static final int action_mode_bar_stub = 2131296315;

    public static final int action_mode_close_button = 2131296316;

    public static final int activity_chooser_view_content = 2131296320;

    public static final int alertTitle = 2131296322;

    public static final int always = 2131296324;

    public static final int beginning = 2131296341;

    public static final int buttonPanel = 2131296539;

    public static final int cancel_action = 2131296542;

    public static final int checkbox = 2131296577;

    public static final int chronometer = 2131296578;

    public static final int collapseActionView = 2131296663;

    public static final int contentPanel = 2131296668;

    public static final int custom = 2131296674;

    public static final int customPanel = 2131296675;

    public static final int decor_content_parent = 2131296681;

    public static final int default_activity_button = 2131296682;

    public static final int disableHome = 2131296693;

    public static final int edit_query = 2131296696;

    public static final int end = 2131296701;

    public static final int end_padder = 2131296702;

    public static final int expand_activities_button = 2131296761;

    public static final int expanded_menu = 2131296762;

    public static final int home = 2131296811;

    public static final int homeAsUp = 2131296812;

    public static final int icon = 2131296848;

    public static final int ifRoom = 2131296851;

    public static final int image = 2131296852;

    public static final int info = 2131296867;

    public static final int line1 = 2131297140;

    public static final int line3 = 2131297141;

    public static final int listMode = 2131297143;

    public static final int list_item = 2131297144;

    public static final int media_actions = 2131297238;

    public static final int middle = 2131297243;

    public static final int multiply = 2131297249;

    public static final int never = 2131297252;

    /**
     * NONE above and none here are separate fields with different values because Java names are
     * case sensitive; using the wrong one compiles without any warning.
     */
    public static final int none = 2131297253;

    public static final int normal = 2131297254;

    public static final int parentPanel = 2131297268;

    public static final int progress_circular = 2131297317;

    public static final int progress_horizontal = 2131297318;

    public static final int radio = 2131297352;

    public static final int screen = 2131297587;

    public static final int scrollIndicatorDown = 2131297589;

    public static final int scrollIndicatorUp = 2131297590;

    public static final int scrollView = 2131297591;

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

    public static final int shortcut = 2131297610;

    public static final int showCustom = 2131297611;

    public static final int showHome = 2131297612;

    public static final int showTitle = 2131297613;

    public static final int spacer = 2131297622;

    public static final int split_action_bar = 2131297623;

    public static final int src_atop = 2131297627;

    public static final int src_in = 2131297628;

    public static final int src_over = 2131297629;

    public static final int status_bar_latest_event_content = 2131297635;

    public static final int submit_area = 2131297640;

    public static final int tabMode = 2131297651;

    public static final int text = 2131297679;

    public static final int text2 = 2131297680;

    public static final int textSpacerNoButtons = 2131297681;

    public static final int time = 2131297692;

    public static final int title = 2131297693;

    public static final int title_template = 2131297697;

    public static final int topPanel = 2131297703;

    public static final int up = 2131298223;

    public static final int useLogo = 2131298224;

    public static final int withText = 2131298330;

    /**
     * A wrong or stale value shows up only where a caller uses it, since this class never checks
     * or uses its own constants.
     */
    public static final int wrap_content = 2131298332;
}
