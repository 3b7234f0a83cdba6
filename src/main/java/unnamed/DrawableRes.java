/*
 * Gives drawable resource ids under fixed field names. Each field holds the same int as the
 * R.drawable entry of that name, so callers can refer to this class instead of R.
 */
package unnamed;

public final class DrawableRes {
    public static final int empty_list = R.drawable.empty_list;
    public static final int ic_delete = R.drawable.ic_delete;
    public static final int ic_close_black_18dp = R.drawable.ic_close_black_18dp;
    public static final int ic_done_black_18dp = R.drawable.ic_done_black_18dp;
    public static final int ic_error_outline_black_18dp = R.drawable.ic_error_outline_black_18dp;
    public static final int ic_refresh = R.drawable.ic_refresh;
    public static final int ic_message = R.drawable.ic_message;
    public static final int timer_shape = R.drawable.timer_shape;
    public static final int resend_shape = R.drawable.resend_shape;
    public static final int ic_timer = R.drawable.ic_timer;
}
