/*
 * Holds integer resource ids for dimension values as public static final fields, read by name from
 * other code. The class has no methods and no state beyond these fields. Most fields get a literal
 * initializer and are compile-time constants, so javac copies their values into each class that
 * reads them. The rest are blank finals, set once in the static block at the bottom, so readers
 * fetch them at run time, and the first such read initializes this class. Within each name group
 * the ids rise by one in declaration order, with the blank finals filling the slots between their
 * neighbours.
 */
package app.res;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one. Every
 * use in this code goes through the static fields, never through an instance.
 */
public final class DimensionIds {

  /**
   * The constant-expression initializer makes this a constant variable. A class compiled against
   * it keeps the literal 0x7f070006 in its own bytecode, so changing the value here does not reach
   * that class until it is recompiled.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f070006;

  public static final int abc_action_bar_content_inset_with_nav = 0x7f070007;

  public static final int abc_action_bar_default_height_material = 0x7f070008;

  public static final int abc_action_bar_default_padding_end_material = 0x7f070009;

  public static final int abc_action_bar_default_padding_start_material = 0x7f07000a;

  public static final int abc_action_bar_elevation_material = 0x7f07000b;

  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07000c;

  public static final int abc_action_bar_overflow_padding_end_material = 0x7f07000d;

  public static final int abc_action_bar_overflow_padding_start_material = 0x7f07000e;

  /**
   * Blank final: Java requires the static block to assign it exactly once, or the class fails to
   * compile. There it gets 0x7f07000f, the slot between 0x7f07000e above and 0x7f070011 below.
   */
  public static final int abc_action_bar_stacked_max_height;

  /**
   * Gets 0x7f070010 in the static block, completing the run up to
   * abc_action_bar_subtitle_bottom_margin_material at 0x7f070011.
   */
  public static final int abc_action_bar_stacked_tab_max_width;

  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070011;

  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070012;

  public static final int abc_action_button_min_height_material = 0x7f070013;

  public static final int abc_action_button_min_width_material = 0x7f070014;

  public static final int abc_action_button_min_width_overflow_material = 0x7f070015;

  public static final int abc_alert_dialog_button_bar_height = 0x7f070016;

  public static final int abc_alert_dialog_button_dimen = 0x7f070017;

  public static final int abc_button_inset_horizontal_material = 0x7f070018;

  public static final int abc_button_inset_vertical_material = 0x7f070019;

  public static final int abc_button_padding_horizontal_material = 0x7f07001a;

  public static final int abc_button_padding_vertical_material = 0x7f07001b;

  /**
   * Set to 0x7f07001c in the static block. Because it is not a constant variable, it cannot be a
   * switch case label or an annotation element value, unlike the literal-initialized fields around
   * it.
   */
  public static final int abc_cascading_menus_min_smallest_width;

  /**
   * Gets 0x7f07001d in the static block, so the ids run unbroken from 0x7f07001b above to
   * 0x7f07001e below.
   */
  public static final int abc_config_prefDialogWidth;

  public static final int abc_control_corner_material = 0x7f07001e;

  public static final int abc_control_inset_material = 0x7f07001f;

  public static final int abc_control_padding_material = 0x7f070020;

  public static final int abc_dialog_corner_radius_material = 0x7f070021;

  public static final int abc_dialog_fixed_height_major = 0x7f070022;

  public static final int abc_dialog_fixed_height_minor = 0x7f070023;

  public static final int abc_dialog_fixed_width_major = 0x7f070024;

  public static final int abc_dialog_fixed_width_minor = 0x7f070025;

  public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070026;

  public static final int abc_dialog_list_padding_top_no_title = 0x7f070027;

  public static final int abc_dialog_min_width_major = 0x7f070028;

  public static final int abc_dialog_min_width_minor = 0x7f070029;

  public static final int abc_dialog_padding_material = 0x7f07002a;

  public static final int abc_dialog_padding_top_material = 0x7f07002b;

  public static final int abc_dialog_title_divider_material = 0x7f07002c;

  public static final int abc_disabled_alpha_material_dark = 0x7f07002d;

  public static final int abc_disabled_alpha_material_light = 0x7f07002e;

  /**
   * This field and the next take 0x7f07002f and 0x7f070030 in the static block. That keeps the run
   * unbroken from abc_disabled_alpha_material_light at 0x7f07002e to
   * abc_dropdownitem_text_padding_right at 0x7f070031.
   */
  public static final int abc_dropdownitem_icon_width;

  public static final int abc_dropdownitem_text_padding_left;

  public static final int abc_dropdownitem_text_padding_right = 0x7f070031;

  public static final int abc_edit_text_inset_bottom_material = 0x7f070032;

  public static final int abc_edit_text_inset_horizontal_material = 0x7f070033;

  public static final int abc_edit_text_inset_top_material = 0x7f070034;

  public static final int abc_floating_window_z = 0x7f070035;

  public static final int abc_list_item_height_large_material = 0x7f070036;

  public static final int abc_list_item_height_material = 0x7f070037;

  public static final int abc_list_item_height_small_material = 0x7f070038;

  public static final int abc_list_item_padding_horizontal_material = 0x7f070039;

  public static final int abc_panel_menu_list_width = 0x7f07003a;

  public static final int abc_progress_bar_height_material = 0x7f07003b;

  /**
   * This field and the next are assigned 0x7f07003c and 0x7f07003d in the static block, between
   * 0x7f07003b above and 0x7f07003e below.
   */
  public static final int abc_search_view_preferred_height;

  public static final int abc_search_view_preferred_width;

  public static final int abc_seekbar_track_background_height_material = 0x7f07003e;

  public static final int abc_seekbar_track_progress_height_material = 0x7f07003f;

  public static final int abc_select_dialog_padding_start_material = 0x7f070040;

  public static final int abc_switch_padding = 0x7f070041;

  public static final int abc_text_size_body_1_material = 0x7f070042;

  public static final int abc_text_size_body_2_material = 0x7f070043;

  public static final int abc_text_size_button_material = 0x7f070044;

  public static final int abc_text_size_caption_material = 0x7f070045;

  public static final int abc_text_size_display_1_material = 0x7f070046;

  public static final int abc_text_size_display_2_material = 0x7f070047;

  public static final int abc_text_size_display_3_material = 0x7f070048;

  public static final int abc_text_size_display_4_material = 0x7f070049;

  public static final int abc_text_size_headline_material = 0x7f07004a;

  public static final int abc_text_size_large_material = 0x7f07004b;

  public static final int abc_text_size_medium_material = 0x7f07004c;

  public static final int abc_text_size_menu_header_material = 0x7f07004d;

  public static final int abc_text_size_menu_material = 0x7f07004e;

  public static final int abc_text_size_small_material = 0x7f07004f;

  public static final int abc_text_size_subhead_material = 0x7f070050;

  public static final int abc_text_size_subtitle_material_toolbar = 0x7f070051;

  public static final int abc_text_size_title_material = 0x7f070052;

  public static final int abc_text_size_title_material_toolbar = 0x7f070053;

  /**
   * The compat group starts at 0x7f07009f, a jump from 0x7f070053 at the end of the abc group. It
   * then rises by one through 0x7f0700a5.
   */
  public static final int compat_button_inset_horizontal_material = 0x7f07009f;

  public static final int compat_button_inset_vertical_material = 0x7f0700a0;

  public static final int compat_button_padding_horizontal_material = 0x7f0700a1;

  public static final int compat_button_padding_vertical_material = 0x7f0700a2;

  public static final int compat_control_corner_material = 0x7f0700a3;

  public static final int compat_notification_large_icon_max_height = 0x7f0700a4;

  public static final int compat_notification_large_icon_max_width = 0x7f0700a5;

  /**
   * Only two fields, 0x7f0700f3 and 0x7f0700f4. The highlight and hint groups that follow continue
   * from 0x7f070124 to 0x7f07012a without a gap.
   */
  public static final int disabled_alpha_material_dark = 0x7f0700f3;

  public static final int disabled_alpha_material_light = 0x7f0700f4;

  public static final int highlight_alpha_material_colored = 0x7f070124;

  public static final int highlight_alpha_material_dark = 0x7f070125;

  public static final int highlight_alpha_material_light = 0x7f070126;

  public static final int hint_alpha_material_dark = 0x7f070127;

  public static final int hint_alpha_material_light = 0x7f070128;

  public static final int hint_pressed_alpha_material_dark = 0x7f070129;

  public static final int hint_pressed_alpha_material_light = 0x7f07012a;

  /**
   * Fifteen notification ids run from 0x7f0701ec to 0x7f0701fa. All of them are
   * literal-initialized, so every reader has them inlined.
   */
  public static final int notification_action_icon_size = 0x7f0701ec;

  public static final int notification_action_text_size = 0x7f0701ed;

  public static final int notification_big_circle_margin = 0x7f0701ee;

  public static final int notification_content_margin_start = 0x7f0701ef;

  public static final int notification_large_icon_height = 0x7f0701f0;

  public static final int notification_large_icon_width = 0x7f0701f1;

  public static final int notification_main_column_padding_top = 0x7f0701f2;

  public static final int notification_media_narrow_margin = 0x7f0701f3;

  public static final int notification_right_icon_size = 0x7f0701f4;

  public static final int notification_right_side_padding_top = 0x7f0701f5;

  public static final int notification_small_icon_background_padding = 0x7f0701f6;

  public static final int notification_small_icon_size_as_large = 0x7f0701f7;

  public static final int notification_subtext_size = 0x7f0701f8;

  public static final int notification_top_pad = 0x7f0701f9;

  public static final int notification_top_pad_large_text = 0x7f0701fa;

  /**
   * The tooltip group spans 0x7f070246 to 0x7f07024d. Four of its eight fields are literals and
   * four are set in the static block.
   */
  public static final int tooltip_corner_radius = 0x7f070246;

  public static final int tooltip_horizontal_padding = 0x7f070247;

  public static final int tooltip_margin = 0x7f070248;

  /**
   * This field and the next get 0x7f070249 and 0x7f07024a, sitting between tooltip_margin at
   * 0x7f070248 and tooltip_vertical_padding at 0x7f07024b.
   */
  public static final int tooltip_precise_anchor_extra_offset;

  public static final int tooltip_precise_anchor_threshold;

  public static final int tooltip_vertical_padding = 0x7f07024b;

  /**
   * This field and the next take the last two ids, 0x7f07024c and 0x7f07024d, assigned as the
   * final statements of the static block.
   */
  public static final int tooltip_y_offset_non_touch;

  public static final int tooltip_y_offset_touch;

  // Assigned here so these ids are not compile-time constants.
  static {
    // Runs once, when the JVM initializes the class, for example on the first read of any of these
    // twelve blank finals. Reads of the inlined literal fields never trigger it. Dropping any of
    // these assignments leaves a blank final unset, which is a compile error.
    abc_action_bar_stacked_max_height = 0x7f07000f;
    abc_action_bar_stacked_tab_max_width = 0x7f070010;
    abc_cascading_menus_min_smallest_width = 0x7f07001c;
    abc_config_prefDialogWidth = 0x7f07001d;
    abc_dropdownitem_icon_width = 0x7f07002f;
    abc_dropdownitem_text_padding_left = 0x7f070030;
    abc_search_view_preferred_height = 0x7f07003c;
    abc_search_view_preferred_width = 0x7f07003d;
    tooltip_precise_anchor_extra_offset = 0x7f070249;
    tooltip_precise_anchor_threshold = 0x7f07024a;
    tooltip_y_offset_non_touch = 0x7f07024c;
    tooltip_y_offset_touch = 0x7f07024d;
  }
}
