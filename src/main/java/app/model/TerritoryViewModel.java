/*
 * Wraps a Territory so that an IndexedModelContainer can key it by territory id and refresh it.
 */
package app.model;

import com.sysarel.fleetapi.model.Territory;

/**
 * A territory held in an IndexedModelContainer, indexed by its territory id (0 when it has none).
 */
public class TerritoryViewModel implements IndexedModel {

    private Territory territory;

    public TerritoryViewModel(Territory territory) {
        this.territory = territory;
    }

    public Territory getTerritory() {
        return territory;
    }

    @Override
    public int getIndex() {
        Integer id = territory.getTerritoryId();
        // A null id would throw on unboxing, so it maps to 0 instead. As a result, every territory
        // without an id shares index 0.
        return id != null ? id : 0;
    }

    @Override
    public void copyValuesFrom(IndexedModel another) {
        // A model of any other kind is ignored, and the current territory stays in place.
        if (another instanceof TerritoryViewModel) {
            territory = ((TerritoryViewModel) another).territory;
        }
    }
}
