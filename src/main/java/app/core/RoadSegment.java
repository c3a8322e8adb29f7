/*
 * Declares the read-only shape of a road segment model: naming and location, lanes, steps,
 * signals, geometry and measurements such as length, width and speed limit. Getters for rotary
 * name, rotary pronunciation, driving side and typical duration carry JsonKey annotations giving
 * snake_case keys.
 */
package app.core;

import java.util.List;

public abstract class RoadSegment extends Model {

    public abstract String getStreetName();
    public abstract String getCityName();
    public abstract String getCountryCode();
    @JsonKey("rotary_name")
    public abstract String getRotaryName();
    @JsonKey("rotary_pronunciation")
    public abstract String getRotaryPronunciation();
    public abstract String getRegion();
    public abstract String getSurfaceType();
    public abstract List<Lane> getLanes();
    public abstract double getSpeedLimit();
    public abstract List<Step> getSteps();
    public abstract String getId();
    public abstract double getLength();
    @JsonKey("driving_side")
    public abstract String getDrivingSide();
    public abstract double getWidth();
    @JsonKey("duration_typical")
    public abstract Double getDurationTypical();
    public abstract String getType();
    public abstract String getRoadClass();
    public abstract List<Signal> getSignals();
    public abstract Geometry getGeometry();
    public abstract String getDescription();
}
