/*
 * Holds fixed integer identifiers as static final fields in two nested groups, one for views and
 * one for layouts, with no methods or mutable state. Most fields are literal constants. A few are
 * assigned in static blocks instead, which changes how other classes read them.
 */
package app.res;

/**
 * The class is final and has only static nested classes, so it exists purely as a namespace for
 * the constants.
 */
public final class Resources
{
    /**
     * Values run from 2131230726 to 2131230950, and each is distinct. Fields with literal values
     * are declared in ascending numeric order.
     */
    public static final class ViewIds
    {

        /**
         * Literal static final ints are compile-time constants, so classes that read them get the
         * number copied in when they are compiled. Changing a value here means rebuilding those
         * readers, or they keep the old number.
         */
        public static final int action0 = 2131230726;

        public static final int action_bar = 2131230727;

        public static final int action_bar_activity_content = 2131230728;

        public static final int action_bar_container = 2131230729;

        public static final int action_bar_root = 2131230730;

        public static final int action_bar_spinner = 2131230731;

        public static final int action_bar_subtitle = 2131230732;

        public static final int action_bar_title = 2131230733;

        public static final int action_context_bar = 2131230735;

        public static final int action_divider = 2131230736;

        public static final int action_menu_divider = 2131230738;

        public static final int action_menu_presenter = 2131230739;

        public static final int action_mode_bar = 2131230740;

        public static final int action_mode_bar_stub = 2131230741;

        public static final int action_mode_close_button = 2131230742;

        public static final int activity_chooser_view_content = 2131230746;

        public static final int alertTitle = 2131230748;

        public static final int always = 2131230749;

        public static final int beginning = 2131230752;

        public static final int buttonPanel = 2131230757;

        public static final int cancel_action = 2131230758;

        public static final int checkbox = 2131230762;

        public static final int chronometer = 2131230763;

        public static final int collapseActionView = 2131230766;

        public static final int contentPanel = 2131230767;

        public static final int custom = 2131230768;

        public static final int customPanel = 2131230769;

        public static final int decor_content_parent = 2131230770;

        public static final int default_activity_button = 2131230771;

        public static final int disableHome = 2131230777;

        public static final int edit_query = 2131230780;

        public static final int end = 2131230783;

        public static final int end_padder = 2131230784;

        public static final int expand_activities_button = 2131230788;

        public static final int expanded_menu = 2131230789;

        public static final int home = 2131230796;

        public static final int homeAsUp = 2131230797;

        public static final int icon = 2131230798;

        public static final int ifRoom = 2131230800;

        public static final int image = 2131230801;

        public static final int info = 2131230802;

        public static final int line1 = 2131230815;

        public static final int line3 = 2131230816;

        public static final int listMode = 2131230817;

        public static final int list_item = 2131230818;

        public static final int media_actions = 2131230822;

        public static final int middle = 2131230825;

        public static final int multiply = 2131230827;

        public static final int never = 2131230831;

        public static final int none = 2131230832;

        public static final int normal = 2131230833;

        public static final int parentPanel = 2131230840;

        public static final int progress_circular = 2131230874;

        public static final int progress_horizontal = 2131230875;

        public static final int radio = 2131230876;

        public static final int screen = 2131230890;

        public static final int scrollView = 2131230894;

        public static final int search_badge = 2131230896;

        public static final int search_bar = 2131230897;

        public static final int search_button = 2131230898;

        public static final int search_close_btn = 2131230899;

        public static final int search_edit_frame = 2131230900;

        public static final int search_go_btn = 2131230901;

        public static final int search_mag_icon = 2131230902;

        public static final int search_plate = 2131230903;

        public static final int search_src_text = 2131230904;

        public static final int search_voice_btn = 2131230905;

        public static final int select_dialog_listview = 2131230906;

        public static final int shortcut = 2131230908;

        public static final int showCustom = 2131230909;

        public static final int showHome = 2131230910;

        public static final int showTitle = 2131230911;

        public static final int split_action_bar = 2131230917;

        public static final int src_atop = 2131230919;

        public static final int src_in = 2131230920;

        public static final int src_over = 2131230921;

        public static final int status_bar_latest_event_content = 2131230923;

        public static final int submit_area = 2131230925;

        public static final int tabMode = 2131230926;

        public static final int text = 2131230927;

        public static final int text2 = 2131230928;

        public static final int textSpacerNoButtons = 2131230929;

        public static final int time = 2131230932;

        public static final int title = 2131230933;

        public static final int title_template = 2131230935;

        public static final int topPanel = 2131230938;

        public static final int up = 2131230946;

        public static final int useLogo = 2131230947;

        public static final int withText = 2131230949;

        public static final int wrap_content = 2131230950;

        // Assigned in the static initializer, so these are not compile-time constants
        public static final int ratingBar;
        /**
         * text_content is 2131230931, which lies between textSpacerNoButtons (2131230929) and time
         * (2131230932), so it clashes with no other value in this group.
         */
        public static final int text_content;

        static {
            // Because these two are set here, every reader fetches them at run time once ViewIds
            // is initialized. They also cannot serve as switch case labels. ratingBar is
            // 2131230878, which falls between radio (2131230876) and screen (2131230890).
            ratingBar = 2131230878;
            text_content = 2131230931;
        }
    }

    /**
     * Values run from 2131361792 to 2131361864, all distinct and all above every ViewIds value, so
     * no layout ID equals a view ID.
     */
    public static final class LayoutIds
    {

        /**
         * Like the view IDs, these literals are inlined into readers at compile time, so a changed
         * value needs those readers recompiled.
         */
        public static final int abc_action_bar_title_item = 2131361792;

        public static final int abc_action_bar_up_container = 2131361793;

        public static final int abc_action_bar_view_list_nav_layout = 2131361794;

        public static final int abc_action_menu_item_layout = 2131361795;

        public static final int abc_action_menu_layout = 2131361796;

        public static final int abc_action_mode_bar = 2131361797;

        public static final int abc_action_mode_close_item_material = 2131361798;

        public static final int abc_activity_chooser_view = 2131361799;

        public static final int abc_activity_chooser_view_list_item = 2131361800;

        public static final int abc_alert_dialog_material = 2131361802;

        public static final int abc_dialog_title_material = 2131361804;

        public static final int abc_expanded_menu_layout = 2131361805;

        public static final int abc_list_menu_item_checkbox = 2131361806;

        public static final int abc_list_menu_item_icon = 2131361807;

        public static final int abc_list_menu_item_layout = 2131361808;

        public static final int abc_list_menu_item_radio = 2131361809;

        public static final int abc_popup_menu_item_layout = 2131361811;

        public static final int abc_screen_content_include = 2131361812;

        public static final int abc_screen_simple = 2131361813;

        public static final int abc_screen_simple_overlay_action_mode = 2131361814;

        public static final int abc_screen_toolbar = 2131361815;

        public static final int abc_search_dropdown_item_icons_2line = 2131361816;

        public static final int abc_search_view = 2131361817;

        public static final int abc_select_dialog_material = 2131361818;

        public static final int notification_media_action = 2131361846;

        public static final int notification_media_cancel_action = 2131361847;

        public static final int notification_template_big_media = 2131361848;

        public static final int notification_template_big_media_narrow = 2131361850;

        public static final int notification_template_media = 2131361855;

        public static final int notification_template_part_chronometer = 2131361857;

        public static final int notification_template_part_time = 2131361858;

        public static final int select_dialog_item_material = 2131361860;

        public static final int select_dialog_multichoice_material = 2131361861;

        public static final int select_dialog_singlechoice_material = 2131361862;

        // Assigned in the static initializer, so this is not a compile-time constant
        public static final int stars;

        /**
         * This literal is one above stars (2131361863), which the static block below assigns.
         */
        public static final int support_simple_spinner_dropdown_item = 2131361864;

        static {
            // stars is set at run time like ratingBar, so it is not inlined into readers and
            // cannot be a case label. Its value falls between select_dialog_singlechoice_material
            // (2131361862) and support_simple_spinner_dropdown_item (2131361864).
            stars = 2131361863;
        }
    }

}
