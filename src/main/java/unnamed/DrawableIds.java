package unnamed;

public final class DrawableIds {
    public static final int ic_bill = R.drawable.ic_bill;
    public static final int ic_cartable = R.drawable.ic_cartable;
    public static final int ic_close_account = R.drawable.ic_close_account;
    public static final int ic_eye = R.drawable.ic_eye;
    public static final int ic_eye_off = R.drawable.ic_eye_off;
    public static final int ic_invoice = R.drawable.ic_invoice;
    public static final int ic_more = R.drawable.ic_more;
    public static final int ic_more_more = R.drawable.ic_more_more;
    public static final int ic_order_payment = R.drawable.ic_order_payment;
    public static final int ic_tashilat = R.drawable.ic_tashilat;
    public static final int ic_check_circle_green_18dp = R.drawable.ic_check_circle_green_18dp;
    public static final int ic_cancel_red_18dp = R.drawable.ic_cancel_red_18dp;
    public static final int ic_error_yellow_filled_18dp = R.drawable.ic_error_yellow_filled_18dp;
    public static final int avatar_64dp = R.drawable.avatar_64dp;
    public static final int choose_default_account = R.drawable.choose_default_account;
    public static final int finger_print = R.drawable.finger_print;
    public static final int ic_error_outline_white_24dp = R.drawable.ic_error_outline_white_24dp;
    public static final int ic_exit_to_app_black_24dp = R.drawable.ic_exit_to_app_black_24dp;
    public static final int ic_outline_settings_white_24dp = R.drawable.ic_outline_settings_white_24dp;
    public static final int ic_star_border_black_24dp = R.drawable.ic_star_border_black_24dp;
    public static final int ic_web_black_24dp = R.drawable.ic_web_black_24dp;
    public static final int messages = R.drawable.messages;
    public static final int update = R.drawable.update;
    public static final int version_background = R.drawable.version_background;
}
