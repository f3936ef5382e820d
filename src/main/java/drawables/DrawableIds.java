/*
 * Holds a flat table of named integer IDs, one public static int per drawable name, with no
 * methods or logic. Callers read a field by name wherever an int ID is expected. The values rise
 * strictly in declaration order and no two are equal, so a value maps back to exactly one field.
 * The fields are not final, so any code can reassign one at runtime, and every reader after that
 * sees the new value.
 */
package drawables;

/**
 * Declared final, so it cannot be subclassed, but it has no explicit constructor and keeps the
 * implicit public no-argument one. An instance would carry no state, since every member is static,
 * so the fields are meant to be read through the class name. Because the fields are static but not
 * final, they are not compile-time constants: javac will not inline them, and they cannot be used
 * as case labels in a switch statement.
 */
public final class DrawableIds {
    /**
     * This run of names sharing one prefix takes consecutive values from 2131230760 through
     * 2131230838. That is 79 fields with no holes, so within this run each ID is exactly one more
     * than the field above it. Do not rely on that across the whole class, because later runs
     * break the pattern.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230760;

    public static int abc_action_bar_item_background_material = 2131230761;

    public static int abc_btn_borderless_material = 2131230762;

    public static int abc_btn_check_material = 2131230763;

    public static int abc_btn_check_material_anim = 2131230764;

    public static int abc_btn_check_to_on_mtrl_000 = 2131230765;

    public static int abc_btn_check_to_on_mtrl_015 = 2131230766;

    public static int abc_btn_colored_material = 2131230767;

    public static int abc_btn_default_mtrl_shape = 2131230768;

    public static int abc_btn_radio_material = 2131230769;

    public static int abc_btn_radio_material_anim = 2131230770;

    public static int abc_btn_radio_to_on_mtrl_000 = 2131230771;

    public static int abc_btn_radio_to_on_mtrl_015 = 2131230772;

    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230773;

    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230774;

    public static int abc_cab_background_internal_bg = 2131230775;

    public static int abc_cab_background_top_material = 2131230776;

    public static int abc_cab_background_top_mtrl_alpha = 2131230777;

    public static int abc_control_background_material = 2131230778;

    public static int abc_dialog_material_background = 2131230779;

    public static int abc_edit_text_material = 2131230780;

    public static int abc_ic_ab_back_material = 2131230781;

    public static int abc_ic_arrow_drop_right_black_24dp = 2131230782;

    public static int abc_ic_clear_material = 2131230783;

    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230784;

    public static int abc_ic_go_search_api_material = 2131230785;

    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230786;

    public static int abc_ic_menu_cut_mtrl_alpha = 2131230787;

    public static int abc_ic_menu_overflow_material = 2131230788;

    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230789;

    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230790;

    public static int abc_ic_menu_share_mtrl_alpha = 2131230791;

    public static int abc_ic_search_api_material = 2131230792;

    public static int abc_ic_voice_search_api_material = 2131230793;

    public static int abc_item_background_holo_dark = 2131230794;

    public static int abc_item_background_holo_light = 2131230795;

    public static int abc_list_divider_material = 2131230796;

    public static int abc_list_divider_mtrl_alpha = 2131230797;

    public static int abc_list_focused_holo = 2131230798;

    public static int abc_list_longpressed_holo = 2131230799;

    public static int abc_list_pressed_holo_dark = 2131230800;

    public static int abc_list_pressed_holo_light = 2131230801;

    public static int abc_list_selector_background_transition_holo_dark = 2131230802;

    public static int abc_list_selector_background_transition_holo_light = 2131230803;

    public static int abc_list_selector_disabled_holo_dark = 2131230804;

    public static int abc_list_selector_disabled_holo_light = 2131230805;

    public static int abc_list_selector_holo_dark = 2131230806;

    public static int abc_list_selector_holo_light = 2131230807;

    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230808;

    public static int abc_popup_background_mtrl_mult = 2131230809;

    public static int abc_ratingbar_indicator_material = 2131230810;

    public static int abc_ratingbar_material = 2131230811;

    public static int abc_ratingbar_small_material = 2131230812;

    public static int abc_scrubber_control_off_mtrl_alpha = 2131230813;

    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230814;

    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230815;

    public static int abc_scrubber_primary_mtrl_alpha = 2131230816;

    public static int abc_scrubber_track_mtrl_alpha = 2131230817;

    public static int abc_seekbar_thumb_material = 2131230818;

    public static int abc_seekbar_tick_mark_material = 2131230819;

    public static int abc_seekbar_track_material = 2131230820;

    public static int abc_spinner_mtrl_am_alpha = 2131230821;

    public static int abc_spinner_textfield_background_material = 2131230822;

    public static int abc_star_black_48dp = 2131230823;

    public static int abc_star_half_black_48dp = 2131230824;

    public static int abc_switch_thumb_material = 2131230825;

    public static int abc_switch_track_mtrl_alpha = 2131230826;

    public static int abc_tab_indicator_material = 2131230827;

    public static int abc_tab_indicator_mtrl_alpha = 2131230828;

    public static int abc_text_cursor_material = 2131230829;

    public static int abc_text_select_handle_left_mtrl = 2131230830;

    public static int abc_text_select_handle_middle_mtrl = 2131230831;

    public static int abc_text_select_handle_right_mtrl = 2131230832;

    public static int abc_textfield_activated_mtrl_alpha = 2131230833;

    public static int abc_textfield_default_mtrl_alpha = 2131230834;

    public static int abc_textfield_search_activated_mtrl_alpha = 2131230835;

    public static int abc_textfield_search_default_mtrl_alpha = 2131230836;

    public static int abc_textfield_search_material = 2131230837;

    /**
     * Ends the first contiguous run; the next field skips a value, 2131230838 then 2131230840, so
     * adding one to this ID does not give any field declared here.
     */
    public static int abc_vector_test = 2131230838;

    /**
     * Two values, 2131230840 and 2131230841, then the next run starts at 2131230848, a jump of 7.
     * Code that walks IDs by offset would land on values no field here holds.
     */
    public static int avd_hide_password = 2131230840;

    public static int avd_show_password = 2131230841;

    /**
     * Eight consecutive values, 2131230848 through 2131230855, pairing each steady state with a
     * transition entry of the same control.
     */
    public static int btn_checkbox_checked_mtrl = 2131230848;

    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230849;

    public static int btn_checkbox_unchecked_mtrl = 2131230850;

    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230851;

    public static int btn_radio_off_mtrl = 2131230852;

    public static int btn_radio_off_to_on_mtrl_animation = 2131230853;

    public static int btn_radio_on_mtrl = 2131230854;

    public static int btn_radio_on_to_off_mtrl_animation = 2131230855;

    /**
     * Jumps from 2131230855 to 2131230898, a gap of 43, then runs five consecutive values to
     * 2131230902.
     */
    public static int design_fab_background = 2131230898;

    public static int design_ic_visibility = 2131230899;

    public static int design_ic_visibility_off = 2131230900;

    public static int design_password_eye = 2131230901;

    public static int design_snackbar_background = 2131230902;

    /**
     * This group is the least regular in the class: 2131230912, 918, 919, 931, 935 to 937, then
     * 939 to 942, then 947. The gaps are uneven, so neighbouring fields here cannot be assumed one
     * apart even though the names look like a family.
     */
    public static int ic_arrow_back_black_24 = 2131230912;

    public static int ic_clear_black_24 = 2131230918;

    public static int ic_clock_black_24dp = 2131230919;

    public static int ic_keyboard_black_24dp = 2131230931;

    public static int ic_m3_chip_check = 2131230935;

    public static int ic_m3_chip_checked_circle = 2131230936;

    public static int ic_m3_chip_close = 2131230937;

    public static int ic_mtrl_checked_circle = 2131230939;

    public static int ic_mtrl_chip_checked_black = 2131230940;

    public static int ic_mtrl_chip_checked_circle = 2131230941;

    public static int ic_mtrl_chip_close_circle = 2131230942;

    public static int ic_search_black_24 = 2131230947;

    /**
     * Eleven consecutive values, 2131230951 through 2131230961, starting four above the last value
     * of the previous group.
     */
    public static int m3_appbar_background = 2131230951;

    public static int m3_avd_hide_password = 2131230952;

    public static int m3_avd_show_password = 2131230953;

    public static int m3_password_eye = 2131230954;

    public static int m3_popupmenu_background_overlay = 2131230955;

    public static int m3_radiobutton_ripple = 2131230956;

    public static int m3_selection_control_ripple = 2131230957;

    public static int m3_tabs_background = 2131230958;

    public static int m3_tabs_line_indicator = 2131230959;

    public static int m3_tabs_rounded_line_indicator = 2131230960;

    public static int m3_tabs_transparent_background = 2131230961;

    /**
     * Ten consecutive values, 2131230964 through 2131230973, after a gap of three from the
     * previous run.
     */
    public static int material_cursor_drawable = 2131230964;

    public static int material_ic_calendar_black_24dp = 2131230965;

    public static int material_ic_clear_black_24dp = 2131230966;

    public static int material_ic_edit_black_24dp = 2131230967;

    public static int material_ic_keyboard_arrow_left_black_24dp = 2131230968;

    public static int material_ic_keyboard_arrow_next_black_24dp = 2131230969;

    public static int material_ic_keyboard_arrow_previous_black_24dp = 2131230970;

    public static int material_ic_keyboard_arrow_right_black_24dp = 2131230971;

    public static int material_ic_menu_arrow_down_black_24dp = 2131230972;

    public static int material_ic_menu_arrow_up_black_24dp = 2131230973;

    /**
     * The longest run after the first: 37 fields from 2131230979 through 2131231015, with no
     * holes. The checked, unchecked, indeterminate and pressed variants therefore sit at fixed
     * offsets from one another here, but only by declaration order, not by any rule in the code.
     */
    public static int mtrl_bottomsheet_drag_handle = 2131230979;

    public static int mtrl_checkbox_button = 2131230980;

    public static int mtrl_checkbox_button_checked_unchecked = 2131230981;

    public static int mtrl_checkbox_button_icon = 2131230982;

    public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131230983;

    public static int mtrl_checkbox_button_icon_checked_unchecked = 2131230984;

    public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131230985;

    public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131230986;

    public static int mtrl_checkbox_button_icon_unchecked_checked = 2131230987;

    public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131230988;

    public static int mtrl_checkbox_button_unchecked_checked = 2131230989;

    public static int mtrl_dialog_background = 2131230990;

    public static int mtrl_dropdown_arrow = 2131230991;

    public static int mtrl_ic_arrow_drop_down = 2131230992;

    public static int mtrl_ic_arrow_drop_up = 2131230993;

    public static int mtrl_ic_cancel = 2131230994;

    public static int mtrl_ic_check_mark = 2131230995;

    public static int mtrl_ic_checkbox_checked = 2131230996;

    public static int mtrl_ic_checkbox_unchecked = 2131230997;

    public static int mtrl_ic_error = 2131230998;

    public static int mtrl_ic_indeterminate = 2131230999;

    /**
     * Crosses 2131231000 without any break; the run that began at 2131230979 simply continues.
     */
    public static int mtrl_navigation_bar_item_background = 2131231000;

    public static int mtrl_popupmenu_background = 2131231001;

    public static int mtrl_popupmenu_background_overlay = 2131231002;

    public static int mtrl_switch_thumb = 2131231003;

    public static int mtrl_switch_thumb_checked = 2131231004;

    public static int mtrl_switch_thumb_checked_pressed = 2131231005;

    public static int mtrl_switch_thumb_checked_unchecked = 2131231006;

    public static int mtrl_switch_thumb_pressed = 2131231007;

    public static int mtrl_switch_thumb_pressed_checked = 2131231008;

    public static int mtrl_switch_thumb_pressed_unchecked = 2131231009;

    public static int mtrl_switch_thumb_unchecked = 2131231010;

    public static int mtrl_switch_thumb_unchecked_checked = 2131231011;

    public static int mtrl_switch_thumb_unchecked_pressed = 2131231012;

    public static int mtrl_switch_track = 2131231013;

    public static int mtrl_switch_track_decoration = 2131231014;

    /**
     * Closes the long run at 2131231015; the next field jumps to 2131231072, a gap of 57.
     */
    public static int mtrl_tabs_default_indicator = 2131231015;

    /**
     * Eight consecutive values, 2131231072 through 2131231079.
     */
    public static int navigation_empty_icon = 2131231072;

    public static int notification_action_background = 2131231073;

    public static int notification_bg = 2131231074;

    public static int notification_bg_low = 2131231075;

    public static int notification_bg_low_normal = 2131231076;

    public static int notification_bg_low_pressed = 2131231077;

    public static int notification_bg_normal = 2131231078;

    public static int notification_bg_normal_pressed = 2131231079;

    /**
     * Skips 2131231080, so this run of five covers 2131231081 through 2131231085.
     */
    public static int notification_icon_background = 2131231081;

    public static int notification_template_icon_bg = 2131231082;

    public static int notification_template_icon_low_bg = 2131231083;

    public static int notification_tile_bg = 2131231084;

    public static int notify_panel_notification_icon_bg = 2131231085;

    /**
     * Stands alone at 2131231090, five above the previous field, with no neighbours one apart on
     * either side.
     */
    public static int test_level_drawable = 2131231090;

    /**
     * Skips 2131231091; this field and the last one in the class take 2131231092 and 2131231093,
     * which is the highest value declared. Any range check written over these IDs has 2131230760
     * as its lower bound and this pair as its upper end.
     */
    public static int tooltip_frame_dark = 2131231092;

    public static int tooltip_frame_light = 2131231093;
}
