/*
 * Stores a home zone record of five strings (id, service id, service type, coordinates and data
 * validity) as a Realm object. Fields are written only through the realmSet$ methods and read
 * through the getters, so a Realm proxy subclass that overrides those accessors sees every access.
 * Both constructors inject the proxy context first and then null all five fields. The second
 * constructor then copies the values from an SDK VlgHomeZone model. equals, hashCode and toString
 * all work on the same five getter values.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgHomeZone;

import java.util.Objects;

import io.realm.RealmObject;

public class HomeZone extends RealmObject implements HomeZoneRealmProxyInterface {
   public String coordinates;
   public String datavalidity;
   public String id;
   public String serviceId;
   public String serviceType;

   public HomeZone() {
      // Only a Realm proxy instance gets its object context injected, while a plain unmanaged
      // HomeZone skips this step and keeps its values in its own fields.
      if (this instanceof io.realm.internal.RealmObjectProxy) {
         ((io.realm.internal.RealmObjectProxy)this).realm$injectObjectContext();
      }

      // The defaults go through the setters rather than direct assignment, so a proxy records the
      // same null starting values.
      this.realmSet$id((String)null);
      this.realmSet$serviceId((String)null);
      this.realmSet$serviceType((String)null);
      this.realmSet$coordinates((String)null);
      this.realmSet$datavalidity((String)null);
   }

   /**
    * Renders null as the text "null" and indents each embedded line break by four spaces, so
    * multi-line values stay nested inside the toString block; for example "a\nb" becomes "a\n
    * b".
    */
   private String indentValue(Object value) {
      if (value == null) {
         return "null";
      } else {
         return value.toString().replace("\n", "\n    ");
      }
   }

   @Override
   public boolean equals(Object other) {
      // Matches only an object of exactly the same runtime class whose five fields are equal in
      // order, and two nulls count as equal. result is never changed, so reaching the end means
      // every field matched.
      boolean result = true;
      if (this == other) {
         return true;
      } else if (other != null && this.getClass() == other.getClass()) {
         HomeZone zone = (HomeZone)other;
         String mine = this.getId();
         String theirs = zone.getId();
         if (mine == null) {
            if (theirs != null) {
               return false;
            }
         } else if (!mine.equals(theirs)) {
            return false;
         }

         mine = this.getServiceId();
         theirs = zone.getServiceId();
         if (mine == null) {
            if (theirs != null) {
               return false;
            }
         } else if (!mine.equals(theirs)) {
            return false;
         }

         mine = this.getServiceType();
         theirs = zone.getServiceType();
         if (mine == null) {
            if (theirs != null) {
               return false;
            }
         } else if (!mine.equals(theirs)) {
            return false;
         }

         mine = this.getCoordinates();
         theirs = zone.getCoordinates();
         if (mine == null) {
            if (theirs != null) {
               return false;
            }
         } else if (!mine.equals(theirs)) {
            return false;
         }

         mine = this.getDatavalidity();
         theirs = zone.getDatavalidity();
         if (mine == null) {
            if (theirs != null) {
               return false;
            }
         } else if (!mine.equals(theirs)) {
            return false;
         }

         return result;
      } else {
         return false;
      }
   }

   @Override
   public String getCoordinates() {
      return this.coordinates;
   }

   @Override
   public String getDatavalidity() {
      return this.datavalidity;
   }

   @Override
   public String getId() {
      return this.id;
   }

   @Override
   public String getServiceId() {
      return this.serviceId;
   }

   @Override
   public String getServiceType() {
      return this.serviceType;
   }

   @Override
   public int hashCode() {
      // Hashes the same five values that equals compares, so equal zones hash alike, and
      // Objects.hash accepts null entries.
      return Objects.hash(this.getId(), this.getServiceId(), this.getServiceType(), this.getCoordinates(), this.getDatavalidity());
   }

   @Override
   public void realmSet$coordinates(String coordinates) {
      this.coordinates = coordinates;
   }

   @Override
   public void realmSet$datavalidity(String datavalidity) {
      this.datavalidity = datavalidity;
   }

   @Override
   public void realmSet$id(String id) {
      this.id = id;
   }

   @Override
   public void realmSet$serviceId(String serviceId) {
      this.serviceId = serviceId;
   }

   @Override
   public void realmSet$serviceType(String serviceType) {
      this.serviceType = serviceType;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // The printed header names VlgHomeZone rather than this class.
      builder.append("class VlgHomeZone {\n");
      builder.append("    id: ");
      builder.append(this.indentValue(this.getId()));
      builder.append("\n");
      builder.append("    serviceId: ");
      builder.append(this.indentValue(this.getServiceId()));
      builder.append("\n");
      builder.append("    serviceType: ");
      builder.append(this.indentValue(this.getServiceType()));
      builder.append("\n");
      builder.append("    coordinates: ");
      builder.append(this.indentValue(this.getCoordinates()));
      builder.append("\n");
      builder.append("    datavalidity: ");
      builder.append(this.indentValue(this.getDatavalidity()));
      builder.append("\n");
      builder.append("}");
      return builder.toString();
   }

   /**
    * source must be non-null, or the first getter call throws NullPointerException.
    */
   public HomeZone(VlgHomeZone source) {
      if (this instanceof io.realm.internal.RealmObjectProxy) {
         ((io.realm.internal.RealmObjectProxy)this).realm$injectObjectContext();
      }

      // Nulling first keeps the same steps as the no-argument constructor, and the copied values
      // then overwrite these defaults.
      this.realmSet$id((String)null);
      this.realmSet$serviceId((String)null);
      this.realmSet$serviceType((String)null);
      this.realmSet$coordinates((String)null);
      this.realmSet$datavalidity((String)null);
      this.realmSet$id(source.getId());
      this.realmSet$serviceId(source.getServiceId());
      this.realmSet$serviceType(source.getServiceType());
      this.realmSet$coordinates(source.getCoordinates());
      this.realmSet$datavalidity(source.getDatavalidity());
   }
}
