/*
 * Builds context menu colors from the platform theme inside a composition. computeDefaultColors
 * reads the stock popup menu style and its large text appearance. computeColors reads the
 * background and primary text colors from the given styles and keeps the result in the composer's
 * remembered slot, recomputing only when the Context or Configuration changes or nothing is stored
 * yet. Each theme lookup falls back to a preset color when the theme yields nothing usable or the
 * same ARGB as that fallback.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class ContextMenuColorResolver {

    public static final MenuColors computeDefaultColors(ComposerScope composer, int changed) {
        MenuColors fallback;
        if (CompositionTracing.isTraceInProgress()) {
            // Tracing calls run only while a composition trace is active, and each start is paired
            // with the end below it.
            CompositionTracing.traceEventStart(1428061410, changed, -1, "androidx.compose.foundation.contextmenu.computeContextMenuColors (ContextMenuUi.android.kt:32)");
        }
        // Uses the platform's stock popup menu style and its large popup text appearance as the
        // theme sources.
        fallback = computeColors(android.R.style.Widget_PopupMenu, android.R.style.TextAppearance_Widget_PopupMenu_Large, composer, 54);
        if (CompositionTracing.isTraceInProgress()) {
            CompositionTracing.traceEventEnd();
        }
        return fallback;
    }

    public static final MenuColors computeColors(int menuStyle, int textStyle, ComposerScope composer, int changed) {
        if (CompositionTracing.isTraceInProgress()) {
            CompositionTracing.traceEventStart(1689505294, changed, -1, "androidx.compose.foundation.contextmenu.computeContextMenuColors (ContextMenuUi.android.kt:41)");
        }
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        Configuration configuration = (Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        // Non-short-circuit | makes both changed calls run every time, keeping the composer's
        // recorded slots in the same order whichever input changed.
        boolean inputsChanged = composer.changed(context) | composer.changed(configuration);
        Object objRememberedValue = composer.rememberedValue();
        // Empty marks a slot never written, so the first composition always computes the colors.
        if (inputsChanged || objRememberedValue == ComposerScope.Companion.getEmpty()) {
            long background = resolveThemeColor(context, menuStyle, android.R.attr.colorBackground, MenuColorDefaults.getFallback().getBackgroundColor());
            ColorStateList textColors = resolveColorStateList(context, textStyle, android.R.attr.textColorPrimary);
            long enabledColor = getEnabledStateColor(textColors, MenuColorDefaults.getFallback().getTextColor());
            long disabledColor = getDisabledStateColor(textColors, MenuColorDefaults.getFallback().getDisabledTextColor());
            // The enabled color fills two slots and the disabled color fills two more, after the
            // background.
            MenuColors colors = new MenuColors(background, enabledColor, enabledColor, disabledColor, disabledColor, null);
            // Storing the result lets recompositions with unchanged inputs reuse it without
            // reading the theme again.
            composer.updateRememberedValue(colors);
            objRememberedValue = colors;
        }
        MenuColors colors = (MenuColors) objRememberedValue;
        if (CompositionTracing.isTraceInProgress()) {
            CompositionTracing.traceEventEnd();
        }
        return colors;
    }

    // Color the list gives for the disabled state, or the fallback when it has none of its own.
    public static final long getDisabledStateColor(ColorStateList colorStateList, long fallback) {
        int fallbackArgb = ColorConversions.toArgb(fallback);
        Integer stateColor;
        if (colorStateList != null) {
            // The negated enabled attribute asks the list for its color when not enabled.
            stateColor = colorStateList.getColorForState(new int[]{-android.R.attr.state_enabled}, fallbackArgb);
        } else {
            stateColor = null;
        }
        // A result equal to the fallback's ARGB counts as no color of its own, so the exact
        // fallback long comes back; a null list does the same.
        if (stateColor != null && stateColor.intValue() != fallbackArgb) {
            return ColorConversions.fromArgb(stateColor);
        }
        return fallback;
    }

    // Color the list gives for the enabled state, or the fallback when it has none of its own.
    public static final long getEnabledStateColor(ColorStateList colorStateList, long fallback) {
        int fallbackArgb = ColorConversions.toArgb(fallback);
        Integer stateColor;
        if (colorStateList != null) {
            stateColor = colorStateList.getColorForState(new int[]{android.R.attr.state_enabled}, fallbackArgb);
        } else {
            stateColor = null;
        }
        if (stateColor != null && stateColor.intValue() != fallbackArgb) {
            return ColorConversions.fromArgb(stateColor);
        }
        return fallback;
    }

    public static final long resolveThemeColor(Context context, int styleId, int attrId, long fallback) {
        long result;
        // Reads just one attribute, so it sits at index 0 of the TypedArray.
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(styleId, new int[]{attrId});
        int iColorToArgb = ColorConversions.toArgb(fallback);
        int color = typedArrayObtainStyledAttributes.getColor(0, iColorToArgb);
        // Recycled right after the only read; the array must not be touched once recycled.
        typedArrayObtainStyledAttributes.recycle();
        if (color == iColorToArgb) {
            result = fallback;
        } else {
            result = ColorConversions.fromArgb(color);
        }
        return result;
    }

    public static final ColorStateList resolveColorStateList(Context context, int styleId, int attrId) {
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(styleId, new int[]{attrId});
        // Null when the style defines no such attribute; the state getters then return their
        // fallbacks.
        ColorStateList colorStateList = typedArrayObtainStyledAttributes.getColorStateList(0);
        typedArrayObtainStyledAttributes.recycle();
        return colorStateList;
    }
}
