/*
 * Maps each drawable name to a fixed int through public static fields of an abstract class that
 * holds no other state or behaviour. Callers read a field such as DrawableIds.payu_cancel and pass
 * the number on wherever an int identifier is expected. The fields are listed in alphabetical
 * order, and their values rise strictly in the same order, so no two names share a number. Because
 * the fields are not final, every read fetches the current value at run time, and any code that
 * assigns to a field changes what all later readers get.
 */
package com.payu.commonui;

/**
 * Being abstract, the class cannot be instantiated, so it serves only as a namespace for its
 * static fields. There is no constructor logic and no static initializer beyond the field
 * assignments, so every field already holds its value once the class is loaded.
 */
public abstract class DrawableIds {
    /**
     * These values are not compile-time constants, because the fields lack final. A javac switch
     * cannot use them as case labels, so callers must compare them with if/else or equals-style
     * checks. From here through abc_vector_test the values run without a break: 2131230802 up to
     * 2131230880 gives 880 - 802 + 1 = 79 values for 79 fields.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230802;
    public static int abc_action_bar_item_background_material = 2131230803;
    public static int abc_btn_borderless_material = 2131230804;
    public static int abc_btn_check_material = 2131230805;
    public static int abc_btn_check_material_anim = 2131230806;
    /**
     * The _000 and _015 suffixes are part of the names as given and are not parsed anywhere in
     * this class. Each one is simply a separate field with the next value, 2131230807 and then
     * 2131230808.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 2131230807;
    public static int abc_btn_check_to_on_mtrl_015 = 2131230808;
    public static int abc_btn_colored_material = 2131230809;
    public static int abc_btn_default_mtrl_shape = 2131230810;
    public static int abc_btn_radio_material = 2131230811;
    public static int abc_btn_radio_material_anim = 2131230812;
    public static int abc_btn_radio_to_on_mtrl_000 = 2131230813;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131230814;
    /**
     * The suffixes 00001 and 00012 are far apart, but their values are adjacent, 2131230815 and
     * 2131230816. The digits in a name therefore tell nothing about its number.
     */
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230815;
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230816;
    public static int abc_cab_background_internal_bg = 2131230817;
    public static int abc_cab_background_top_material = 2131230818;
    public static int abc_cab_background_top_mtrl_alpha = 2131230819;
    public static int abc_control_background_material = 2131230820;
    public static int abc_dialog_material_background = 2131230821;
    public static int abc_edit_text_material = 2131230822;
    public static int abc_ic_ab_back_material = 2131230823;
    public static int abc_ic_arrow_drop_right_black_24dp = 2131230824;
    public static int abc_ic_clear_material = 2131230825;
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230826;
    public static int abc_ic_go_search_api_material = 2131230827;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230828;
    public static int abc_ic_menu_cut_mtrl_alpha = 2131230829;
    public static int abc_ic_menu_overflow_material = 2131230830;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230831;
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230832;
    public static int abc_ic_menu_share_mtrl_alpha = 2131230833;
    public static int abc_ic_search_api_material = 2131230834;
    public static int abc_ic_voice_search_api_material = 2131230835;
    public static int abc_item_background_holo_dark = 2131230836;
    public static int abc_item_background_holo_light = 2131230837;
    public static int abc_list_divider_material = 2131230838;
    public static int abc_list_divider_mtrl_alpha = 2131230839;
    public static int abc_list_focused_holo = 2131230840;
    public static int abc_list_longpressed_holo = 2131230841;
    public static int abc_list_pressed_holo_dark = 2131230842;
    public static int abc_list_pressed_holo_light = 2131230843;
    public static int abc_list_selector_background_transition_holo_dark = 2131230844;
    public static int abc_list_selector_background_transition_holo_light = 2131230845;
    public static int abc_list_selector_disabled_holo_dark = 2131230846;
    public static int abc_list_selector_disabled_holo_light = 2131230847;
    public static int abc_list_selector_holo_dark = 2131230848;
    public static int abc_list_selector_holo_light = 2131230849;
    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230850;
    public static int abc_popup_background_mtrl_mult = 2131230851;
    public static int abc_ratingbar_indicator_material = 2131230852;
    public static int abc_ratingbar_material = 2131230853;
    public static int abc_ratingbar_small_material = 2131230854;
    public static int abc_scrubber_control_off_mtrl_alpha = 2131230855;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230856;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230857;
    public static int abc_scrubber_primary_mtrl_alpha = 2131230858;
    public static int abc_scrubber_track_mtrl_alpha = 2131230859;
    public static int abc_seekbar_thumb_material = 2131230860;
    public static int abc_seekbar_tick_mark_material = 2131230861;
    public static int abc_seekbar_track_material = 2131230862;
    public static int abc_spinner_mtrl_am_alpha = 2131230863;
    public static int abc_spinner_textfield_background_material = 2131230864;
    public static int abc_star_black_48dp = 2131230865;
    public static int abc_star_half_black_48dp = 2131230866;
    public static int abc_switch_thumb_material = 2131230867;
    public static int abc_switch_track_mtrl_alpha = 2131230868;
    public static int abc_tab_indicator_material = 2131230869;
    public static int abc_tab_indicator_mtrl_alpha = 2131230870;
    public static int abc_text_cursor_material = 2131230871;
    public static int abc_text_select_handle_left_mtrl = 2131230872;
    public static int abc_text_select_handle_middle_mtrl = 2131230873;
    public static int abc_text_select_handle_right_mtrl = 2131230874;
    public static int abc_textfield_activated_mtrl_alpha = 2131230875;
    public static int abc_textfield_default_mtrl_alpha = 2131230876;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131230877;
    public static int abc_textfield_search_default_mtrl_alpha = 2131230878;
    public static int abc_textfield_search_material = 2131230879;
    public static int abc_vector_test = 2131230880;
    /**
     * The value jumps here from 2131230880 to 2131230885. A field's number cannot be inferred by
     * adding one to the field above it; each value has to be copied exactly as assigned.
     */
    public static int avd_hide_password = 2131230885;
    public static int avd_show_password = 2131230886;
    public static int bg_bottom_sheet_handle = 2131230890;
    /**
     * These eight btn_ fields run consecutively from 2131230893 to 2131230900. They follow
     * bg_bottom_sheet_handle at 2131230890, leaving a gap of two values.
     */
    public static int btn_checkbox_checked_mtrl = 2131230893;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230894;
    public static int btn_checkbox_unchecked_mtrl = 2131230895;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230896;
    public static int btn_radio_off_mtrl = 2131230897;
    public static int btn_radio_off_to_on_mtrl_animation = 2131230898;
    public static int btn_radio_on_mtrl = 2131230899;
    public static int btn_radio_on_to_off_mtrl_animation = 2131230900;
    /**
     * The value leaps from 2131230900 to 2131230992, a gap of 92. The alphabetical order of the
     * names still matches the rising order of the values.
     */
    public static int custom_radio_button = 2131230992;
    public static int design_fab_background = 2131230993;
    public static int design_ic_visibility = 2131230994;
    public static int design_ic_visibility_off = 2131230995;
    public static int design_password_eye = 2131230996;
    public static int design_snackbar_background = 2131230997;
    /**
     * The two ic_ entries here are not adjacent: 2131231099 is followed by 2131231106, a
     * difference of 7. From ic_m3_chip_check onward the values become consecutive again, up to
     * 2131231113.
     */
    public static int ic_clock_black_24dp = 2131231099;
    public static int ic_keyboard_black_24dp = 2131231106;
    public static int ic_m3_chip_check = 2131231107;
    public static int ic_m3_chip_checked_circle = 2131231108;
    public static int ic_m3_chip_close = 2131231109;
    public static int ic_mtrl_checked_circle = 2131231110;
    public static int ic_mtrl_chip_checked_black = 2131231111;
    public static int ic_mtrl_chip_checked_circle = 2131231112;
    public static int ic_mtrl_chip_close_circle = 2131231113;
    /**
     * Seventeen fields from m3_popupmenu_background_overlay through
     * material_ic_menu_arrow_up_black_24dp use the unbroken run 2131231138 to 2131231154 (1154 -
     * 1138 + 1 = 17).
     */
    public static int m3_popupmenu_background_overlay = 2131231138;
    public static int m3_radiobutton_ripple = 2131231139;
    public static int m3_selection_control_ripple = 2131231140;
    public static int m3_tabs_background = 2131231141;
    public static int m3_tabs_line_indicator = 2131231142;
    public static int m3_tabs_rounded_line_indicator = 2131231143;
    public static int m3_tabs_transparent_background = 2131231144;
    public static int material_cursor_drawable = 2131231145;
    public static int material_ic_calendar_black_24dp = 2131231146;
    public static int material_ic_clear_black_24dp = 2131231147;
    public static int material_ic_edit_black_24dp = 2131231148;
    public static int material_ic_keyboard_arrow_left_black_24dp = 2131231149;
    public static int material_ic_keyboard_arrow_next_black_24dp = 2131231150;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231151;
    public static int material_ic_keyboard_arrow_right_black_24dp = 2131231152;
    public static int material_ic_menu_arrow_down_black_24dp = 2131231153;
    public static int material_ic_menu_arrow_up_black_24dp = 2131231154;
    public static int mtrl_dialog_background = 2131231251;
    public static int mtrl_dropdown_arrow = 2131231252;
    public static int mtrl_ic_arrow_drop_down = 2131231253;
    public static int mtrl_ic_arrow_drop_up = 2131231254;
    public static int mtrl_ic_cancel = 2131231255;
    /**
     * mtrl_ic_error follows mtrl_ic_cancel with a gap of four (2131231255 to 2131231259). Any new
     * mtrl_ name added between them must keep the strictly rising order.
     */
    public static int mtrl_ic_error = 2131231259;
    public static int mtrl_navigation_bar_item_background = 2131231261;
    public static int mtrl_popupmenu_background = 2131231262;
    public static int mtrl_popupmenu_background_overlay = 2131231263;
    public static int mtrl_tabs_default_indicator = 2131231276;
    public static int navigation_empty_icon = 2131231277;
    /**
     * The notification_ fields are not all consecutive. notification_action_background at
     * 2131231286 is followed by notification_bg at 2131231288, and notification_icon_background at
     * 2131231294 by notification_template_icon_bg at 2131231296.
     */
    public static int notification_action_background = 2131231286;
    public static int notification_bg = 2131231288;
    public static int notification_bg_low = 2131231289;
    public static int notification_bg_low_normal = 2131231290;
    public static int notification_bg_low_pressed = 2131231291;
    public static int notification_bg_normal = 2131231292;
    public static int notification_bg_normal_pressed = 2131231293;
    public static int notification_icon_background = 2131231294;
    public static int notification_template_icon_bg = 2131231296;
    public static int notification_template_icon_low_bg = 2131231297;
    public static int notification_tile_bg = 2131231298;
    public static int notify_panel_notification_icon_bg = 2131231299;
    /**
     * The payu_ fields are spaced irregularly, from 2131231332 for the rounded bottom sheet to
     * 2131231517 for the proceed selector. Only the two circle fields, 2131231348 and 2131231349,
     * sit next to each other.
     */
    public static int payu_bottom_sheet_rounded_corner = 2131231332;
    public static int payu_cancel = 2131231337;
    public static int payu_circle_selected = 2131231348;
    public static int payu_circle_unselected = 2131231349;
    public static int payu_otp_ic_lock = 2131231447;
    public static int payu_otp_pay_u_logo = 2131231449;
    public static int payu_rounded_corner = 2131231475;
    public static int payu_rounded_corner_btn = 2131231477;
    public static int payu_rounded_corner_light_blue_background = 2131231497;
    public static int payu_rounded_corner_white_background = 2131231501;
    public static int payu_selector_proceed_to_pay = 2131231517;
    /**
     * radio_button_checked and radio_button_unchecked hold adjacent values, 2131231573 and
     * 2131231574. Code that tells checked from unchecked should compare against both fields rather
     * than assume the next value in sequence.
     */
    public static int radio_button_checked = 2131231573;
    public static int radio_button_unchecked = 2131231574;
    /**
     * The last three fields form one consecutive run, 2131231606 to 2131231608. 2131231608 is the
     * largest value in the class, so any name that sorts after tooltip_frame_light would take a
     * larger value to keep both orders in line.
     */
    public static int test_level_drawable = 2131231606;
    public static int tooltip_frame_dark = 2131231607;
    public static int tooltip_frame_light = 2131231608;
}
