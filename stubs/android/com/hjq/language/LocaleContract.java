// Stand-in for the app language library, which can't be had here.
package com.hjq.language;

import java.util.Locale;

/** Named locales. */
public final class LocaleContract {
    private LocaleContract() {
    }

    public static Locale getSimplifiedChineseLocale() {
        return Locale.SIMPLIFIED_CHINESE;
    }
}
