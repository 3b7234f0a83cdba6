/*
 * Re-exports the styleable arrays and indices that two custom views read from XML: the
 * bottom-sheet selector's hint, and the passcode strength view's line count, colors, height,
 * spacing and enabled count.
 */
package unnamed;

public final class StyleableIds {
    public static final int[] BottomSheetItemSelectorLayout = R.styleable.BottomSheetItemSelectorLayout;
    public static final int BottomSheetItemSelectorLayout_hint = R.styleable.BottomSheetItemSelectorLayout_hint;
    /**
     * Each PasscodeStrengthView_ index below points into this array as obtainStyledAttributes
     * returns it.
     */
    public static final int[] PasscodeStrengthView = R.styleable.PasscodeStrengthView;
    public static final int PasscodeStrengthView_disable_color = R.styleable.PasscodeStrengthView_disable_color;
    public static final int PasscodeStrengthView_enable_count = R.styleable.PasscodeStrengthView_enable_count;
    public static final int PasscodeStrengthView_line_color_list = R.styleable.PasscodeStrengthView_line_color_list;
    public static final int PasscodeStrengthView_line_count = R.styleable.PasscodeStrengthView_line_count;
    public static final int PasscodeStrengthView_line_height = R.styleable.PasscodeStrengthView_line_height;
    public static final int PasscodeStrengthView_line_spacing = R.styleable.PasscodeStrengthView_line_spacing;
}
