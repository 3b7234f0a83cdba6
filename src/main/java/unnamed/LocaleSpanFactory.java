/*
 * Builds a LocaleSpan from a whole LocaleList, a constructor available from API 24.
 */
package unnamed;

import android.os.LocaleList;
import android.text.style.LocaleSpan;

public abstract class LocaleSpanFactory {
    public static LocaleSpan create(LocaleList localeList) {
        return new LocaleSpan(localeList);
    }
}
