/*
 * Immutable value holder for a map-matching result: a required code, an optional message, and
 * optional matchings and tracepoint lists, exposed through the superclass accessors a, b, c and d,
 * with value-based equals, hashCode and toString.
 */
package app.core;

import java.util.List;

public abstract class MapMatchingResponse extends com.mapbox.api.matching.v5.models.g {
  
  public MapMatchingResponse(String code, String message, List<com.mapbox.api.matching.v5.models.f> matchings, List<com.mapbox.api.matching.v5.models.h> tracepoints) {
    // code is the only required field; a null message or list is stored as is and handled by
    // equals and hashCode.
    if (code == null) {
      throw new NullPointerException("Null code");
    } 
    this.code = code;
    this.message = message;
    this.matchings = matchings;
    this.tracepoints = tracepoints;
  }
  
  @Override
  public String a() {
    return code;
  }
  
  @Override
  public List<com.mapbox.api.matching.v5.models.f> b() {
    return matchings;
  }
  
  @Override
  public String c() {
    return message;
  }
  
  @Override
  public List<com.mapbox.api.matching.v5.models.h> d() {
    return tracepoints;
  }
  
  public final String code;
  
  public final String message;
  
  public final List<com.mapbox.api.matching.v5.models.f> matchings;
  
  public final List<com.mapbox.api.matching.v5.models.h> tracepoints;
  
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's accessors rather than its fields, so any instance of the
    // superclass type with the same four values counts as equal.
    if (o instanceof com.mapbox.api.matching.v5.models.g) {
      com.mapbox.api.matching.v5.models.g that = (com.mapbox.api.matching.v5.models.g) o;
      return this.code.equals(that.a())
           && (this.message == null ? that.c() == null : this.message.equals(that.c()))
           && (this.matchings == null ? that.b() == null : this.matchings.equals(that.b()))
           && (this.tracepoints == null ? that.d() == null : this.tracepoints.equals(that.d()));
    }
    return false;
  }
  
  @Override
  public int hashCode() {
    int h = 1;
    // Each field is folded in as h = (h * 1000003) ^ fieldHash, with null contributing 0; for code
    // alone the first step gives 1000003 ^ code.hashCode().
    h *= 1000003;
    h ^= this.code.hashCode();
    h *= 1000003;
    h ^= (this.message == null) ? 0 : this.message.hashCode();
    h *= 1000003;
    h ^= (this.matchings == null) ? 0 : this.matchings.hashCode();
    h *= 1000003;
    h ^= (this.tracepoints == null) ? 0 : this.tracepoints.hashCode();
    return h;
  }
  
  @Override
  public String toString() {
    return "MapMatchingResponse{"
         + "code=" + this.code + ", "
         + "message=" + this.message + ", "
         + "matchings=" + this.matchings + ", "
         + "tracepoints=" + this.tracepoints
         + "}";
  }
}
