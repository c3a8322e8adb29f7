/*
 * Realm record of one opening period, with both times kept as text, so reading them as times takes
 * parsing.
 */
package app.core;

import io.realm.RealmObject;

/**
 * Stored opening period of a parking (Realm); the times are kept as API date-time text in UTC.
 */
public class ApiOperatingHour extends RealmObject {
    private String opensAt;
    private String closesAt;

    public String getOpensAt() {
        return opensAt;
    }

    public String getClosesAt() {
        return closesAt;
    }
}
