package app.core;

import io.realm.RealmObject;

/**
 * Stored copy of an accepted city agreement (Realm); the date is kept as API date-time text.
 */
public class AgreementSource extends RealmObject {
    private String cityId;
    private String date;

    public String getCityId() {
        return cityId;
    }

    public String getDate() {
        return date;
    }
}
