/*
 * Gives each name in a set of drawable resources a fixed int id, so other code can name a drawable
 * through a compile-time constant instead of a string. The class holds only public static final
 * int fields and a private constructor, with no methods, no mutable state and no order of calls to
 * respect. Callers read a field such as card_bg and pass its int wherever a resource id is
 * expected. Because each field is a constant variable, the Java compiler copies its value straight
 * into every class that reads it.
 */
package com.renneto.common;

/**
 * Declared final and given only static members, so nothing can extend it and every use goes
 * through the class name; for example R$drawable.card_bg yields 0x7f08006d.
 */
public final class R$drawable {
  /**
   * Every value in this class shares the upper sixteen bits 0x7f08 and differs only in the low
   * sixteen, which start here at 0x0008. Each field below holds a larger value than the one above
   * it, so the list runs in strictly ascending numeric order and no two fields share an id.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7f080008;
  public static final int abc_action_bar_item_background_material=0x7f080009;
  public static final int abc_btn_borderless_material=0x7f08000a;
  public static final int abc_btn_check_material=0x7f08000b;
  public static final int abc_btn_check_material_anim=0x7f08000c;
  /**
   * Names that end in a number are separate ids like any other. This one and the next differ by
   * one (0x7f08000d, then 0x7f08000e), and neither id can be worked out from the digits in its
   * name.
   */
  public static final int abc_btn_check_to_on_mtrl_000=0x7f08000d;
  public static final int abc_btn_check_to_on_mtrl_015=0x7f08000e;
  public static final int abc_btn_colored_material=0x7f08000f;
  public static final int abc_btn_default_mtrl_shape=0x7f080010;
  public static final int abc_btn_radio_material=0x7f080011;
  public static final int abc_btn_radio_material_anim=0x7f080012;
  public static final int abc_btn_radio_to_on_mtrl_000=0x7f080013;
  public static final int abc_btn_radio_to_on_mtrl_015=0x7f080014;
  public static final int abc_btn_switch_to_on_mtrl_00001=0x7f080015;
  public static final int abc_btn_switch_to_on_mtrl_00012=0x7f080016;
  public static final int abc_cab_background_internal_bg=0x7f080017;
  public static final int abc_cab_background_top_material=0x7f080018;
  public static final int abc_cab_background_top_mtrl_alpha=0x7f080019;
  public static final int abc_control_background_material=0x7f08001a;
  public static final int abc_dialog_material_background=0x7f08001b;
  public static final int abc_edit_text_material=0x7f08001c;
  public static final int abc_ic_ab_back_material=0x7f08001d;
  public static final int abc_ic_arrow_drop_right_black_24dp=0x7f08001e;
  public static final int abc_ic_clear_material=0x7f08001f;
  public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f080020;
  public static final int abc_ic_go_search_api_material=0x7f080021;
  public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f080022;
  public static final int abc_ic_menu_cut_mtrl_alpha=0x7f080023;
  public static final int abc_ic_menu_overflow_material=0x7f080024;
  public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f080025;
  public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f080026;
  public static final int abc_ic_menu_share_mtrl_alpha=0x7f080027;
  public static final int abc_ic_search_api_material=0x7f080028;
  public static final int abc_ic_star_black_16dp=0x7f080029;
  public static final int abc_ic_star_black_36dp=0x7f08002a;
  public static final int abc_ic_star_black_48dp=0x7f08002b;
  public static final int abc_ic_star_half_black_16dp=0x7f08002c;
  public static final int abc_ic_star_half_black_36dp=0x7f08002d;
  public static final int abc_ic_star_half_black_48dp=0x7f08002e;
  public static final int abc_ic_voice_search_api_material=0x7f08002f;
  public static final int abc_item_background_holo_dark=0x7f080030;
  public static final int abc_item_background_holo_light=0x7f080031;
  public static final int abc_list_divider_material=0x7f080032;
  public static final int abc_list_divider_mtrl_alpha=0x7f080033;
  public static final int abc_list_focused_holo=0x7f080034;
  public static final int abc_list_longpressed_holo=0x7f080035;
  public static final int abc_list_pressed_holo_dark=0x7f080036;
  public static final int abc_list_pressed_holo_light=0x7f080037;
  public static final int abc_list_selector_background_transition_holo_dark=0x7f080038;
  public static final int abc_list_selector_background_transition_holo_light=0x7f080039;
  public static final int abc_list_selector_disabled_holo_dark=0x7f08003a;
  public static final int abc_list_selector_disabled_holo_light=0x7f08003b;
  public static final int abc_list_selector_holo_dark=0x7f08003c;
  public static final int abc_list_selector_holo_light=0x7f08003d;
  public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f08003e;
  public static final int abc_popup_background_mtrl_mult=0x7f08003f;
  /**
   * Each field is a constant expression, so any of them can serve as a case label in a switch on
   * an int. No two values are equal, so such a switch never ends up with duplicate labels.
   */
  public static final int abc_ratingbar_indicator_material=0x7f080040;
  public static final int abc_ratingbar_material=0x7f080041;
  public static final int abc_ratingbar_small_material=0x7f080042;
  public static final int abc_scrubber_control_off_mtrl_alpha=0x7f080043;
  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f080044;
  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f080045;
  public static final int abc_scrubber_primary_mtrl_alpha=0x7f080046;
  public static final int abc_scrubber_track_mtrl_alpha=0x7f080047;
  public static final int abc_seekbar_thumb_material=0x7f080048;
  public static final int abc_seekbar_tick_mark_material=0x7f080049;
  public static final int abc_seekbar_track_material=0x7f08004a;
  public static final int abc_spinner_mtrl_am_alpha=0x7f08004b;
  public static final int abc_spinner_textfield_background_material=0x7f08004c;
  public static final int abc_switch_thumb_material=0x7f08004d;
  public static final int abc_switch_track_mtrl_alpha=0x7f08004e;
  public static final int abc_tab_indicator_material=0x7f08004f;
  public static final int abc_tab_indicator_mtrl_alpha=0x7f080050;
  public static final int abc_text_cursor_material=0x7f080051;
  public static final int abc_text_select_handle_left_mtrl_dark=0x7f080052;
  public static final int abc_text_select_handle_left_mtrl_light=0x7f080053;
  public static final int abc_text_select_handle_middle_mtrl_dark=0x7f080054;
  public static final int abc_text_select_handle_middle_mtrl_light=0x7f080055;
  public static final int abc_text_select_handle_right_mtrl_dark=0x7f080056;
  public static final int abc_text_select_handle_right_mtrl_light=0x7f080057;
  public static final int abc_textfield_activated_mtrl_alpha=0x7f080058;
  public static final int abc_textfield_default_mtrl_alpha=0x7f080059;
  public static final int abc_textfield_search_activated_mtrl_alpha=0x7f08005a;
  public static final int abc_textfield_search_default_mtrl_alpha=0x7f08005b;
  public static final int abc_textfield_search_material=0x7f08005c;
  public static final int abc_vector_test=0x7f08005d;
  public static final int avd_hide_password=0x7f08005e;
  public static final int avd_show_password=0x7f08005f;
  /**
   * The sequence jumps here from 0x7f08005f to 0x7f080065, leaving 0x7f080060 through 0x7f080064
   * unused in this class. Ids are therefore not consecutive, and code must not reach one field's
   * id by adding an offset to a neighbouring field.
   */
  public static final int btn_checkbox_checked_mtrl=0x7f080065;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f080066;
  public static final int btn_checkbox_unchecked_mtrl=0x7f080067;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f080068;
  public static final int btn_radio_off_mtrl=0x7f080069;
  public static final int btn_radio_off_to_on_mtrl_animation=0x7f08006a;
  public static final int btn_radio_on_mtrl=0x7f08006b;
  public static final int btn_radio_on_to_off_mtrl_animation=0x7f08006c;
  /**
   * A read of card_bg in another class compiles to the literal 0x7f08006d in that class. If this
   * value changes and the readers are not recompiled, they keep the old number and silently point
   * at a different id.
   */
  public static final int card_bg=0x7f08006d;
  public static final int comm_titlebar_back_normal=0x7f08006e;
  public static final int comm_titlebar_bottom_shadow=0x7f08006f;
  public static final int comm_titlebar_delete_normal=0x7f080070;
  public static final int comm_titlebar_layout_selector=0x7f080071;
  public static final int comm_titlebar_progress_circular=0x7f080072;
  public static final int comm_titlebar_progress_draw=0x7f080073;
  public static final int comm_titlebar_reback_selector=0x7f080074;
  public static final int comm_titlebar_search_gray_shape=0x7f080075;
  public static final int comm_titlebar_search_normal=0x7f080076;
  public static final int comm_titlebar_search_white_shape=0x7f080077;
  public static final int comm_titlebar_voice=0x7f080078;
  public static final int customactivityoncrash_error_image=0x7f080079;
  public static final int design_bottom_navigation_item_background=0x7f08007a;
  public static final int design_fab_background=0x7f08007b;
  public static final int design_ic_visibility=0x7f08007c;
  public static final int design_ic_visibility_off=0x7f08007d;
  public static final int design_password_eye=0x7f08007e;
  public static final int design_snackbar_background=0x7f08007f;
  /**
   * This is the largest jump in the list, from 0x7f08007f to 0x7f080094. The twenty values
   * 0x7f080080 through 0x7f080093 belong to no field here, so a lookup that assumes a dense range
   * would fail on them.
   */
  public static final int gray_circle=0x7f080094;
  public static final int ic_clock_black_24dp=0x7f080095;
  public static final int ic_keyboard_black_24dp=0x7f080096;
  /**
   * Another gap falls here. Values 0x7f080097 and 0x7f080098 sit between ic_keyboard_black_24dp
   * and this field and are not assigned to anything in this class.
   */
  public static final int ic_mtrl_checked_circle=0x7f080099;
  public static final int ic_mtrl_chip_checked_black=0x7f08009a;
  public static final int ic_mtrl_chip_checked_circle=0x7f08009b;
  public static final int ic_mtrl_chip_close_circle=0x7f08009c;
  public static final int material_cursor_drawable=0x7f08009d;
  public static final int material_ic_calendar_black_24dp=0x7f08009e;
  public static final int material_ic_clear_black_24dp=0x7f08009f;
  public static final int material_ic_edit_black_24dp=0x7f0800a0;
  public static final int material_ic_keyboard_arrow_left_black_24dp=0x7f0800a1;
  public static final int material_ic_keyboard_arrow_next_black_24dp=0x7f0800a2;
  public static final int material_ic_keyboard_arrow_previous_black_24dp=0x7f0800a3;
  public static final int material_ic_keyboard_arrow_right_black_24dp=0x7f0800a4;
  public static final int material_ic_menu_arrow_down_black_24dp=0x7f0800a5;
  public static final int material_ic_menu_arrow_up_black_24dp=0x7f0800a6;
  /**
   * Order and value keep rising together in this block too: md_btn_selected is 0x7f0800a7 and
   * md_btn_selected_dark is 0x7f0800a8, so the longer name that extends a shorter one comes right
   * after it.
   */
  public static final int md_btn_selected=0x7f0800a7;
  public static final int md_btn_selected_dark=0x7f0800a8;
  public static final int md_btn_selector=0x7f0800a9;
  public static final int md_btn_selector_dark=0x7f0800aa;
  public static final int md_btn_selector_ripple=0x7f0800ab;
  public static final int md_btn_selector_ripple_dark=0x7f0800ac;
  public static final int md_btn_shape=0x7f0800ad;
  public static final int md_item_selected=0x7f0800ae;
  public static final int md_item_selected_dark=0x7f0800af;
  public static final int md_nav_back=0x7f0800b0;
  public static final int md_selector=0x7f0800b1;
  public static final int md_selector_dark=0x7f0800b2;
  public static final int md_transparent=0x7f0800b3;
  public static final int mtrl_dialog_background=0x7f0800b4;
  public static final int mtrl_dropdown_arrow=0x7f0800b5;
  public static final int mtrl_ic_arrow_drop_down=0x7f0800b6;
  public static final int mtrl_ic_arrow_drop_up=0x7f0800b7;
  public static final int mtrl_ic_cancel=0x7f0800b8;
  public static final int mtrl_ic_error=0x7f0800b9;
  public static final int mtrl_popupmenu_background=0x7f0800ba;
  public static final int mtrl_popupmenu_background_dark=0x7f0800bb;
  public static final int mtrl_tabs_default_indicator=0x7f0800bc;
  public static final int navigation_empty_icon=0x7f0800bd;
  public static final int notification_action_background=0x7f0800be;
  public static final int notification_bg=0x7f0800bf;
  public static final int notification_bg_low=0x7f0800c0;
  public static final int notification_bg_low_normal=0x7f0800c1;
  public static final int notification_bg_low_pressed=0x7f0800c2;
  public static final int notification_bg_normal=0x7f0800c3;
  public static final int notification_bg_normal_pressed=0x7f0800c4;
  public static final int notification_icon_background=0x7f0800c5;
  public static final int notification_template_icon_bg=0x7f0800c6;
  public static final int notification_template_icon_low_bg=0x7f0800c7;
  public static final int notification_tile_bg=0x7f0800c8;
  public static final int notify_panel_notification_icon_bg=0x7f0800c9;
  public static final int selection_band_overlay=0x7f0800ca;
  public static final int selector_pricing_left_btn=0x7f0800cb;
  public static final int selector_pricing_right_btn=0x7f0800cc;
  /**
   * Value 0x7f0800cd is skipped between selector_pricing_right_btn and this field, so shap_divider
   * starts at 0x7f0800ce.
   */
  public static final int shap_divider=0x7f0800ce;
  public static final int shap_divider_dark=0x7f0800cf;
  public static final int shape_msg=0x7f0800d0;
  public static final int shape_notify_point=0x7f0800d1;
  /**
   * Value 0x7f0800d2 is skipped after shape_notify_point, which is why this field is 0x7f0800d3
   * rather than the next number in sequence.
   */
  public static final int shape_unread=0x7f0800d3;
  /**
   * Two values, 0x7f0800d4 and 0x7f0800d5, are skipped before this field.
   */
  public static final int test_custom_background=0x7f0800d6;
  public static final int tooltip_frame_dark=0x7f0800d7;
  /**
   * This is the last and largest value, so ids in this class run from 0x7f080008 to 0x7f0800d8.
   * That span holds 209 possible values but the class has 178 fields, so 31 values in the range
   * (5, 20, 2, 1, 1 and 2 across the gaps above) match no field here. Any range check built from
   * these two ends will accept numbers that are not real ids.
   */
  public static final int tooltip_frame_light=0x7f0800d8;

  /**
   * The private constructor, together with the final class, stops any instance from being made
   * outside this class. All access goes through the static fields, which need no object and do no
   * work at run time.
   */
  private R$drawable() {}
}
