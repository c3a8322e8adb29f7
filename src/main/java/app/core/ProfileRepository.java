/*
 * Answers which of a user's profiles hold a service, and which of those is the stored choice. The
 * stored choice lookup reuses the service filter, so a stored id only counts while its profile
 * still holds the service.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgUser;
import com.melrivio.carshare.sdk.model.vlg.VlgUserProfile;
import com.melrivio.carshare.sdk.model.vlg.VlgUserService;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's profiles seen from one service: those registered for it, and the one chosen for
 * booking (its id stored under "CurrentProfileId" in the SDK preferences).
 */
public final class ProfileRepository {

    public final VlgUser user;

    public ProfileRepository(VlgUser user) {
        this.user = user;
    }

    /** The profiles holding the service, in the user's order; empty when none does. */
    public List<VlgUserProfile> getProfilesForService(String serviceId) {
        List<VlgUserProfile> result = new ArrayList<>();
        // No user or no profiles gives an empty list, never null.
        if (user == null || user.getProfiles() == null) {
            return result;
        }
        for (VlgUserProfile profile : user.getProfiles()) {
            if (profile.getServices() == null) {
                continue;
            }
            for (VlgUserService service : profile.getServices()) {
                // A null serviceId never matches, since equals(null) is false.
                if (service.getId() != null && service.getId().equals(serviceId)) {
                    result.add(profile);
                    // Stops at the first matching service, so each profile is added at most once.
                    break;
                }
            }
        }
        return result;
    }

    /** The stored profile when it holds the service, else null. */
    public VlgUserProfile getSelectedProfile(String serviceId) {
        // The id is read fresh on each call, so a choice saved elsewhere is picked up.
        String selectedId = SdkPreferences.preferences.getString("CurrentProfileId", null);
        if (selectedId == null) {
            return null;
        }
        // A stored id whose profile no longer holds the service gives null, as when nothing is
        // stored.
        for (VlgUserProfile profile : getProfilesForService(serviceId)) {
            if (selectedId.equals(profile.getId())) {
                return profile;
            }
        }
        return null;
    }
}
