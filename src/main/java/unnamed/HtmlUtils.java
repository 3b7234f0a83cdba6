package unnamed;

import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;

import kotlin.text.StringsKt;

public abstract class HtmlUtils {
    public static final Spanned fromHtmlOrEmpty(String str) {
        // Null gives an empty Spanned. From API 24, flag 0 selects the legacy parsing mode.
        return str == null ? (Spanned) new SpannableString("") : Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(str, 0) : Html.fromHtml(str);
    }

    public static final String orDefaultIfBlank(String str, String str2) {
        // Null, empty and blank input all yield str2.
        return (str == null || str.length() == 0 || StringsKt.isBlank(str)) ? str2 : str;
    }
}
