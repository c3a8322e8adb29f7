/*
 * Realm-stored copy of one service registration: its id and its status, kept as the server's text
 * so Realm can store it.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgUserService;

import io.realm.RealmObject;

/**
 * Stored copy of a profile's service registration (Realm); the status is kept by its server text,
 * the form VlgUserService.StatusEnum.fromValue reads it back from.
 */
public class RealmUserService extends RealmObject {
    private String id;
    private String status;

    public RealmUserService() {
    }

    public RealmUserService(VlgUserService service) {
        this.id = service.getId();
        // A null status stays null; otherwise the enum's text value is stored, for example the
        // value getValue returns for that constant.
        this.status = service.getStatus() == null ? null : service.getStatus().getValue();
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }
}
