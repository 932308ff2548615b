/*
 * Holds integer resource ids for drawables as public static final fields, with no methods and no
 * shared state. Fields with a literal initializer are compile-time constants that javac inlines
 * into readers. The other 46 are blank finals, assigned once in the static block at the end, and
 * are read from this class at run time. Within each name group the ids rise by one in declaration
 * order, so a blank final's value is the gap between its literal neighbours.
 */
package app.res;

/**
 * The class is final and declares no constructor, so Java adds a public no-argument one. Nothing
 * here creates or reads an instance; all access is through the static fields.
 */
public final class DrawableIds {

  /**
   * Blank final set to 0x7f080007 in the static block. That is the lowest id here, one below the
   * literal 0x7f080008 on the next field.
   */
  public static final int abc_ab_share_pack_mtrl_alpha;

  public static final int abc_action_bar_item_background_material = 0x7f080008;

  /**
   * Starts three consecutive blank finals, 0x7f080009 to 0x7f08000b. Like the others, none can
   * appear as a switch case label.
   */
  public static final int abc_btn_borderless_material;

  public static final int abc_btn_check_material;

  public static final int abc_btn_check_material_anim;

  /**
   * Literal ids 0x7f08000c and 0x7f08000d sit between blank finals. A reader compiled against
   * these two keeps the old number if the value changes here without recompiling that reader.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

  public static final int abc_btn_colored_material;

  public static final int abc_btn_default_mtrl_shape;

  public static final int abc_btn_radio_material;

  public static final int abc_btn_radio_material_anim;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

  /**
   * Three blank finals take 0x7f080016 to 0x7f080018, just before the literal
   * abc_control_background_material at 0x7f080019.
   */
  public static final int abc_cab_background_internal_bg;

  public static final int abc_cab_background_top_material;

  public static final int abc_cab_background_top_mtrl_alpha;

  public static final int abc_control_background_material = 0x7f080019;

  /**
   * This field and the next two are set in the static block to 0x7f08001a, 0x7f08001b and
   * 0x7f08001c. The literal 0x7f08001d follows them.
   */
  public static final int abc_dialog_material_background;

  public static final int abc_edit_text_material;

  public static final int abc_ic_ab_back_material;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

  public static final int abc_ic_clear_material = 0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha;

  public static final int abc_ic_go_search_api_material = 0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha;

  public static final int abc_ic_menu_cut_mtrl_alpha;

  public static final int abc_ic_menu_overflow_material = 0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha;

  public static final int abc_ic_menu_selectall_mtrl_alpha;

  public static final int abc_ic_menu_share_mtrl_alpha;

  public static final int abc_ic_search_api_material = 0x7f080027;

  public static final int abc_ic_star_black_16dp = 0x7f080028;

  public static final int abc_ic_star_black_36dp = 0x7f080029;

  public static final int abc_ic_star_black_48dp = 0x7f08002a;

  public static final int abc_ic_star_half_black_16dp = 0x7f08002b;

  public static final int abc_ic_star_half_black_36dp = 0x7f08002c;

  public static final int abc_ic_star_half_black_48dp = 0x7f08002d;

  public static final int abc_ic_voice_search_api_material = 0x7f08002e;

  public static final int abc_item_background_holo_dark = 0x7f08002f;

  public static final int abc_item_background_holo_light = 0x7f080030;

  public static final int abc_list_divider_material = 0x7f080031;

  /**
   * Set to 0x7f080032, filling the slot between abc_list_divider_material at 0x7f080031 and
   * abc_list_focused_holo at 0x7f080033.
   */
  public static final int abc_list_divider_mtrl_alpha;

  public static final int abc_list_focused_holo = 0x7f080033;

  public static final int abc_list_longpressed_holo = 0x7f080034;

  public static final int abc_list_pressed_holo_dark = 0x7f080035;

  public static final int abc_list_pressed_holo_light = 0x7f080036;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;

  public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;

  public static final int abc_list_selector_holo_dark = 0x7f08003b;

  public static final int abc_list_selector_holo_light = 0x7f08003c;

  public static final int abc_menu_hardkey_panel_mtrl_mult;

  public static final int abc_popup_background_mtrl_mult;

  /**
   * The three ratingbar fields get 0x7f08003f to 0x7f080041. The scrubber group then resumes with
   * literals at 0x7f080042.
   */
  public static final int abc_ratingbar_indicator_material;

  public static final int abc_ratingbar_material;

  public static final int abc_ratingbar_small_material;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;

  /**
   * Starts a run of eight blank finals covering 0x7f080047 to 0x7f08004e, from seekbar through
   * spinner and switch to abc_tab_indicator_material.
   */
  public static final int abc_seekbar_thumb_material;

  public static final int abc_seekbar_tick_mark_material;

  public static final int abc_seekbar_track_material;

  public static final int abc_spinner_mtrl_am_alpha;

  public static final int abc_spinner_textfield_background_material;

  public static final int abc_switch_thumb_material;

  public static final int abc_switch_track_mtrl_alpha;

  public static final int abc_tab_indicator_material;

  /**
   * The only literal between two runs of blank finals. Its 0x7f08004f splits the run ending at
   * 0x7f08004e from the one starting at 0x7f080050.
   */
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;

  /**
   * Starts twelve consecutive blank finals, 0x7f080050 to 0x7f08005b. These are the last twelve
   * assignments in the static block.
   */
  public static final int abc_text_cursor_material;

  public static final int abc_text_select_handle_left_mtrl_dark;

  public static final int abc_text_select_handle_left_mtrl_light;

  public static final int abc_text_select_handle_middle_mtrl_dark;

  public static final int abc_text_select_handle_middle_mtrl_light;

  public static final int abc_text_select_handle_right_mtrl_dark;

  public static final int abc_text_select_handle_right_mtrl_light;

  public static final int abc_textfield_activated_mtrl_alpha;

  public static final int abc_textfield_default_mtrl_alpha;

  public static final int abc_textfield_search_activated_mtrl_alpha;

  public static final int abc_textfield_search_default_mtrl_alpha;

  public static final int abc_textfield_search_material;

  /**
   * At 0x7f08005c, this closes the abc run that began at 0x7f080007. The btn group then jumps to
   * 0x7f08006e and rises through 0x7f080075.
   */
  public static final int abc_vector_test = 0x7f08005c;

  public static final int btn_checkbox_checked_mtrl = 0x7f08006e;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08006f;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080070;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080071;

  public static final int btn_radio_off_mtrl = 0x7f080072;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080073;

  public static final int btn_radio_on_mtrl = 0x7f080074;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080075;

  /**
   * Twelve notification ids run from 0x7f08015c to 0x7f080167. All are literals, so readers have
   * them inlined at compile time.
   */
  public static final int notification_action_background = 0x7f08015c;

  public static final int notification_bg = 0x7f08015d;

  public static final int notification_bg_low = 0x7f08015e;

  public static final int notification_bg_low_normal = 0x7f08015f;

  public static final int notification_bg_low_pressed = 0x7f080160;

  public static final int notification_bg_normal = 0x7f080161;

  public static final int notification_bg_normal_pressed = 0x7f080162;

  public static final int notification_icon_background = 0x7f080163;

  public static final int notification_template_icon_bg = 0x7f080164;

  public static final int notification_template_icon_low_bg = 0x7f080165;

  public static final int notification_tile_bg = 0x7f080166;

  public static final int notify_panel_notification_icon_bg = 0x7f080167;

  /**
   * The two tooltip ids, 0x7f08017e and 0x7f08017f, are the highest in this class, and both are
   * literals.
   */
  public static final int tooltip_frame_dark = 0x7f08017e;

  public static final int tooltip_frame_light = 0x7f08017f;

  // Assigned here so these ids are not compile-time constants.
  static {
    // Executes once during class initialization, assigning each of the 46 blank finals in
    // declaration order. Java rejects the class at compile time if any of them is left unassigned
    // or assigned twice.
    abc_ab_share_pack_mtrl_alpha = 0x7f080007;
    abc_btn_borderless_material = 0x7f080009;
    abc_btn_check_material = 0x7f08000a;
    abc_btn_check_material_anim = 0x7f08000b;
    abc_btn_colored_material = 0x7f08000e;
    abc_btn_default_mtrl_shape = 0x7f08000f;
    abc_btn_radio_material = 0x7f080010;
    abc_btn_radio_material_anim = 0x7f080011;
    abc_cab_background_internal_bg = 0x7f080016;
    abc_cab_background_top_material = 0x7f080017;
    abc_cab_background_top_mtrl_alpha = 0x7f080018;
    abc_dialog_material_background = 0x7f08001a;
    abc_edit_text_material = 0x7f08001b;
    abc_ic_ab_back_material = 0x7f08001c;
    abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
    abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
    abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
    abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
    abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
    abc_ic_menu_share_mtrl_alpha = 0x7f080026;
    abc_list_divider_mtrl_alpha = 0x7f080032;
    abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;
    abc_popup_background_mtrl_mult = 0x7f08003e;
    abc_ratingbar_indicator_material = 0x7f08003f;
    abc_ratingbar_material = 0x7f080040;
    abc_ratingbar_small_material = 0x7f080041;
    abc_seekbar_thumb_material = 0x7f080047;
    abc_seekbar_tick_mark_material = 0x7f080048;
    abc_seekbar_track_material = 0x7f080049;
    abc_spinner_mtrl_am_alpha = 0x7f08004a;
    abc_spinner_textfield_background_material = 0x7f08004b;
    abc_switch_thumb_material = 0x7f08004c;
    abc_switch_track_mtrl_alpha = 0x7f08004d;
    abc_tab_indicator_material = 0x7f08004e;
    abc_text_cursor_material = 0x7f080050;
    abc_text_select_handle_left_mtrl_dark = 0x7f080051;
    abc_text_select_handle_left_mtrl_light = 0x7f080052;
    abc_text_select_handle_middle_mtrl_dark = 0x7f080053;
    abc_text_select_handle_middle_mtrl_light = 0x7f080054;
    abc_text_select_handle_right_mtrl_dark = 0x7f080055;
    abc_text_select_handle_right_mtrl_light = 0x7f080056;
    abc_textfield_activated_mtrl_alpha = 0x7f080057;
    abc_textfield_default_mtrl_alpha = 0x7f080058;
    abc_textfield_search_activated_mtrl_alpha = 0x7f080059;
    abc_textfield_search_default_mtrl_alpha = 0x7f08005a;
    abc_textfield_search_material = 0x7f08005b;
  }
}
