/*
 * Loads string resources and fills bracketed placeholder tokens in them. get wraps a resource
 * string in a mutable Text; each setter replaces one kind of token and returns the same Text, so
 * calls chain, and toString or toSpannableString yields the result. getStr instead returns the
 * plain string, after adjustToAppleUnderlining and its two helpers rewrite underscore-marked spans
 * into <u> and </u> tags. The Context used for resource lookup is injected in the constructor, so
 * it is set before any call.
 */
package app.global;

import android.content.Context;
import android.os.Build;
import android.text.SpannableString;

import app.R;
import app.injection.ApplicationModule;
import app.model.UserAccount;
import app.panelview.PanelControllerWeb;

import com.sysarel.customcomponents.extension.StringKt;

import javax.inject.Inject;

import timber.log.Timber;

public class TextProvider {
    // ---------------------------------------------------------------------------------------------
    // Constants
    // ---------------------------------------------------------------------------------------------

    private static final String PLACEHOLDER_USER_NAME_FIRST = "[FIRST_NAME]";
    /**
     * Each token is matched literally by String.replace, and every occurrence is replaced; a token
     * whose setter is never called stays in the text as written.
     */
    private static final String PLACEHOLDER_USER_NAME_LAST = "[LAST_NAME]";
    private static final String PLACEHOLDER_USER_ID = "[USER_ID]";
    private static final String PLACEHOLDER_CREDIT_BONUS = "[BONUS]";
    private static final String PLACEHOLDER_DAMAGE_COUNT = "[DAMAGE_COUNT]";
    private static final String PLACEHOLDER_REFERRAL_URL = "[REFERRAL_LINK]";
    private static final String PLACEHOLDER_REFERRAL_CODE = "[REFERRAL_CODE]";
    private static final String PLACEHOLDER_APP_VERSION = "[app_version]";
    private static final String PLACEHOLDER_DEVICE_SPECIFICATIONS = "[DEVICE_SPECS]";
    private static final String PLACEHOLDER_BLOCKING_REASON = "[BLOCK_REASON]";
    private static final String PLACEHOLDER_SERVICE_HOTLINE = "[SERVICE_HOTLINE]";
    private static final String PLACEHOLDER_PRICE = "[PRICE]";
    private static final String PLACEHOLDER_EMAIL = "[EMAIL]";


    // ---------------------------------------------------------------------------------------------
    // Inner Classes
    // ---------------------------------------------------------------------------------------------

    public static class Text {

        @Inject protected TextProvider textProvider;
        /**
         * Every setter reassigns this field, so changes made through one reference are seen by all
         * holders of the same Text.
         */
        private String content;

        private Text(String content) {
            this.content = content;
        }

        @Override
        public String toString() {
            return content;
        }

        public Text setUser(UserAccount user) {
            if(user == null) return this;

            // A null user leaves all three user tokens untouched; otherwise the first name, last
            // name and numeric id are substituted in turn.
            content = content.replace(PLACEHOLDER_USER_NAME_FIRST, user.getPerson().getFirstName());
            content = content.replace(PLACEHOLDER_USER_NAME_LAST, user.getPerson().getLastName());
            content = content.replace(PLACEHOLDER_USER_ID, String.valueOf(user.getUserId()));

            return this;
        }

        public Text setServiceHotline(String serviceHotline) {
            content = content.replace(PLACEHOLDER_SERVICE_HOTLINE, serviceHotline);

            return this;
        }

        public Text setCredit(UserAccount user) {
            String credit = "";

            if (user != null) {
                // The value is cast to int before formatting, so any fractional part is dropped; a
                // null user turns the token into an empty string rather than leaving it in place.
                credit = String.valueOf((int) user.bonusMeters());
            } else {
                Timber.e("Unable to set credits; user is null!");
            }

            content = content.replace(PLACEHOLDER_CREDIT_BONUS, credit);
            return this;
        }

        public Text setDamageCount(int damageCount) {
            content = content.replace(PLACEHOLDER_DAMAGE_COUNT, String.valueOf(damageCount));
            return this;
        }

        public Text setShareRef(TextProvider txt, String referralCode) {
            // The link is the registration URL resource plus a promotionCode query parameter,
            // passed through urlWithLanguage; both the link token and the bare code token are
            // filled.
            String referralLink = txt.getStr(R.string.url_sub_web_register) + "?" + "promotionCode=" + referralCode;
            referralLink = PanelControllerWeb.urlWithLanguage(referralLink);
            content = content.replace(PLACEHOLDER_REFERRAL_URL, referralLink);
            content = content.replace(PLACEHOLDER_REFERRAL_CODE, referralCode);
            return this;
        }

        public Text setAppVersion() {
            String appVersion = "2.3.23-229";
            content = content.replace(PLACEHOLDER_APP_VERSION, appVersion);
            return this;
        }

        public Text setDeviceSpecifications() {
            String appVersion = "2.3.23-229";
            // The specs are four newline-separated lines: the device name, model and Android
            // release from Build, then the same version string that setAppVersion inserts.
            String specs = "Device: " + Build.DEVICE + "\nModel: " + Build.MODEL + "\nAndroid Version: " + Build.VERSION.RELEASE + "\nApp Version: " + appVersion;
            content = content.replace(PLACEHOLDER_DEVICE_SPECIFICATIONS, specs);
            return this;
        }

        public Text setBlockingReason(UserAccount user) {

            // The reason token is replaced only for a blocked user that has a description; in
            // every other case it stays in the text.
            if (user != null && user.isBlocked() && user.getBlockReasonDescription() != null) {
                content = content.replace(PLACEHOLDER_BLOCKING_REASON, user.getBlockReasonDescription());
            }

            return this;
        }

        public Text setPrice(String price) {
            content = content.replace(PLACEHOLDER_PRICE, price);

            return this;
        }

        public Text setEmail(UserAccount user) {
            // Without a user or a person, the email token stays as written.
            if (user != null && user.getPerson() != null) {
                content = content.replace(PLACEHOLDER_EMAIL, user.getPerson().getEmailAddress());
            }

            return this;
        }

        public SpannableString toSpannableString() {
            return StringKt.formatFleetPattern(content);
        }
    }


    // ---------------------------------------------------------------------------------------------
    // Member Variables
    // ---------------------------------------------------------------------------------------------

    @Inject protected Context context;


    // ---------------------------------------------------------------------------------------------
    // Constructors and Initialization
    // ---------------------------------------------------------------------------------------------

    public TextProvider() {
        // Fills the injected context; without this step, get would fail on a null context.
        ApplicationModule.getComponent().inject(this);
    }


    // ---------------------------------------------------------------------------------------------
    // Actions
    // ---------------------------------------------------------------------------------------------

    public Text get(int resourceId) {
        // getString throws Resources.NotFoundException for an unknown id, so callers must pass a
        // valid string resource.
        String source = context.getResources().getString(resourceId);
        return new Text(source);
    }

    public String getStr(int resourceId) {
        String source = get(resourceId).toString();
        // Underscores in the resource mark underlined parts; turn them into <u> tags.
        if (source.contains("_")) {
            source =  adjustToAppleUnderlining(source);
        }
        return source;
    }

    private String adjustToAppleUnderlining(String source) {
        // Inserts "</u>" before the first underscore, then "<u>" before that same underscore,
        // which the first insert has moved four characters right; the underscore itself is removed
        // only at the end.
        source = replaceFirstAndLastUnderline(source);

        // String.replace changes every "_ " at once, so this body runs at most once. The substring
        // taken at the old first index starts with the inserted "</u> ", so replaceFirstUnderline
        // opens "<u>" before the next underscore after it.
        while (source.contains("_ ")) {
            int firstIndex = source.indexOf("_ ");
            source = source.replace("_ ", "</u> "); // Close underlines that end before a space
            String sourceDuplicate = source.substring(firstIndex);
            String firstReplacedSourceDuplicate = replaceFirstUnderline(sourceDuplicate); // Open the next underline
            source = source.replace(sourceDuplicate, firstReplacedSourceDuplicate);
        }

        // Strips every remaining underscore, leaving only the inserted tags around the text.
        return source.replace("_", "");
    }

    private String replaceFirstAndLastUnderline(String source) {
        StringBuilder builder = new StringBuilder();

        int firstIndex = source == null ? -1 : source.indexOf("_");
        if (firstIndex == -1) {
            return source;
        } else {
            builder.append(source);
            builder.replace(firstIndex, firstIndex, "</u>");

            String sourceDuplicate = builder.toString();

            return replaceFirstUnderline(sourceDuplicate);
        }
    }

    private String replaceFirstUnderline(String source) {
        StringBuilder builder = new StringBuilder();

        int firstIndex = source == null ? -1 : source.indexOf("_");
        if (firstIndex == -1) {
            return source;
        } else {
            builder.append(source);
            // StringBuilder.replace with equal start and end inserts without removing anything, so
            // "a_b" becomes "a<u>_b".
            builder.replace(firstIndex, firstIndex, "<u>"); // To open first underline

            String sourceDuplicate = builder.toString();

            return sourceDuplicate;
        }
    }
}
