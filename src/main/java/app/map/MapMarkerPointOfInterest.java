package app.map;

import app.model.PointOfInterest;
import app.panelview.PanelControllerPointOfInterestDetail;
import app.panelview.PanelFragment;

import com.google.android.gms.maps.model.LatLng;

public class MapMarkerPointOfInterest extends MapMarker
{
    private final PointOfInterest pointOfInterest;

    public MapMarkerPointOfInterest(PointOfInterest poi)
    {
        this.pointOfInterest = poi;
    }

    @Override
    public String getIdentifier() {
        return "interest_" + this.pointOfInterest.getId();
    }

    @Override
    public String getMarkerIconUrl()
    {
        return this.pointOfInterest.getPinImageUrl();
    }

    @Override
    public String getMarkerGraphicTag()
    {
        // The tag is the icon file name without its extension.
        String[] split = this.getMarkerIconUrl().split("/");
        // Only the file name before its first dot is kept, e.g. "a/b/cafe.v2.png" becomes
        // "interest_cafe". The icon URL must be non-null, and same-named files in different
        // folders share one cached icon.
        return "interest_" + split[split.length-1].split("\\.")[0];
    }

    /**
     * Return a MarkerGraphicBuilder from the class properties.
     * @return  MarkerGraphicBuilder instance from the given class properties.
     */
    @Override
    public MapMarkerGraphicProvider.MarkerGraphicBuilder getMarkerGraphicBuilder()
    {
        MapMarkerGraphicProvider.MarkerGraphicBuilder builder = new MapMarkerGraphicProvider.MarkerGraphicBuilder();
        builder.addLayer(getMarkerIconUrl());
        return builder;
    }

    /**
     * Return the geographical position of the MapMarker as a LatLng instance.
     * @return LatLng instance describing the (lat/long) positions.
     */
    @Override
    public LatLng getPosition()
    {
        return this.pointOfInterest.getPosition();
    }

    @Override
    public boolean receiveClick() {
        // When Point of interest is tapped, we want to display the detail panel for it.
        new PanelFragment.EventShow(new PanelControllerPointOfInterestDetail(pointOfInterest)).post();
        return true;
    }

    @Override
    public boolean isSimilar(MapMarker marker) {
        return false;
    }
}
