package unnamed;

/**
 * Fields are not final, so any code can reassign them, and readers see whatever value is current.
 */
public abstract class ViewIds {
    /**
     * Ids rise in the same order as the names sort, not by any numeric suffix.
     */
    public static int accessibility_action_clickable_span = 2131361823;
    /**
     * The custom action ids follow string order of the name: _0 is 2131361824, _1 is 2131361825,
     * _10 is 2131361826, and _2 comes only after _19, at 2131361836. An id cannot be found by
     * adding a suffix to a base value.
     */
    public static int accessibility_custom_action_0 = 2131361824;
    public static int accessibility_custom_action_1 = 2131361825;
    public static int accessibility_custom_action_10 = 2131361826;
    public static int accessibility_custom_action_11 = 2131361827;
    public static int accessibility_custom_action_12 = 2131361828;
    public static int accessibility_custom_action_13 = 2131361829;
    public static int accessibility_custom_action_14 = 2131361830;
    public static int accessibility_custom_action_15 = 2131361831;
    public static int accessibility_custom_action_16 = 2131361832;
    public static int accessibility_custom_action_17 = 2131361833;
    public static int accessibility_custom_action_18 = 2131361834;
    public static int accessibility_custom_action_19 = 2131361835;
    public static int accessibility_custom_action_2 = 2131361836;
    public static int accessibility_custom_action_20 = 2131361837;
    public static int accessibility_custom_action_21 = 2131361838;
    public static int accessibility_custom_action_22 = 2131361839;
    public static int accessibility_custom_action_23 = 2131361840;
    public static int accessibility_custom_action_24 = 2131361841;
    public static int accessibility_custom_action_25 = 2131361842;
    public static int accessibility_custom_action_26 = 2131361843;
    public static int accessibility_custom_action_27 = 2131361844;
    public static int accessibility_custom_action_28 = 2131361845;
    public static int accessibility_custom_action_29 = 2131361846;
    public static int accessibility_custom_action_3 = 2131361847;
    public static int accessibility_custom_action_30 = 2131361848;
    public static int accessibility_custom_action_31 = 2131361849;
    public static int accessibility_custom_action_4 = 2131361850;
    public static int accessibility_custom_action_5 = 2131361851;
    public static int accessibility_custom_action_6 = 2131361852;
    public static int accessibility_custom_action_7 = 2131361853;
    public static int accessibility_custom_action_8 = 2131361854;
    public static int accessibility_custom_action_9 = 2131361855;
    public static int action_container = 2131361987;
    public static int action_divider = 2131361997;
    public static int action_image = 2131362034;
    public static int action_text = 2131362156;
    public static int actions = 2131362161;
    public static int async = 2131362207;
    public static int blocking = 2131362254;
    public static int chronometer = 2131362510;
    public static int dialog_button = 2131362663;
    public static int edit_text_id = 2131362711;
    public static int forever = 2131362824;
    public static int hide_ime_id = 2131362874;
    public static int icon = 2131362897;
    public static int icon_group = 2131362898;
    public static int info = 2131362940;
    public static int italic = 2131362964;
    /**
     * line1 and line3 have adjacent values, 2131363038 and 2131363039. Do not assume a gap where
     * another name might fit.
     */
    public static int line1 = 2131363038;
    public static int line3 = 2131363039;
    public static int normal = 2131363265;
    public static int notification_background = 2131363270;
    public static int notification_main_column = 2131363271;
    public static int notification_main_column_container = 2131363272;
    public static int right_icon = 2131363556;
    public static int right_side = 2131363558;
    public static int tag_accessibility_actions = 2131363769;
    public static int tag_accessibility_clickable_spans = 2131363770;
    public static int tag_accessibility_heading = 2131363771;
    public static int tag_accessibility_pane_title = 2131363772;
    public static int tag_compat_insets_dispatch = 2131363773;
    public static int tag_on_apply_window_listener = 2131363774;
    public static int tag_on_receive_content_listener = 2131363775;
    public static int tag_on_receive_content_mime_types = 2131363776;
    public static int tag_screen_reader_focusable = 2131363777;
    public static int tag_state_description = 2131363778;
    public static int tag_system_bar_state_monitor = 2131363779;
    public static int tag_transition_group = 2131363780;
    public static int tag_unhandled_key_event_manager = 2131363781;
    public static int tag_unhandled_key_listeners = 2131363782;
    public static int tag_window_insets_animation_callback = 2131363783;
    public static int text = 2131363788;
    public static int text2 = 2131363789;
    public static int time = 2131363820;
    public static int title = 2131363823;
}
