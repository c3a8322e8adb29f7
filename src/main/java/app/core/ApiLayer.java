/*
 * Realm record of a map layer: the ids of the layer and its service, the service type, and the
 * layer's parkings as a Realm list. Only getters are defined, so no code here sets the fields.
 */
package app.core;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Stored copy of a map layer of a service and its parkings (Realm).
 */
public class ApiLayer extends RealmObject {
    private String id;
    private String serviceId;
    private String serviceType;
    private RealmList<ApiParking> content;

    public String getId() {
        return id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public RealmList<ApiParking> getContent() {
        return content;
    }
}
