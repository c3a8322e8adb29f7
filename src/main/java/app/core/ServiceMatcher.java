/*
 * Filter that accepts a user's service when its id equals the given one.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgUserService;

/** Matches a user's service by id. */
public final class ServiceMatcher implements ItemFilter<VlgUserService> {
    public final String serviceId;

    public ServiceMatcher(String serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public boolean test(VlgUserService service) {
        // The comparison is exact and case-sensitive, so "A" does not match "a".
        return service.getId().equals(serviceId);
    }
}
