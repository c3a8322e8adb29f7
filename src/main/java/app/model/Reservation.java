/*
 * Models one car reservation that is read from a server JSON object, kept in SharedPreferences as
 * Gson JSON, and merged or compared through the IndexedModel methods. fromJSON takes the three
 * epoch-second timestamps out of the object and lets Gson map the remaining keys. It then puts the
 * dates back and reads the keys whose names differ from the fields. The end and open-call times
 * also get synchronized copies shifted by the current user's local time difference, and
 * getSynchronizedEndTime and getOpenCallSuccessfulTime return those copies when they exist. Any
 * change to the raw times needs updateSynchronizedTime to run again, as copyValuesFrom does.
 */
package app.model;

import android.content.Context;
import android.content.SharedPreferences;

import app.CarSharingApplication;
import app.injection.ApplicationModule;

import com.google.gson.Gson;
import com.sysarel.businesscomponents.util.FleetFormat;

import java.io.Serializable;
import java.util.Date;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class Reservation implements IndexedModel, Serializable, Cloneable {
    /**
     * Key under which persist stores, and delete removes, the current reservation.
     */
    private static final String SHARED_PREFS_CURRENT_RESERVATION = "current_reservation";

    /**
     * Set by Reservation_MembersInjector when getCostFormatted calls inject.
     */
    @Inject
    protected FleetFormat fleetFormat;

    private long id;
    private double cost;
    private int carId;
    private int drivenDistance;
    private String licensePlate;
    private String startAddress;
    private String endAddress;
    private String currencySymbol;
    private String currencyCode;
    private String fuelCardPin;
    private String openPin;
    private Date startTime;
    private Date endTime;
    private Date openCallSuccessfulTime;
    /**
     * Shifted copies of endTime and openCallSuccessfulTime, produced by getRelativeTime; null
     * whenever the raw time is null.
     */
    private Date _synchronizedEndTime;
    private Date _synchronizedOpenCallSuccessfulTime;
    private long usageTimeSeconds;
    private boolean isParkModeEnabled;
    private HardwareAuth hardwareAuth;


    /**
     * Returns null, after logging, when reading the dates or the Gson pass throws. A missing
     * required key in the reads after the try still throws JSONException. The passed object loses
     * its three time keys.
     */
    public static Reservation fromJSON(JSONObject jsonReservation) throws JSONException {

        Reservation reservation;
        try {

            Date startTime = getDateFromJSON(jsonReservation, "startTime");
            Date openCallSuccessfulTime = getDateFromJSON(jsonReservation, "openCallSuccessfulTime");
            Date endTime = getDateFromJSON(jsonReservation, "endTime");

            // Gson's default Date handling expects date strings, not these epoch-second numbers.
            // The keys are therefore taken out before the Gson pass, and the parsed dates are set
            // afterwards.
            jsonReservation.remove("startTime");
            jsonReservation.remove("openCallSuccessfulTime");
            jsonReservation.remove("endTime");

            reservation = new Gson().fromJson(jsonReservation.toString(), Reservation.class);

            reservation.startTime = startTime;
            reservation.endTime = endTime;
            reservation.openCallSuccessfulTime = openCallSuccessfulTime;
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }

        // These JSON keys do not match the field names, so Gson left the fields unset. getInt and
        // getString throw when reservationId, licencePlate, currencySymbol or currencyCode is
        // absent.
        reservation.id = jsonReservation.getInt("reservationId");
        reservation.licensePlate = jsonReservation.getString("licencePlate");
        reservation.currencySymbol = jsonReservation.getString("currencySymbol");
        reservation.currencyCode = jsonReservation.getString("currencyCode");
        // An absent usageTime gives 0 and an absent isParkModeEnabled gives false.
        reservation.usageTimeSeconds = jsonReservation.optLong("usageTime", 0l);
        reservation.isParkModeEnabled = jsonReservation.optBoolean("isParkModeEnabled", false);


        // Needs a current user from the application's data provider.
        updateSynchronizedTime(reservation);

        return reservation;
    }

    /**
     * An absent key, or a value whose text is null, gives null. Anything else must be a number of
     * seconds; for example, 1700000000 becomes 1700000000000 ms.
     */
    private static Date getDateFromJSON(JSONObject jsonReservation, String key) throws JSONException {
        if (!jsonReservation.has(key)) {
            return null;
        }

        if ("null".equals(jsonReservation.get(key).toString())) {
            return null;
        }


        return new Date(jsonReservation.getLong(key) * 1000L);
    }

    public static void updateSynchronizedTime(Reservation reservation) {
        UserAccount userAccount = CarSharingApplication.userDataProvider().getCurrentUser();

        reservation._synchronizedEndTime = getRelativeTime(reservation.endTime, userAccount);
        reservation._synchronizedOpenCallSuccessfulTime = getRelativeTime(reservation.openCallSuccessfulTime, userAccount);
    }

    /**
     * Adds the user's offset in milliseconds: a date at 1000000 ms with a difference of 3600000
     * becomes 4600000 ms. A zero difference or a null date returns the same object unchanged.
     */
    public static Date getRelativeTime(Date date, UserAccount userAccount) {
        long difference = userAccount.getLocalTimeDifference();
        if (difference != 0 && date != null) {
            long relativeTime = date.getTime() + difference;
            return new Date(relativeTime);
        }
        return date;
    }

    /**
     * Both arguments must be non-null. The reservation is written as Gson JSON under one fixed
     * key, replacing any earlier one, and apply() saves it in the background.
     */
    public static void persist(Context context, Reservation reservation) {
        if (context == null | reservation == null) {
            throw new IllegalArgumentException("Context and account must not be null");
        }

        SharedPreferences prefs = context.getSharedPreferences("spotcar_shared_prefs", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(Reservation.SHARED_PREFS_CURRENT_RESERVATION, new Gson().toJson(reservation));
        editor.apply();
    }

    /**
     * Removes the stored reservation if there is one; when nothing is stored, the preferences are
     * left untouched.
     */
    public static void delete(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("spotcar_shared_prefs", Context.MODE_PRIVATE);

        if (prefs.contains(Reservation.SHARED_PREFS_CURRENT_RESERVATION)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(Reservation.SHARED_PREFS_CURRENT_RESERVATION);
            editor.apply();
        }
    }

    /**
     * Injects this object's members on every call, then formats cost with the currency symbol
     * through the FleetFormat singleton.
     */
    public String getCostFormatted() {
        ApplicationModule.getComponent().inject(this);
        return FleetFormat.INSTANCE.formatPrice(getCost(), getCurrencySymbol());
    }

    public double getCost() {
        return cost;
    }

    public int getDrivenDistance() {
        return drivenDistance;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * The start time has no synchronized copy, so this returns the same value as
     * getOriginalStartTime.
     */
    public Date getStartTime() {
        return startTime;
    }

    public Date getOriginalStartTime() {
        return startTime;
    }

    public Date getOriginalOpenCallSuccessfulTime() {
        return openCallSuccessfulTime;
    }

    /**
     * Falls back to the raw endTime when there is no shifted copy.
     */
    public Date getSynchronizedEndTime() {
        if (_synchronizedEndTime != null) {
            return _synchronizedEndTime;
        }
        return endTime;
    }

    /**
     * Raw server end time, the same as getOriginalEndTime; getSynchronizedEndTime gives the
     * shifted one.
     */
    public Date getEndTime() {
        return endTime;
    }

    public Date getOriginalEndTime() {
        return endTime;
    }


    /**
     * Unlike getEndTime, this getter returns the shifted copy when one exists and the raw time
     * otherwise.
     */
    public Date getOpenCallSuccessfulTime() {
        if (_synchronizedOpenCallSuccessfulTime != null) {
            return _synchronizedOpenCallSuccessfulTime;
        }
        return openCallSuccessfulTime;
    }


    public int getCarId() {
        return carId;
    }

    public long getId() {
        return id;
    }

    public String getFuelCardPin() {
        return fuelCardPin;
    }

    public long getUsageTimeSeconds() {
        return usageTimeSeconds;
    }

    /**
     * The cast keeps only the low 32 bits of the long id.
     */
    @Override
    public int getIndex() {
        return (int) getId();
    }

    public boolean isParkModeEnabled() {
        return isParkModeEnabled;
    }

    /**
     * another must be a Reservation, or the cast throws ClassCastException. Copies every data
     * field except fleetFormat and the synchronized times; the synchronized times are then
     * recomputed from the copied raw times.
     */
    @Override
    public void copyValuesFrom(IndexedModel another) {
        Reservation anotherReservation = (Reservation) another;

        id = anotherReservation.id;

        startTime = anotherReservation.startTime;
        openCallSuccessfulTime = anotherReservation.openCallSuccessfulTime;
        endTime = anotherReservation.endTime;
        carId = anotherReservation.carId;
        licensePlate = anotherReservation.licensePlate;
        fuelCardPin = anotherReservation.fuelCardPin;
        openPin = anotherReservation.openPin;
        cost = anotherReservation.cost;
        drivenDistance = anotherReservation.drivenDistance;
        usageTimeSeconds = anotherReservation.usageTimeSeconds;
        isParkModeEnabled = anotherReservation.isParkModeEnabled;

        currencySymbol = anotherReservation.currencySymbol;
        currencyCode = anotherReservation.currencyCode;
        hardwareAuth = anotherReservation.hardwareAuth;
        startAddress = anotherReservation.startAddress;
        endAddress = anotherReservation.endAddress;

        updateSynchronizedTime(this);
    }

    /**
     * Object.clone copies fields shallowly, so the clone shares its Date objects and hardwareAuth
     * with this object.
     */
    @Override
    public Reservation clone() throws CloneNotSupportedException {
        return (Reservation) super.clone();
    }


    /**
     * Two nulls count as equal, and one null as unequal. Compares every data field, primitives by
     * value and the rest through eqAttr; fleetFormat and the synchronized times are ignored.
     */
    public static boolean equalAttributes(Reservation lhs, Reservation rhs) {
        if ((lhs == null && rhs == null)) {
            return true;
        }

        if ((lhs == null || rhs == null)) { // only one of these are null
            return false;
        }


        if (lhs.cost != rhs.cost) {
            return false;
        }

        if (lhs.drivenDistance != rhs.drivenDistance) {
            return false;
        }

        if (lhs.carId != rhs.carId) {
            return false;
        }
        if (lhs.id != rhs.id) {
            return false;
        }
        if (lhs.usageTimeSeconds != rhs.usageTimeSeconds) {
            return false;
        }
        if (lhs.isParkModeEnabled != rhs.isParkModeEnabled) {
            return false;
        }

        if(!eqAttr(lhs.licensePlate, rhs.licensePlate)) {
            return false;
        }
        if(!eqAttr(lhs.startAddress, rhs.startAddress)) {
            return false;
        }
        if(!eqAttr(lhs.endAddress, rhs.endAddress)) {
            return false;
        }
        if(!eqAttr(lhs.fuelCardPin, rhs.fuelCardPin)) {
            return false;
        }
        if(!eqAttr(lhs.openPin, rhs.openPin)) {
            return false;
        }
        if(!eqAttr(lhs.currencyCode, rhs.currencyCode)) {
            return false;
        }
        if(!eqAttr(lhs.currencySymbol, rhs.currencySymbol)) {
            return false;
        }
        if(!eqAttr(lhs.startTime, rhs.startTime)) {
            return false;
        }
        if(!eqAttr(lhs.endTime, rhs.endTime)) {
            return false;
        }
        if(!eqAttr(lhs.openCallSuccessfulTime, rhs.openCallSuccessfulTime)) {
            return false;
        }
        if(!eqAttr(lhs.hardwareAuth, rhs.hardwareAuth)) {
            return false;
        }

        return true;
    }

    /**
     * Null-safe equals: two nulls match, one null does not, and otherwise the left value's equals
     * decides.
     */
    private static boolean eqAttr(Object lhs, Object rhs) {
        if (lhs == null && rhs == null) {
            return true;
        }
        if (lhs == null || rhs == null) {
            return false;
        }
        return lhs.equals(rhs);
    }




}
