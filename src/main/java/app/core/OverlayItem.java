/*
 * Base for map overlay items, each carrying a type, a generated id, a manager, a z-index and a
 * visibility flag. removeFromMap detaches the item from its controller owner's lists and, when
 * possible, from the native map. toBundle and putColor write item fields and ARGB colors into
 * Bundles.
 */
package app.core;

import android.os.Bundle;

import java.util.Objects;

public abstract class OverlayItem {
    public com.baidu.mapsdkplatform.comapi.map.b type;

    /**
     * The id joins the creation time and hashCode, so it is fixed once per instance at
     * construction.
     */
    public String id = (System.currentTimeMillis() + "_" + hashCode());

    public OverlayManager manager;

    public int zIndex;

    public boolean visible;

    public void removeFromMap() {
        OverlayController overlayController = (OverlayController) this.manager;
        Objects.requireNonNull(overlayController);
        if (overlayController.owner.overlays.contains(this)) {
            Bundle bundle = new Bundle();
            bundle.putString("id", this.id);
            bundle.putInt("type", this.type.ordinal());
            com.baidu.mapsdkplatform.comapi.map.a controller = overlayController.owner.controller;
            // Native removal is skipped when there is no controller or its k field is null, but
            // the item still leaves the owner's overlays list.
            if (!(controller == null || controller.k == null)) {
                controller.x(bundle);
                controller.k.baseMap.removeOneOverlayItem(controller.k.nativeHandle, bundle);
            }
            overlayController.owner.overlays.remove(this);
        }
        if (overlayController.owner.items.contains(this)) {
            overlayController.owner.items.remove(this);
        }
        if (overlayController.owner.entries.contains(this)) {
            // Items kept in entries must be overlay entries.
            OverlayEntry entry = (OverlayEntry) this;
        }
    }

    public static void putColor(int i, Bundle bundle) {
        Bundle bundle2 = new Bundle();
        // Each channel is scaled to a float from 0 to 1; alpha uses >>>, so an alpha byte of 255
        // gives 1.0 instead of a negative value.
        bundle2.putFloat("red", ((float) ((i >> 16) & 255)) / 255.0f);
        bundle2.putFloat("green", ((float) ((i >> 8) & 255)) / 255.0f);
        bundle2.putFloat("blue", ((float) (i & 255)) / 255.0f);
        bundle2.putFloat("alpha", ((float) (i >>> 24)) / 255.0f);
        bundle.putBundle("color", bundle2);
    }

    public Bundle toBundle(Bundle bundle) {
        bundle.putString("id", this.id);
        bundle.putInt("type", this.type.ordinal());
        bundle.putInt("visibility", this.visible ? 1 : 0);
        bundle.putInt("z_index", this.zIndex);
        return bundle;
    }

    public interface OverlayManager {
    }
}
