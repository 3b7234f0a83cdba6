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
    public static int click_view = R.id.click_view;
    public static int input_et = R.id.input_et;
    public static int input_layout = R.id.input_layout;
    public static int account_indicator = R.id.account_indicator;
    public static int account_last_update = R.id.account_last_update;
    public static int account_list = R.id.account_list;
    public static int account_list_account_alias = R.id.account_list_account_alias;
    public static int account_list_account_number = R.id.account_list_account_number;
    public static int account_list_balance = R.id.account_list_balance;
    public static int account_list_new_payment_request_number = R.id.account_list_new_payment_request_number;
    public static int account_menu_area = R.id.account_menu_area;
    public static int action_holder = R.id.action_holder;
    public static int badge_container = R.id.badge_container;
    public static int badge_counter = R.id.badge_counter;
    public static int btnRefreshBalance = R.id.btnRefreshBalance;
    public static int cards = R.id.cards;
    public static int contact_us = R.id.contact_us;
    public static int container = R.id.container;
    public static int emptyPageErrTv = R.id.emptyPageErrTv;
    public static int emptyPageImage = R.id.emptyPageImage;
    public static int empty_page_container = R.id.empty_page_container;
    public static int eye = R.id.eye;
    public static int imgRefreshBalance = R.id.imgRefreshBalance;
    public static int kilid = R.id.kilid;
    public static int menu_item_balance = R.id.menu_item_balance;
    public static int menu_item_cif = R.id.menu_item_cif;
    public static int menu_item_count = R.id.menu_item_count;
    public static int menu_item_custom = R.id.menu_item_custom;
    public static int menu_item_type = R.id.menu_item_type;
    public static int services = R.id.services;
    public static int setting = R.id.setting;
    public static int shimmerLayout = R.id.shimmerLayout;
    public static int sign_dashboard = R.id.sign_dashboard;
    public static int sort = R.id.sort;
    public static int star_for_default_account = R.id.star_for_default_account;
    public static int swipe_layout = R.id.swipe_layout;
    public static int tab_holder = R.id.tab_holder;
    public static int top_section = R.id.top_section;
    public static int tv_data = R.id.tv_data;
    public static int view_pager = R.id.view_pager;
    public static int drawer_layout = R.id.drawer_layout;
    public static int splashContainer = R.id.splashContainer;
    public static int animation_view = R.id.animation_view;
    public static int finger_print = R.id.finger_print;
    public static int version_splash = R.id.version_splash;
    public static int logo = R.id.logo;
    public static int nav_host_fragment = R.id.nav_host_fragment;
    public static int drawer_container = R.id.drawer_container;
    public static int count = R.id.count;
    public static int action_mainFragment_to_dashBoardTabHolderFragment = R.id.action_mainFragment_to_dashBoardTabHolderFragment;
    public static int action_generateSignatureKeysFragment_to_mainFragment = R.id.action_generateSignatureKeysFragment_to_mainFragment;
    public static int action_generateSignatureKeysFragment_to_registerNationalCodeFragment = R.id.action_generateSignatureKeysFragment_to_registerNationalCodeFragment;
    public static int action_generateSignatureKeysFragment_to_rulesAndConditionsFragment = R.id.action_generateSignatureKeysFragment_to_rulesAndConditionsFragment;
    public static int action_generateSignatureKeysFragment_to_tutorialFragment = R.id.action_generateSignatureKeysFragment_to_tutorialFragment;
    public static int btn_confirm_pass = R.id.btn_confirm_pass;
    public static int conStrongPassDesc = R.id.conStrongPassDesc;
    public static int fingerprint_btn = R.id.fingerprint_btn;
    public static int force_change_pass_hint = R.id.force_change_pass_hint;
    public static int ll_applock = R.id.ll_applock;
    public static int passCode_container = R.id.passCode_container;
    public static int passCode_title = R.id.passCode_title;
    public static int passcode_et = R.id.passcode_et;
    public static int passcode_layout = R.id.passcode_layout;
    public static int passcode_strength_title = R.id.passcode_strength_title;
    public static int tv_lock_msg = R.id.tv_lock_msg;
    public static int tv_message = R.id.tv_message;
    public static int tv_version = R.id.tv_version;
    public static int web_view = R.id.web_view;
    public static int invite = R.id.invite;
    public static int share = R.id.share;
    public static int close = R.id.close;
    public static int design_bottom_sheet = R.id.design_bottom_sheet;
    public static int userAccountInfoFragment = R.id.userAccountInfoFragment;
    public static int userAccountInputFragment = R.id.userAccountInputFragment;
    public static int messagesFragment = R.id.messagesFragment;
    public static int inviteFriendsFragment = R.id.inviteFriendsFragment;
    public static int kilidWebFragment = R.id.kilidWebFragment;
    public static int pichakWebFragment = R.id.pichakWebFragment;
    public static int ibanInquiryFragment = R.id.ibanInquiryFragment;
    public static int chatBotFragment = R.id.chatBotFragment;
    public static int sejamFragment = R.id.sejamFragment;
    public static int sejamWebFragment = R.id.sejamWebFragment;
    public static int progress_bar = R.id.progress_bar;
    public static int attached_file_preview = R.id.attached_file_preview;
}
