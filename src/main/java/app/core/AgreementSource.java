/*
 * Realm record of a city agreement, built from the API agreement model. Realm uses the empty
 * constructor; the other one copies the city id and turns the date into text.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgAgreement;
import com.melrivio.carshare.sdk.utils.CommonUtil;

import io.realm.RealmObject;

import org.joda.time.DateTimeZone;

/**
 * Stored copy of an accepted city agreement (Realm); the date is kept as API date-time text.
 */
public class AgreementSource extends RealmObject {
    private String cityId;
    private String date;

    /**
     * Realm needs a no-argument constructor to create instances when it reads them.
     */
    public AgreementSource() {
    }

    /**
     * The date is kept as UTC text in the API date-time format, the form VlgAgreement parses back.
     */
    public AgreementSource(VlgAgreement agreement) {
        this.cityId = agreement.getCityId();
        // Converting to UTC first makes the text independent of the device's zone, so 12:00 at
        // UTC+2 is stored as 10:00. A missing date stays null.
        this.date = agreement.getDate() == null ? null
                : CommonUtil.getApiDateTimeFormatter().print(agreement.getDate().withZone(DateTimeZone.UTC));
    }

    public String getCityId() {
        return cityId;
    }

    public String getDate() {
        return date;
    }
}
