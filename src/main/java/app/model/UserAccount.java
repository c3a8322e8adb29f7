/*
 * Holds the signed-in user's account and keeps it in the app's private SharedPreferences. A server
 * response becomes an account through fromJSON, which lets Gson fill the fields and then sets
 * person, consents and the clock offset by hand. persist writes the whole object as one Gson JSON
 * string, and get reads it back, falling back to older one-key-per-field entries when no JSON
 * string exists. copyValuesFrom merges a newer account into an existing instance, while equal and
 * equalAttributes compare two accounts either by id or by a fixed set of fields. The verification
 * state string is split on demand and cached in a transient field that setVerificationStates
 * clears.
 */
package app.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.dto.LocationDTO;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.sysarel.fleetapi.model.LatestTerms;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserAccount implements Serializable, IndexedModel {

    /**
     * Preferences key under which persist stores the whole account as one JSON string; get reads
     * this key first, and delete removes it along with the older per-field keys.
     */
    private static final String SHARED_PREFS_CURRENT_USER = "current_user";

    private int userId;

    private Person person;

    private int reservationId;

    private int tariff = 0;

    private boolean isAccountActive = true;

    private String accessToken = null;

    //v4 token
    private String accessTokenV4 = null;

    /**
     * Server time in milliseconds; fromJSON sets it from the response's currentTime, which is
     * given in seconds, multiplied by 1000.
     */
    private long serverTime = 0;

    /**
     * Device clock minus serverTime, less a fixed 3000 ms, as fromJSON computes it; the legacy
     * loader reads it from its own preferences key.
     */
    private long localTimeDifference = 0;

    private boolean isBlocked;

    private String blockReasonDescription = "";

    private boolean isActive;

    private boolean isDriverLicenceVerified;

    private boolean isVerificationPending;

    /**
     * Raw verification states string; read it through getVerificationStates and change it only
     * through setVerificationStates, so the cached split stays in step with it.
     */
    private String verificationStates;

    private int vehicleCountActive = 0;

    /**
     * Location the account belongs to; didAcceptTermsOfService only counts consents recorded for
     * this id.
     */
    private int locationId;

    private float bonusMeters;

    private List<BillingAddress> addresses;

    private String referralCode;

    /**
     * Gson maps the JSON key customerConsents onto this field; fromJSON then replaces what Gson
     * read with the set it builds through CustomerConsents.fromJSON.
     */
    @SerializedName("customerConsents")
    private Set<CustomerConsents> consents;

    private boolean paymentAuthorizationRequired;

    private String paymentAuthorizationUrl;

    private String userReference;

    private String mobilePhone;

    /** For Gson: without it Gson skips the field initialisers, and a signed-in account read as not active. */
    private UserAccount() {
    }

    public UserAccount(int userId, Person person) {
        this.userId = userId;
        this.person = person;
    }

    /**
     * Used only by the legacy loader, to rebuild an account from separate preference values.
     */
    private UserAccount(int userId, Person person, int tariff, boolean isAccountActive,
                        String userReference) {
        this.userId = userId;
        this.person = person;
        this.isAccountActive = isAccountActive;
        this.tariff = tariff;
        this.userReference = userReference;
    }

    /**
     * Reads a fresh copy from preferences on each call and keeps nothing in memory, so changes
     * made to a returned instance reach storage only through persist.
     */
    public static UserAccount get(Context context) {
        return loadFromSharedPrefs(context);
    }

    /**
     * Returns null when the JSON string cannot be parsed, or when neither the JSON entry nor a
     * user_id is stored. Throws IllegalArgumentException for a null context.
     */
    private static UserAccount loadFromSharedPrefs(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }

        android.content.SharedPreferences sharedPreferences = context.getSharedPreferences("spotcar_shared_prefs", Context.MODE_PRIVATE);

        String json = sharedPreferences.getString(SHARED_PREFS_CURRENT_USER, null);
        // A present JSON string wins even if older per-field keys are still stored.
        if (json != null) {
            UserAccount userAccount;
            try {
                userAccount = new Gson().fromJson(json, UserAccount.class);

            } catch (JsonSyntaxException e) {
                // Unparseable JSON reads as no account rather than as an exception; the unreadable
                // entry stays in preferences until persist or delete replaces it.
                return null;
            }

            return userAccount;
        }

        // fall back to the legacy per-field storage
        int userId = sharedPreferences.getInt("user_id", -1);
        // -1 is the default returned for a missing key, so an absent user_id means no account was
        // stored in either format.
        if (userId == -1) {
            return null;
        }

        String firstName = sharedPreferences.getString("user_first_name", "");

        String lastName = sharedPreferences.getString("user_last_name", "");

        String mailAddress = sharedPreferences.getString("user_mail_address", null);

        String token = sharedPreferences.getString("user_access_token", null);
        String tokenV4 = sharedPreferences.getString("user_access_token_v4", null);

        String userReference = sharedPreferences.getString("user_reference", null);

        long serverTime = sharedPreferences.getLong("user_server_time", 0);

        long localTimeDifference = sharedPreferences.getLong("user_local_time_difference", 0);

        int tariff = sharedPreferences.getInt("user_tariff", 0);

        // A missing flag reads as active, which matches the field initialiser.
        boolean isActive = sharedPreferences.getBoolean("user_is_account_active", true);

        // Stored as a long; setReservationId narrows it to the int field.
        long reservationId = sharedPreferences.getLong("user_reservation_id", 0);

        Person person = new Person(firstName, lastName, mailAddress);
        // Fields with no legacy key, such as consents, addresses and verification states, keep
        // their defaults: null, or the field initialisers.
        UserAccount userAccount = new UserAccount(userId, person, tariff, isActive, userReference);
        userAccount.setAccessTokenV1(token);
        userAccount.setAccessTokenV4(tokenV4);
        userAccount.setReservationId(reservationId);
        userAccount.setServerTime(serverTime);
        userAccount.setLocalTimeDifference(localTimeDifference);
        userAccount.bonusMeters = sharedPreferences.getFloat("user_bonus", 0f);

        return userAccount;
    }

    /**
     * Removes both the JSON entry and each legacy key listed here, and commit writes
     * synchronously, so a following get finds neither user_id nor JSON and returns null.
     */
    public static void delete(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("spotcar_shared_prefs", Context.MODE_PRIVATE).edit();
        editor.remove("user_access_token");
        editor.remove("user_access_token_v4");
        editor.remove("user_is_account_active");
        editor.remove("user_first_name");
        editor.remove("user_id");
        editor.remove("user_reference");
        editor.remove("user_last_name");
        editor.remove("user_mail_address");
        editor.remove("user_tariff");
        editor.remove("user_reservation_id");
        editor.remove("user_server_time");
        editor.remove("user_bonus");
        editor.remove(SHARED_PREFS_CURRENT_USER);
        editor.commit();
    }

    /**
     * Serialises every non-transient field with Gson, tokens included, and overwrites the previous
     * JSON entry; commit blocks until the write is done. Legacy per-field keys are left in place,
     * but get prefers the JSON entry, so once it exists they are no longer read.
     */
    public static void persist(Context context, UserAccount user) {
        if (context == null || user == null) {
            throw new IllegalArgumentException("Context and account must not be null");
        }

        SharedPreferences.Editor editor = context.getSharedPreferences("spotcar_shared_prefs", Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        String json = gson.toJson(user);
        editor.putString(SHARED_PREFS_CURRENT_USER, json);
        editor.commit();
    }

    /**
     * Throws JSONException when currentTime or customerConsents is missing. Gson reads Person and
     * UserAccount from the same top-level object, so the person's fields come from the account
     * JSON's own keys.
     */
    public static UserAccount fromJSON(JSONObject jsonData) throws JSONException {
        long currentTime = jsonData.getLong("currentTime") * 1000l;
        Set<CustomerConsents> customerConsents = new HashSet<>();
        JSONArray jsonCustomerConsents = jsonData.getJSONArray("customerConsents");

        for (int i = 0; i < jsonCustomerConsents.length(); i++) {
            CustomerConsents customerConsent = CustomerConsents.fromJSON(jsonCustomerConsents.getJSONObject(i));
            customerConsents.add(customerConsent);
        }

        Person person = new Gson().fromJson(jsonData.toString(), Person.class);
        // Gson also fills consents here from customerConsents; two lines below, that value is
        // replaced by the set built in the loop above.
        UserAccount userAccount = new Gson().fromJson(jsonData.toString(), UserAccount.class);
        userAccount.person = person;
        userAccount.consents = customerConsents;
        userAccount.setServerTime(currentTime);
        // Example: currentTime 2,000 s gives serverTime 2,000,000 ms; with a device clock of
        // 2,005,000 ms, the difference is 5,000 minus 3,000, so 2,000 ms.
        userAccount.setLocalTimeDifference((new Date().getTime() - currentTime) - 3000l);

        return userAccount;
    }

    // space-separated verification states, split lazily
    private transient CharSequence[] cachedVerificationStateSegments;

    /**
     * Splits on a single space and caches the result. Later calls return that same array, so a
     * caller who writes into it changes what later calls see. A null or empty string returns a new
     * empty array and leaves the cache alone. Example: "A B" gives ["A", "B"]; two spaces in a row
     * yield an empty segment between them.
     */
    public CharSequence[] getVerificationStates() {
        if (TextUtils.isEmpty(verificationStates)) {
            return new String[0];
        }

        if (cachedVerificationStateSegments == null) {
            cachedVerificationStateSegments = verificationStates.split(" ");
        }

        return cachedVerificationStateSegments;
    }

    /**
     * Clearing the cache makes the next getVerificationStates split the new string; assigning the
     * field directly would leave the old segments in place.
     */
    private void setVerificationStates(String verificationStates) {
        this.verificationStates = verificationStates;
        cachedVerificationStateSegments = null;
    }

    /**
     * Compares character content through TextUtils.equals, so a StringBuilder matches an equal
     * String. A null state matches no segment, because split never yields null.
     */
    public boolean hasState(CharSequence state) {
        for (CharSequence s : getVerificationStates()) {
            if (TextUtils.equals(state, s)) {
                return true;
            }
        }

        return false;
    }

    public float bonusMeters() {
        return bonusMeters;
    }

    public Person getPerson() {
        return person;
    }

    public int getUserId() {
        return userId;
    }

    public long getLocalTimeDifference() {
        return localTimeDifference;
    }

    public void setLocalTimeDifference(long difference) {
        this.localTimeDifference = difference;
    }

    public Integer getReservationId() {
        return reservationId;
    }

    /**
     * The long is cast to int, which keeps only its low 32 bits.
     */
    public void setReservationId(long reservationId) {
        this.reservationId = (int) reservationId;
    }

    public int getTariff() {
        return tariff;
    }

    public boolean isAccountActive() {
        return isAccountActive;
    }

    public String getAccessTokenV1() {
        return accessToken;
    }

    public String getAccessTokenV4() {
        return accessTokenV4;
    }

    public void setAccessTokenV1(String token) {
        this.accessToken = token;
    }

    public void setAccessTokenV4(String token) {
        this.accessTokenV4 = token;
    }

    public String getBlockReasonDescription() {
        return blockReasonDescription;
    }

    public String getUserReference() {
        return userReference;
    }

    public void setBlockReasonDescription(String blockReasonDescription) {
        this.blockReasonDescription = blockReasonDescription;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * First persists the account with the reservation's id, then stores the reservation itself.
     */
    public void storeActiveReservation(Context context, Reservation r) {
        setReservationId(r.getId());
        persist(context, this);
        Reservation.persist(context, r);
    }

    public int getVehicleCountActive() {
        return vehicleCountActive;
    }

    public int getLocationId() {
        return locationId;
    }

    /**
     * The user id serves as this model's index.
     */
    @Override
    public int getIndex() {
        return getUserId();
    }

    public List<BillingAddress> getAddresses() {
        return addresses;
    }

    public Set<CustomerConsents> getCustomerConsents() {
        return consents;
    }

    /**
     * A consent counts only when its language code equals the device's default language, for
     * example "de", and its location id equals this account's locationId. It then returns true if
     * any of the location's latest terms carries the consent's template version id. location is
     * read only after such a consent is found. Null consents, no matching consent or no matching
     * version all give false.
     */
    public boolean didAcceptTermsOfService(LocationDTO location) {
        String language = Locale.getDefault().getLanguage();

        Set<CustomerConsents> consents = getCustomerConsents();
        if (consents != null) {
            for (CustomerConsents consent : consents) {
                if (consent.getTemplateVersionLanguageCode() != null
                        && consent.getTemplateVersionLanguageCode().equals(language)
                        && consent.getCustomerConsentLocationId() == getLocationId()) {

                    for (LatestTerms latestTerms : location.getLatestTerms()) {
                        // has accepted latest version
                        if (latestTerms.getTemplateVersionId().intValue() == consent.getTemplateVersionId()) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public boolean isPaymentAuthorizationRequired() {
        return paymentAuthorizationRequired;
    }

    public String getPaymentAuthorizationUrl() {
        return paymentAuthorizationUrl;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    /**
     * Throws ClassCastException if newModel is not a UserAccount. A null or empty incoming
     * accessToken keeps the current one. accessTokenV4, bonusMeters and mobilePhone are not
     * assigned here, so they keep this instance's values. Reference fields such as person,
     * addresses and consents end up shared with other.
     */
    @Override
    public void copyValuesFrom(IndexedModel newModel) {
        UserAccount other = (UserAccount) newModel;

        this.userId = other.userId;
        this.person = other.person;
        this.reservationId = other.reservationId;
        this.tariff = other.tariff;
        this.isAccountActive = other.isAccountActive;

        if (!TextUtils.isEmpty(other.accessToken)) {
            this.accessToken = other.accessToken;
        }

        this.serverTime = other.serverTime;
        this.localTimeDifference = other.localTimeDifference;
        this.isBlocked = other.isBlocked;
        this.isActive = other.isActive;
        this.isDriverLicenceVerified = other.isDriverLicenceVerified;
        this.isVerificationPending = other.isVerificationPending;
        // Goes through the setter so the cached split of the old string is dropped.
        this.setVerificationStates(other.verificationStates);
        this.vehicleCountActive = other.vehicleCountActive;
        this.locationId = other.locationId;
        this.addresses = other.addresses;
        this.referralCode = other.referralCode;
        this.consents = other.consents;
        this.paymentAuthorizationRequired = other.paymentAuthorizationRequired;
        this.paymentAuthorizationUrl = other.paymentAuthorizationUrl;
        this.userReference = other.userReference;

        // Tests the isBlocked value just copied, so an unblocked update keeps the previous block
        // reason text.
        if (this.isBlocked) {
            this.blockReasonDescription = other.blockReasonDescription;
        }
    }

    /**
     * Compares by user id only; two nulls count as equal, and a single null counts as different.
     */
    public static boolean equal(UserAccount left, UserAccount right) {
        if (left == null && right == null) {
            return true;
        }

        if (left == null || right == null) {
            return false;
        }
        return left.getUserId() == right.getUserId();
    }

    /**
     * Only the fields checked below are compared, so two accounts that differ only in consents,
     * person, serverTime, accessTokenV4 or another unlisted field still count as equal.
     */
    public static boolean equalAttributes(UserAccount left, UserAccount right) {
        if (left == null && right == null) {
            return true;
        }

        if (left == null || right == null) {
            return false;
        }

        if (left.userId != right.userId) {
            return false;
        }

        if (left.reservationId  != right.reservationId) {
            return false;
        }

        if (left.tariff != right.tariff) {
            return false;
        }

        if (left.isAccountActive != right.isAccountActive) {
            return false;
        }

        if (left.isBlocked != right.isBlocked) {
            return false;
        }

        if (left.isActive != right.isActive) {
            return false;
        }

        if (left.isDriverLicenceVerified != right.isDriverLicenceVerified) {
            return false;
        }

        if (left.isVerificationPending != right.isVerificationPending) {
            return false;
        }

        if (left.locationId != right.locationId) {
            return false;
        }

        if (left.bonusMeters != right.bonusMeters) {
            return false;
        }

        if (!eqAttr(left.accessToken, right.accessToken)) {
            return false;
        }

        if (!eqAttr(left.verificationStates, right.verificationStates)) {
            return false;
        }

        if (!eqAttr(left.referralCode, right.referralCode)) {
            return false;
        }

        // List equality depends on element order and on BillingAddress's own equals.
        if (!eqAttr(left.addresses, right.addresses)) {
            return false;
        }

        return true;
    }

    private static boolean eqAttr(Object left, Object right) {
        if (left == null && right == null) {
            return true;
        }

        if (left == null || right == null) {
            return false;
        }

        return left.equals(right);
    }

}
