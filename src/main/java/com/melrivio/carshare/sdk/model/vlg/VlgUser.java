/*
 * Builds the app's user either from the API model or from the stored RealmUser; both paths copy
 * the same four strings and fill the agreement and profile lists in source order. The API path
 * hands each agreement and profile to the matching Vlg constructor. The stored path builds each
 * profile's services and statuses inline, converting status strings through the enums' fromValue.
 * Both lists start empty, so a source with no agreements or profiles yields empty lists.
 */
package com.melrivio.carshare.sdk.model.vlg;

import com.melrivio.carshare.sdk.model.swg.SwgAgreement;
import com.melrivio.carshare.sdk.model.swg.SwgUser;
import com.melrivio.carshare.sdk.model.swg.SwgUserProfile;

import java.util.ArrayList;
import java.util.List;

import app.core.AgreementSource;
import app.core.RealmUser;
import app.core.RealmUserProfile;
import app.core.RealmUserService;

/**
 * The signed-in user, built from the API model or from the stored RealmUser: name, locale, the
 * cities whose terms were accepted, and the profiles.
 */
public class VlgUser {
    public String id;
    public String firstName;
    public String lastName;
    public String locale;
    public List<VlgAgreement> agreements = new ArrayList<>();
    public List<VlgUserProfile> profiles = new ArrayList<>();

    /**
     * Throws if the source is null; null lists give empty ones.
     */
    public VlgUser(SwgUser swgUser) {
        this.id = swgUser.getId();
        this.firstName = swgUser.getFirstName();
        this.lastName = swgUser.getLastName();
        this.locale = swgUser.getLocale();
        if (swgUser.getAgreements() != null) {
            for (SwgAgreement agreement : swgUser.getAgreements()) {
                this.agreements.add(new VlgAgreement(agreement));
            }
        }
        if (swgUser.getProfiles() != null) {
            for (SwgUserProfile profile : swgUser.getProfiles()) {
                this.profiles.add(new VlgUserProfile(profile));
            }
        }
    }

    /**
     * Stored-data path: a null agreement or profile list, or a profile with no services, leaves
     * the matching list empty rather than null.
     */
    public VlgUser(RealmUser realmUser) {
        this.id = realmUser.getId();
        this.firstName = realmUser.getFirstName();
        this.lastName = realmUser.getLastName();
        this.locale = realmUser.getLocale();
        if (realmUser.getAgreements() != null) {
            for (AgreementSource agreement : realmUser.getAgreements()) {
                this.agreements.add(new VlgAgreement(agreement));
            }
        }
        if (realmUser.getProfiles() != null) {
            for (RealmUserProfile profile : realmUser.getProfiles()) {
                // A fresh list per profile, so profiles never share a service list.
                List<VlgUserService> services = new ArrayList<>();
                if (profile.getServices() != null) {
                    for (RealmUserService service : profile.getServices()) {
                        // Each stored service becomes a VlgUserService with its id and its status
                        // text converted to the enum.
                        services.add(new VlgUserService(service.getId(), VlgUserService.StatusEnum.fromValue(service.getStatus())));
                    }
                }
                // Passes the finished services list, so the profile holds exactly these entries in
                // stored order.
                this.profiles.add(new VlgUserProfile(profile.getId(), profile.getEmail(), profile.getPhoneNumber(),
                        profile.getEntityId(), profile.getEntityName(), VlgUserStatusEnum.fromValue(profile.getStatus()),
                        profile.getName(), profile.getType(), services));
            }
        }
    }

    public List<VlgAgreement> getAgreements() {
        return agreements;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLocale() {
        return locale;
    }

    /**
     * The name the app greets the user with: the first name.
     */
    public String getNickname() {
        // Returns the same reference as getFirstName, so it is null whenever the first name is.
        return firstName;
    }

    public List<VlgUserProfile> getProfiles() {
        return profiles;
    }
}
