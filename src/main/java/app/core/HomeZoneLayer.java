/*
 * Draws each home zone as two overlay layers, a fill and an outline, named by the zone id plus
 * FILL_SUFFIX or LINE_SUFFIX. zoneIds remembers every zone added so that updateVisibility and
 * clear can reach both layers of each. The visible flag is shared by all zones; setVisible changes
 * it and applies it at once. Nothing happens until map and its overlays are set.
 */
package app.core;

import com.melrivio.maps.multimap.common.model.LayerKind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The home zones on the map. Each zone is drawn as a fill over everything outside it (the world
 * ring with the zone rings as holes) and a line along its rings. The layer can be switched off; a
 * zone added while it is off stays hidden until updateVisibility runs with it on.
 */
public class HomeZoneLayer {
    public static final String FILL_SUFFIX = "_ZONE_FILL";
    public static final String LINE_SUFFIX = "_ZONE_LINE";

    public BaseMapDelegate map;
    public boolean visible = true;
    /**
     * Keeps insertion order and holds each id once, so adding a zone again does not repeat it in
     * later show, hide or remove loops.
     */
    public final Set<String> zoneIds = new LinkedHashSet<>();

    public void addZone(String zoneId, List<List<GeoPoint>> areaRings, List<List<GeoPoint>> zoneRings, float width,
                        int outlineColor, int fillColor) {
        // Without a map or overlays the zone is not even recorded, so a later updateVisibility or
        // clear will not know about it.
        if (map == null || map.overlays == null) {
            return;
        }
        zoneIds.add(zoneId);
        // the fill colour's own alpha is the fill's opacity
        float opacity = ((fillColor >>> 24) & 0xff) / 255f;
        // Example: fillColor 0x80FF0000 has alpha 0x80 = 128, giving an opacity of 128 / 255 ≈
        // 0.50, and the colour passed on is 0xFFFF0000, fully opaque, so the alpha is applied only
        // once.
        FillFeature fill = new FillFeature(zoneId, new ArrayList<List<LatLngPoint>>((List) areaRings), opacity, fillColor | 0xff000000);
        LineFeature line = new LineFeature(zoneId, new ArrayList<List<LatLngPoint>>((List) zoneRings), width, outlineColor, "round");
        map.overlays.setFeatures(zoneId + FILL_SUFFIX, LayerKind.FILL, Collections.<MapItem>singletonList(fill));
        map.overlays.setFeatures(zoneId + LINE_SUFFIX, LayerKind.LINE, Collections.<MapItem>singletonList(line));
        // A zone added while the layer is switched off is hidden at once, so it matches the
        // others.
        if (!visible) {
            map.overlays.hideLayer(zoneId + FILL_SUFFIX);
            map.overlays.hideLayer(zoneId + LINE_SUFFIX);
        }
    }

    /** Shows or hides every zone as the layer is switched. */
    public void updateVisibility() {
        if (map == null || map.overlays == null) {
            return;
        }
        for (String zoneId : zoneIds) {
            if (visible) {
                map.overlays.showLayer(zoneId + FILL_SUFFIX);
                map.overlays.showLayer(zoneId + LINE_SUFFIX);
            } else {
                map.overlays.hideLayer(zoneId + FILL_SUFFIX);
                map.overlays.hideLayer(zoneId + LINE_SUFFIX);
            }
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        updateVisibility();
    }

    /**
     * The layers are removed only when there is a map, but the ids are always forgotten, so a
     * later clear will not try again.
     */
    public void clear() {
        if (map != null && map.overlays != null) {
            for (String zoneId : zoneIds) {
                map.overlays.removeLayer(zoneId + FILL_SUFFIX);
                map.overlays.removeLayer(zoneId + LINE_SUFFIX);
            }
        }
        zoneIds.clear();
    }
}
