/*
 * Stateless comparator for sorting a user's profiles, shared as a single instance. Non-business
 * profiles sort before business ones, and within each group the entity name decides, ignoring
 * case.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgUserProfile;

import java.util.Comparator;

/**
 * Order of the profile list: personal profiles first (the first row is the default choice), then
 * business profiles by company name.
 */
public final class ProfileComparator implements Comparator<VlgUserProfile> {
    public static final ProfileComparator DEFAULT = new ProfileComparator();

    private ProfileComparator() {
    }

    @Override
    public int compare(VlgUserProfile a, VlgUserProfile b) {
        // Only the exact, case-sensitive type "Business" counts. Any other type, including null,
        // sorts with the personal profiles.
        boolean businessA = "Business".equals(a.getType());
        boolean businessB = "Business".equals(b.getType());
        if (businessA != businessB) {
            // A positive result puts a after b. For example, a business profile compared with a
            // personal one goes after it.
            return businessA ? 1 : -1;
        }
        // A missing name is treated as "", which sorts before any named profile in its group.
        String nameA = a.getEntityName() == null ? "" : a.getEntityName();
        String nameB = b.getEntityName() == null ? "" : b.getEntityName();
        return nameA.compareToIgnoreCase(nameB);
    }
}
