/*
 * Guava predicate that keeps profiles with at least one service whose id equals serviceId. Null
 * profiles, null service lists and null services are rejected or skipped.
 */
package app.core;

import com.google.common.base.Predicate;
import com.melrivio.carshare.sdk.model.vlg.VlgUserProfile;
import com.melrivio.carshare.sdk.model.vlg.VlgUserService;

/**
 * Keeps the user's profiles that hold the given service (SelectProfileActivity lists the profiles
 * the user can book that service with).
 */
public class ProfileServicePredicate implements Predicate<VlgUserProfile> {
    /**
     * Must not be null: apply() calls equals on it as soon as a profile has a non-null service.
     */
    public final String serviceId;
    /** which test: 0 = the profile holds the service (the only one the screens ask for) */
    public final int kind;

    public ProfileServicePredicate(String serviceId, int kind) {
        this.serviceId = serviceId;
        this.kind = kind;
    }

    @Override
    public boolean apply(VlgUserProfile profile) {
        if (profile == null || profile.getServices() == null) {
            return false;
        }
        for (VlgUserService service : profile.getServices()) {
            // Returns on the first matching service; the order of services does not matter.
            if (service != null && serviceId.equals(service.getId())) {
                return true;
            }
        }
        return false;
    }
}
