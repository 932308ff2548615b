/*
 * Holds int ids as plain constants, one per name; FragmentNavigator reads fragment_container as
 * its default container. The constants run in lexicographic order of name with strictly rising
 * values, so accessibility_custom_action_10 follows _1. No two constants share a value, and gaps
 * between neighbouring values are left as they are.
 */
package app.nav;

/**
 * View ids of the app's resources.
 */
public final class ResourceIds {

    /**
     * Each value here is a compile-time constant, so code that uses it gets the number copied in
     * at build time; changing a value means rebuilding every user of it.
     */
    public static final int accessibility_action_clickable_span=2131361803;
    public static final int accessibility_custom_action_0=2131361804;
    public static final int accessibility_custom_action_1=2131361805;
    public static final int accessibility_custom_action_10=2131361806;
    public static final int accessibility_custom_action_11=2131361807;
    public static final int accessibility_custom_action_12=2131361808;
    public static final int accessibility_custom_action_13=2131361809;
    public static final int accessibility_custom_action_14=2131361810;
    public static final int accessibility_custom_action_15=2131361811;
    public static final int accessibility_custom_action_16=2131361812;
    public static final int accessibility_custom_action_17=2131361813;
    public static final int accessibility_custom_action_18=2131361814;
    public static final int accessibility_custom_action_19=2131361815;
    public static final int accessibility_custom_action_2=2131361816;
    public static final int accessibility_custom_action_20=2131361817;
    public static final int accessibility_custom_action_21=2131361818;
    public static final int accessibility_custom_action_22=2131361819;
    public static final int accessibility_custom_action_23=2131361820;
    public static final int accessibility_custom_action_24=2131361821;
    public static final int accessibility_custom_action_25=2131361822;
    public static final int accessibility_custom_action_26=2131361823;
    public static final int accessibility_custom_action_27=2131361824;
    public static final int accessibility_custom_action_28=2131361825;
    public static final int accessibility_custom_action_29=2131361826;
    /**
     * Lexicographic order puts _3 after _29: _0 is 2131361804, _1 is 2131361805, _10 to _19 take
     * 2131361806 to 2131361815, _2 is 2131361816, _20 to _29 run to 2131361826, and so _3 lands on
     * 2131361827.
     */
    public static final int accessibility_custom_action_3=2131361827;
    public static final int accessibility_custom_action_30=2131361828;
    public static final int accessibility_custom_action_31=2131361829;
    public static final int accessibility_custom_action_4=2131361830;
    public static final int accessibility_custom_action_5=2131361831;
    public static final int accessibility_custom_action_6=2131361832;
    public static final int accessibility_custom_action_7=2131361833;
    public static final int accessibility_custom_action_8=2131361834;
    public static final int accessibility_custom_action_9=2131361835;
    public static final int action_bar=2131361837;
    public static final int action_bar_activity_content=2131361838;
    public static final int action_bar_container=2131361839;
    public static final int action_bar_root=2131361840;
    public static final int action_bar_spinner=2131361841;
    public static final int action_bar_subtitle=2131361842;
    public static final int action_bar_title=2131361843;
    public static final int action_container=2131361844;
    public static final int action_context_bar=2131361845;
    public static final int action_divider=2131361846;
    public static final int action_image=2131361847;
    public static final int action_menu_divider=2131361848;
    public static final int action_menu_presenter=2131361849;
    public static final int action_mode_bar=2131361850;
    public static final int action_mode_bar_stub=2131361851;
    public static final int action_mode_close_button=2131361852;
    public static final int action_text=2131361853;
    public static final int actions=2131361855;
    public static final int activity_chooser_view_content=2131361856;
    public static final int add=2131361863;
    public static final int alertTitle=2131361871;
    public static final int async=2131361876;
    public static final int blocking=2131361895;
    public static final int buttonPanel=2131361914;
    public static final int checkbox=2131361928;
    public static final int checked=2131361929;
    public static final int chronometer=2131361932;
    public static final int content=2131361956;
    public static final int contentPanel=2131361957;
    public static final int custom=2131361963;
    public static final int customPanel=2131361964;
    public static final int decor_content_parent=2131361968;

    /**
     * Unlike its neighbours, fragment_container is blank final and set in the static block, so it
     * is not a compile-time constant. It cannot be a case label in a switch, and readers such as
     * FragmentNavigator.fragmentContainerId pick it up when this class initializes rather than at
     * build time.
     */
    public static final int fragment_container;
    static {
        // In numeric order 2131362076 sits between forever (2131362075) and group_divider
        // (2131362090), although the declaration appears after decor_content_parent; where it is
        // declared does not change any id.
        fragment_container = 2131362076;
    }

    /**
     * The lexicographic run broken by the fragment_container block resumes here, right after
     * decor_content_parent's 2131361968.
     */
    public static final int default_activity_button=2131361969;
    public static final int dialog_button=2131362005;
    public static final int edit_query=2131362021;
    public static final int expand_activities_button=2131362054;
    public static final int expanded_menu=2131362055;
    public static final int forever=2131362075;
    public static final int group_divider=2131362090;
    public static final int home=2131362100;
    public static final int icon=2131362102;
    public static final int icon_group=2131362103;
    public static final int image=2131362106;
    public static final int info=2131362112;
    public static final int italic=2131362115;
    public static final int line1=2131362128;
    public static final int line3=2131362129;
    public static final int listMode=2131362130;
    public static final int list_item=2131362131;
    public static final int message=2131362140;
    public static final int multiply=2131362185;
    public static final int none=2131362204;
    public static final int normal=2131362205;
    public static final int notification_background=2131362208;
    public static final int notification_main_column=2131362210;
    public static final int notification_main_column_container=2131362211;
    public static final int off=2131362213;
    public static final int on=2131362216;
    public static final int parentPanel=2131362226;
    public static final int progress_circular=2131362253;
    public static final int progress_horizontal=2131362254;
    public static final int radio=2131362261;
    public static final int right_icon=2131362274;
    public static final int right_side=2131362275;
    public static final int screen=2131362281;
    public static final int scrollIndicatorDown=2131362283;
    public static final int scrollIndicatorUp=2131362284;
    public static final int scrollView=2131362285;
    public static final int search_badge=2131362289;
    public static final int search_bar=2131362290;
    public static final int search_button=2131362292;
    public static final int search_close_btn=2131362293;
    public static final int search_edit_frame=2131362294;
    public static final int search_go_btn=2131362295;
    public static final int search_mag_icon=2131362298;
    public static final int search_plate=2131362299;
    public static final int search_src_text=2131362300;
    public static final int search_voice_btn=2131362302;
    public static final int select_dialog_listview=2131362303;
    public static final int shortcut=2131362311;
    public static final int spacer=2131362324;
    public static final int split_action_bar=2131362330;
    public static final int src_atop=2131362336;
    public static final int src_in=2131362337;
    public static final int src_over=2131362338;
    public static final int submenuarrow=2131362348;
    public static final int submit_area=2131362349;
    public static final int tabMode=2131362358;
    public static final int tag_accessibility_actions=2131362359;
    public static final int tag_accessibility_clickable_spans=2131362360;
    public static final int tag_accessibility_heading=2131362361;
    public static final int tag_accessibility_pane_title=2131362362;
    public static final int tag_screen_reader_focusable=2131362363;
    public static final int tag_transition_group=2131362364;
    public static final int tag_unhandled_key_event_manager=2131362365;
    public static final int tag_unhandled_key_listeners=2131362366;
    public static final int text=2131362371;
    public static final int text2=2131362372;
    public static final int textSpacerNoButtons=2131362374;
    public static final int textSpacerNoTitle=2131362375;
    public static final int time=2131362384;
    public static final int title=2131362388;
    public static final int titleDividerNoCustom=2131362389;
    public static final int title_template=2131362394;
    public static final int topPanel=2131362398;
    public static final int unchecked=2131362429;
    public static final int uniform=2131362431;
    public static final int up=2131362434;
    public static final int wrap_content=2131362460;
}
