/*
 * Realm-stored copy of a VlgUserProfile, made in one pass by the constructor. Contact fields,
 * entity and type are kept as given. The status enum is flattened to its server text so Realm can
 * store it as a String. The services are copied into RealmUserService entries in the source order.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgUserProfile;
import com.melrivio.carshare.sdk.model.vlg.VlgUserService;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Stored copy of a user profile (Realm); the status is kept by its server text, the form
 * VlgUserStatusEnum.fromValue reads it back from.
 */
public class RealmUserProfile extends RealmObject {
    private String id;
    private String email;
    private String phoneNumber;
    private String entityId;
    private String entityName;
    private String status;
    private String name;
    private String type;
    private RealmList<RealmUserService> services;

    public RealmUserProfile() {
    }

    public RealmUserProfile(VlgUserProfile profile) {
        this.id = profile.getId();
        this.email = profile.getEmail();
        this.phoneNumber = profile.getPhoneNumber();
        this.entityId = profile.getEntityId();
        this.entityName = profile.getEntityName();
        // Only the enum's text is stored; a missing status stays null instead of being turned into
        // a default value.
        this.status = profile.getStatus() == null ? null : profile.getStatus().getValue();
        this.name = profile.getName();
        this.type = profile.getType();
        // With no services on the source, the list stays null, not empty.
        if (profile.getServices() != null) {
            this.services = new RealmList<>();
            for (VlgUserService service : profile.getServices()) {
                this.services.add(new RealmUserService(service));
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public RealmList<RealmUserService> getServices() {
        return services;
    }
}
