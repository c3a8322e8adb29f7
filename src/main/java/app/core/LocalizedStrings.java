/*
 * Looks up a text by resource name, lets the city strings override it, then formats it.
 */
package app.core;

import android.content.Context;

import java.util.Locale;

/**
 * A text that a city may word its own way: the city's text for the locale's language when the
 * shipped city strings hold one, else the string resource of the same name.
 */
public final class LocalizedStrings {

    private LocalizedStrings() {
    }

    /** The text, formatted with the arguments when there are any. */
    public static String format(Context context, String key, String cityId, Locale locale, Object[] args) {
        // getIdentifier returns 0 when no string has that name, and the fallback is then empty.
        final int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        final String fallback = id == 0 ? "" : context.getString(id);
        final String text = CityFinder.cityStrings == null ? fallback
                : CityFinder.cityStrings.getCityString(cityId, locale.getLanguage(), key, fallback);
        // Without arguments the text is returned unformatted, so a "%" in it is left as it is.
        if (text == null || args == null) {
            return text;
        }
        // The locale also sets number formatting, such as the decimal sign.
        return String.format(locale, text, args);
    }
}
