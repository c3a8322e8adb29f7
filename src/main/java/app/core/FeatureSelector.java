/*
 * Marks map features as selected when their entity_id matches the stored id, and tests user
 * profiles for a service matching that id.
 */
package app.core;

import com.mapbox.geojson.Feature;
import com.melrivio.carshare.sdk.model.vlg.VlgUserProfile;

import java.util.ArrayList;

public final class FeatureSelector implements ItemFilter, Consumer2
{
    public final String entityId;
    
    public FeatureSelector(final String entityId, final int kind) {
        super();
        this.entityId = entityId;
    }
    
    @Override
    public void accept(final Object object) {
        final Feature feature = (Feature) object;
        // Every feature gets an explicit true or false, so applying a selector with another id
        // clears selections left by an earlier one.
        if (feature.getStringProperty("entity_id").equals(this.entityId)) {
            feature.addBooleanProperty("selected", (Boolean)Boolean.TRUE);
        }
        else {
            feature.addBooleanProperty("selected", (Boolean) Boolean.FALSE);
        }
    }
    
    // True when the profile has at least one service matching the entity id.
    @Override
    public boolean test(final Object object) {
        final VlgUserProfile vlgUserProfile = (VlgUserProfile) object;
        // A missing or empty service list answers false before any matcher is built.
        if (vlgUserProfile.getServices() == null || vlgUserProfile.getServices().isEmpty()) {
            return false;
        }
        final ServiceList services = ServiceList.of(vlgUserProfile.getServices());
        final ServiceMatcher matcher = new ServiceMatcher(this.entityId);
        final FilterPredicate matches = new FilterPredicate<>(services.iterator, matcher);
        // All matches are collected even though only emptiness is checked afterward.
        final ArrayList list = new ArrayList<>();
        while (matches.hasNext()) {
            list.add(matches.next());
        }
        return !list.isEmpty();
    }
}
