/*
 * Immutable value for one leg of a route: distance, duration, typical duration, summary, admin,
 * step and incident lists, and an annotation, any of which may be null. equals accepts any
 * RouteLegModel and compares it through its getters, so other implementations can match. hashCode
 * mixes all eight fields in the same order, so equal legs hash alike.
 */
package app.core;

import java.util.List;

public abstract class RouteLeg extends RouteLegModel
{
    public final List<Admin> admins;
    public final LegAnnotation annotation;
    public final Double distance;
    public final Double duration;
    public final Double durationTypical;
    public final String summary;
    public final List<Incident> incidents;
    public final List<RoadSegment> steps;
    
    /**
     * The lists are stored as given, so later changes to them show up in the getters, in equals
     * and in hashCode.
     */
    public RouteLeg(final Double distance, final Double duration, final Double durationTypical, final String summary, final List<Admin> admins, final List<RoadSegment> steps, final List<Incident> incidents, final LegAnnotation annotation) {
        this.distance = distance;
        this.duration = duration;
        this.durationTypical = durationTypical;
        this.summary = summary;
        this.admins = admins;
        this.steps = steps;
        this.incidents = incidents;
        this.annotation = annotation;
    }
    
    @Override
    public List<Admin> getAdmins() {
        return this.admins;
    }
    
    @Override
    public LegAnnotation getAnnotation() {
        return this.annotation;
    }
    
    /**
     * Fields are checked in a fixed order (distance, duration, typical duration, summary, admins,
     * steps, incidents, annotation), and the first mismatch returns false.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // The test is on the base type rather than this class, so a different RouteLegModel with
        // equal getter values counts as equal.
        if (!(o instanceof RouteLegModel)) {
            return false;
        }
        final RouteLegModel other = (RouteLegModel)o;
        final Double distance = this.distance;
        // Every field uses the same pattern: null matches only null, and otherwise the field's own
        // equals decides. Double.equals compares bit patterns, so NaN equals NaN but 0.0 and -0.0
        // differ.
        if (distance == null) {
            if (other.getDistance() != null) {
                return false;
            }
        }
        else if (!distance.equals(other.getDistance())) {
            return false;
        }
        final Double duration = this.duration;
        if (duration == null) {
            if (other.getDuration() != null) {
                return false;
            }
        }
        else if (!duration.equals(other.getDuration())) {
            return false;
        }
        final Double durationTypical = this.durationTypical;
        if (durationTypical == null) {
            if (other.getDurationTypical() != null) {
                return false;
            }
        }
        else if (!durationTypical.equals(other.getDurationTypical())) {
            return false;
        }
        final String summary = this.summary;
        if (summary == null) {
            if (other.getSummary() != null) {
                return false;
            }
        }
        else if (!summary.equals(other.getSummary())) {
            return false;
        }
        final List<Admin> admins = this.admins;
        // List equality is by element, in order, so two legs with the same steps in a different
        // order are not equal.
        if (admins == null) {
            if (other.getAdmins() != null) {
                return false;
            }
        }
        else if (!admins.equals(other.getAdmins())) {
            return false;
        }
        final List<RoadSegment> steps = this.steps;
        if (steps == null) {
            if (other.getSteps() != null) {
                return false;
            }
        }
        else if (!steps.equals(other.getSteps())) {
            return false;
        }
        final List<Incident> incidents = this.incidents;
        if (incidents == null) {
            if (other.getIncidents() != null) {
                return false;
            }
        }
        else if (!incidents.equals(other.getIncidents())) {
            return false;
        }
        final LegAnnotation annotation = this.annotation;
        // The annotation decides the final result: true only when both are null or they are equal.
        if (annotation == null) {
            if (other.getAnnotation() == null) {
                return true;
            }
        }
        else if (annotation.equals(other.getAnnotation())) {
            return true;
        }
        return false;
    }
    
    @Override
    public Double getDistance() {
        return this.distance;
    }
    
    /**
     * Uses a multiply-and-xor fold. Each step xors the running value with the next field's hash
     * and multiplies by 1000003, and a null field contributes 0.
     */
    @Override
    public int hashCode() {
        final Double distance = this.distance;
        int annotationHash = 0;
        int distanceHash;
        if (distance == null) {
            distanceHash = 0;
        }
        else {
            distanceHash = distance.hashCode();
        }
        // 0xF4243 is 1000003, so this is the fold's first step from a starting value of 1.
        // Example: when every field is null, the result is 1000003 to the eighth power, wrapped to
        // 32 bits.
        final int afterDistance = (distanceHash ^ 0xF4243) * 1000003;
        final Double duration = this.duration;
        int durationHash;
        if (duration == null) {
            durationHash = 0;
        }
        else {
            durationHash = duration.hashCode();
        }
        // The int multiplications overflow silently. The wrapping is intended and deterministic.
        final int afterDuration = (afterDistance ^ durationHash) * 1000003;
        final Double durationTypical = this.durationTypical;
        int durationTypicalHash;
        if (durationTypical == null) {
            durationTypicalHash = 0;
        }
        else {
            durationTypicalHash = durationTypical.hashCode();
        }
        final int afterDurationTypical = (afterDuration ^ durationTypicalHash) * 1000003;
        final String summary = this.summary;
        int summaryHash;
        if (summary == null) {
            summaryHash = 0;
        }
        else {
            summaryHash = summary.hashCode();
        }
        final int afterSummary = (afterDurationTypical ^ summaryHash) * 1000003;
        final List<Admin> admins = this.admins;
        int adminsHash;
        if (admins == null) {
            adminsHash = 0;
        }
        else {
            adminsHash = admins.hashCode();
        }
        final int afterAdmins = (afterSummary ^ adminsHash) * 1000003;
        final List<RoadSegment> steps = this.steps;
        int stepsHash;
        if (steps == null) {
            stepsHash = 0;
        }
        else {
            stepsHash = steps.hashCode();
        }
        final int afterSteps = (afterAdmins ^ stepsHash) * 1000003;
        final List<Incident> incidents = this.incidents;
        int incidentsHash;
        if (incidents == null) {
            incidentsHash = 0;
        }
        else {
            incidentsHash = incidents.hashCode();
        }
        final int afterIncidents = (afterSteps ^ incidentsHash) * 1000003;
        final LegAnnotation annotation = this.annotation;
        if (annotation != null) {
            annotationHash = annotation.hashCode();
        }
        // The annotation is xored in last, with no multiply after it.
        return afterIncidents ^ annotationHash;
    }
    
    @Override
    public Double getDuration() {
        return this.duration;
    }
    
    /**
     * This is the only getter here that carries a JSON key, the snake_case name duration_typical.
     */
    @JsonKey("duration_typical")
    @Override
    public Double getDurationTypical() {
        return this.durationTypical;
    }
    
    @Override
    public List<Incident> getIncidents() {
        return this.incidents;
    }
    
    @Override
    public List<RoadSegment> getSteps() {
        return this.steps;
    }
    
    @Override
    public String toString() {
        // Lists print through their own toString, and null fields appear as the text null.
        return "RouteLeg{distance=" + this.distance + ", duration=" + this.duration + ", durationTypical=" + this.durationTypical + ", summary=" + this.summary + ", admins=" + this.admins + ", steps=" + this.steps + ", incidents=" + this.incidents + ", annotation=" + this.annotation + "}";
    }
    
    @Override
    public String getSummary() {
        return this.summary;
    }
}
