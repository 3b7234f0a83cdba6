/*
 * Two null-tolerant text helpers: one turns HTML into styled text, the other substitutes a default
 * for blank strings.
 */
package unnamed;

import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;

import kotlin.text.StringsKt;

public abstract class HtmlUtils {
    public static final Spanned fromHtmlOrEmpty(String html) {
        // Null yields an empty Spanned; API 24 and later use the flag-taking fromHtml with legacy
        // mode 0, older devices the single-argument form.
        return html == null ? (Spanned) new SpannableString("") : Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(html, 0) : Html.fromHtml(html);
    }

    public static final String orDefaultIfBlank(String value, String defaultValue) {
        // Null, empty and blank input all yield defaultValue.
        return (value == null || value.length() == 0 || StringsKt.isBlank(value)) ? defaultValue : value;
    }
}
