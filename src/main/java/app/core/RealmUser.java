/*
 * Realm-stored copy of a signed-in VlgUser. It is built field by field from the SDK object so it
 * can be persisted and read back without the network model. Nested agreements and profiles are
 * turned into their own stored types (AgreementSource, RealmUserProfile) as they are copied. The
 * public no-argument constructor is the form Realm uses when it materialises stored objects.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgAgreement;
import com.melrivio.carshare.sdk.model.vlg.VlgUser;
import com.melrivio.carshare.sdk.model.vlg.VlgUserProfile;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Stored copy of the signed-in user (Realm): name, locale, the accepted city agreements and the
 * profiles.
 */
public class RealmUser extends RealmObject {
    private String id;
    private String firstName;
    private String lastName;
    private String locale;
    private RealmList<AgreementSource> agreements;
    private RealmList<RealmUserProfile> profiles;

    public RealmUser() {
    }

    /**
     * Copies scalars as they are; null scalars stay null.
     */
    public RealmUser(VlgUser user) {
        this.id = user.getId();
        this.firstName = user.getFirstName();
        this.lastName = user.getLastName();
        this.locale = user.getLocale();
        // A null list on the source leaves the stored list null rather than empty, so readers of
        // getAgreements and getProfiles must check for null.
        if (user.getAgreements() != null) {
            this.agreements = new RealmList<>();
            for (VlgAgreement agreement : user.getAgreements()) {
                this.agreements.add(new AgreementSource(agreement));
            }
        }
        if (user.getProfiles() != null) {
            // Profiles keep the source order; each one copies its own services in turn.
            this.profiles = new RealmList<>();
            for (VlgUserProfile profile : user.getProfiles()) {
                this.profiles.add(new RealmUserProfile(profile));
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLocale() {
        return locale;
    }

    public RealmList<AgreementSource> getAgreements() {
        return agreements;
    }

    public RealmList<RealmUserProfile> getProfiles() {
        return profiles;
    }
}
