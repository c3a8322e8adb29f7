/*
 * Holds one profile of the user with its account status and registered services, built either
 * field by field or from the API model. The field-by-field constructor takes the services list as
 * given. The API constructor fills the default empty list by converting each SwgUserService.
 * Status is stored as VlgUserStatusEnum in both cases.
 */
package com.melrivio.carshare.sdk.model.vlg;

import com.melrivio.carshare.sdk.model.swg.SwgUserProfile;
import com.melrivio.carshare.sdk.model.swg.SwgUserService;

import java.util.ArrayList;
import java.util.List;

/**
 * A profile of the user (type "Single" or "Business"), its account status and the services it is
 * registered for.
 */
public class VlgUserProfile {
    public String id;
    public String email;
    public String phoneNumber;
    public String entityId;
    public String entityName;
    public VlgUserStatusEnum status;
    public String name;
    public String type;
    /**
     * Starts as an empty list; the first constructor replaces it with the caller's list, so
     * passing null there leaves services null.
     */
    public List<VlgUserService> services = new ArrayList<>();

    public VlgUserProfile(String id, String email, String phoneNumber, String entityId, String entityName,
                          VlgUserStatusEnum status, String name, String type, List<VlgUserService> services) {
        this.id = id;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.entityId = entityId;
        this.entityName = entityName;
        this.status = status;
        this.name = name;
        this.type = type;
        // Keeps the caller's list itself, so later changes to that list show here.
        this.services = services;
    }

    /**
     * Throws if the source is null; a null service list gives an empty one.
     */
    public VlgUserProfile(SwgUserProfile swgUserProfile) {
        this.id = swgUserProfile.getId();
        this.email = swgUserProfile.getEmail();
        this.phoneNumber = swgUserProfile.getPhoneNumber();
        this.entityId = swgUserProfile.getEntityId();
        this.entityName = swgUserProfile.getEntityName();
        // Status text goes through VlgUserStatusEnum.fromValue, so a profile from the API never
        // holds the raw string.
        this.status = VlgUserStatusEnum.fromValue(swgUserProfile.getStatus());
        this.name = swgUserProfile.getName();
        this.type = swgUserProfile.getType();
        // A null service list skips the loop and leaves the list empty; entries keep the server's
        // order.
        if (swgUserProfile.getServices() != null) {
            for (SwgUserService service : swgUserProfile.getServices()) {
                this.services.add(new VlgUserService(service));
            }
        }
    }

    public String getEmail() {
        return email;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public List<VlgUserService> getServices() {
        return services;
    }

    public VlgUserStatusEnum getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }
}
