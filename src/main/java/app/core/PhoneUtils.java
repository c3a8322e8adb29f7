/*
 * Locale and text helpers. applyLocale switches the default locale and the resources'
 * configuration to a language, and updateLocaleFromUser picks that locale from the system or, for
 * an authenticated user, asynchronously from the profile string parsed with LOCALE_PATTERN.
 * formatWithStyle fills printf-style placeholders and puts a StyleSpan over each substituted
 * value. parseUri and isValidUri both treat Uri.EMPTY as the value for no address.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.blueduck.app.R;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgUser;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PhoneUtils {
    /**
     * Group 1 is the language, group 3 the country and group 5 the text after "_#"; for "en_US"
     * group 1 is "en", group 3 is "US" and group 5 is null.
     */
    public static final Pattern LOCALE_PATTERN = Pattern.compile("^([^_]*)(_([^_]*)(_#(.*))?)?$");

    public static void applyLocale(Locale locale, Resources resources, Configuration configuration) {
        // The full locale is compared, but only its language is applied below, so a locale with a
        // country such as en_US never equals the stored "en" and is applied again on every call.
        if (locale != null && !configuration.locale.equals(locale)) {
            Locale.setDefault(locale);
            Configuration configuration2 = new Configuration(configuration);
            // setLocale is only available from API 17; older releases set the public locale field
            // instead.
            if (Build.VERSION.SDK_INT >= 17) {
                configuration2.setLocale(new Locale(locale.getLanguage()));
            } else {
                configuration2.locale = new Locale(locale.getLanguage());
            }
            resources.updateConfiguration(configuration2, null);
        }
    }

    /**
     * Returns the text between the first and second '=': "a=b=c" gives "b" and "a=" gives "". The
     * -1 limit keeps trailing empty pieces, so index 1 always exists once '=' is present.
     */
    public static String valueAfterEquals(String str) {
        return !TextUtils.isEmpty(str) && str.contains("=") ? str.split("=", -1)[1] : "";
    }

    public static NumberFormat getCurrencyFormat(Context context) {
        return NumberFormat.getCurrencyInstance(new Locale(context.getResources().getString(R.string.language)));
    }

    /**
     * Null or empty input comes back unchanged; otherwise the text is formatted with objArr and
     * every inserted value gets a span with style i.
     */
    public static CharSequence formatWithStyle(CharSequence charSequence, int i, Object... objArr) {
        if (!TextUtils.isEmpty(charSequence)) {
            String charSequence2 = charSequence.toString();
            if (i == 1) {
                Typeface create = Typeface.create(Typeface.DEFAULT, 1);
            } else if (i == 2) {
                Typeface.create(Typeface.DEFAULT, 2);
            } else if (i != 3) {
                Typeface typeface = Typeface.DEFAULT;
            } else {
                Typeface.create(Typeface.DEFAULT, 3);
            }
            // Matches %s, %d and %f with an optional 1-based position (%2$s) and precision (%.2f),
            // the placeholders that String.format fills on the next line.
            Matcher matcher = Pattern.compile("%((\\d+)\\$)?(\\.\\d+)?([sdf])").matcher(charSequence2);
            String format = String.format(charSequence2, objArr);
            SpannableString spannableString = new SpannableString(format);
            int i2 = 0;
            int i3 = 0;
            // length of formatted text inserted so far, used to map placeholder offsets into the result
            int inserted = 0;
            // A placeholder's start is shifted back by the placeholder text already passed (i2)
            // and forward by the values already inserted. For "Hi %s and %s" with "Bob" and "Al",
            // the second match at 10 maps to 10 - 2 + 3 = 11 in "Hi Bob and Al".
            for (int i4 = 0; matcher.find(i4); i4 = matcher.end()) {
                // An explicit %2$ selects objArr[1]; otherwise the placeholder count i3 picks the
                // argument.
                int intValue = matcher.group(2) != null ? Integer.valueOf(matcher.group(2)).intValue() - 1 : i3;
                String str = "";
                if (objArr.length > intValue) {
                    StringBuilder newBuilder = StringBuilders.newBuilder("%");
                    String group = matcher.group(3);
                    if (group != null) {
                        str = group;
                    }
                    // Formats the single argument again with the same precision and conversion, so
                    // its length in the result is known.
                    str = String.format(newBuilder.append(str).append(matcher.group(4)).toString(), objArr[intValue]);
                }
                StyleSpan styleSpan = new StyleSpan(i) {
                    @Override // android.text.style.CharacterStyle
                    public final void updateDrawState(TextPaint textPaint) {
                        super.updateDrawState(textPaint);
                    }
                };
                int spanStart = matcher.start() - i2 + inserted;
                spannableString.setSpan(styleSpan, spanStart, str.length() + spanStart, 256);
                String.valueOf(matcher.start() - i2 + inserted);
                String.valueOf(str.length() + (matcher.start() - i2 + inserted));
                inserted += str.length();
                i2 += matcher.end() - matcher.start();
                i3++;
            }
            return spannableString;
        }
        return charSequence;
    }

    public static boolean isValidUri(Uri uri) {
        return (uri == null || Uri.EMPTY.equals(uri)) ? false : true;
    }

    public static Uri parseUri(String str) {
        return TextUtils.isEmpty(str) ? Uri.EMPTY : Uri.parse(str);
    }

    /**
     * The resources and configuration captured here are the ones the callback later updates. A
     * failed profile request changes nothing.
     */
    public static void updateLocaleFromUser(Context context) {
        final Resources resources = context.getResources();
        final Configuration configuration = resources.getConfiguration();
        if (!MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {
            applyLocale(Build.VERSION.SDK_INT >= 24 ? Resources.getSystem().getConfiguration().getLocales().get(0) : Resources.getSystem().getConfiguration().locale, resources, configuration);
        } else {
            MelrivioSdkManager.Api_Mgr.getUser(new ApiCallback() {
                @Override // com.melrivio.carshare.sdk.api.ApiCallback
                public void onFailure(VlgErrorsEnum vlgErrorsEnum) {
                }

                @Override // com.melrivio.carshare.sdk.api.ApiCallback
                public void onSuccess(Object obj) {
                    VlgUser vlgUser = (VlgUser) obj;
                    Locale locale;
                    if (vlgUser != null) {
                        String locale2 = vlgUser.getLocale();
                        if (TextUtils.isEmpty(locale2)) {
                            locale = null;
                        } else {
                            // Dashes become underscores, so "pt-BR" yields language "pt" and
                            // country "BR".
                            Matcher matcher = PhoneUtils.LOCALE_PATTERN.matcher(locale2.replace('-', '_'));
                            if (matcher.find()) {
                                // Picks the most specific form present: a variant as well when
                                // group 5 is set, a country when group 3 is set, the language
                                // alone otherwise, and null (no change) when even the language is
                                // empty.
                                locale = TextUtils.isEmpty(matcher.group(5)) ? TextUtils.isEmpty(matcher.group(3)) ? !TextUtils.isEmpty(matcher.group(1)) ? new Locale(matcher.group(1)) : null : new Locale(matcher.group(1), matcher.group(3)) : new Locale(matcher.group(1), matcher.group(3), matcher.group(5));
                            } else {
                                locale = null;
                            }
                        }
                        PhoneUtils.applyLocale(locale, resources, configuration);
                    }
                }
            });
        }
    }
}
