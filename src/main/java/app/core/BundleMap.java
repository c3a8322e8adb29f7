/*
 * Wraps an Android Bundle so it can be read by key, iterated over and written into a Parcel, and
 * CREATOR rebuilds instances from a parcel. The getters read the held bundle directly, while
 * copyBundle and writeToParcel use a new Bundle built from it, so the parcel write gets a copy
 * rather than the held instance.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

public final class BundleMap extends SafeParcelableBase implements Iterable<String> {
   public static final Parcelable.Creator<BundleMap> CREATOR = new BundleMapCreator();
   public final Bundle bundle;

   public BundleMap(Bundle bundle) {
      this.bundle = bundle;
   }

   public final Bundle copyBundle() {
      return new Bundle(this.bundle);
   }

   /**
    * Bundle.getDouble and Bundle.getLong return 0 for an absent key, so these boxed results are
    * never null.
    */
   public final Double getDouble(String key) {
      return this.bundle.getDouble(key);
   }

   public final Long getLong(String key) {
      return this.bundle.getLong(key);
   }

   public final Object getObject(String key) {
      return this.bundle.get(key);
   }

   public final String getString(String key) {
      return this.bundle.getString(key);
   }

   @Override
   public final Iterator<String> iterator() {
      return new TypedIterator<>(this);
   }

   @Override
   public final String toString() {
      return this.bundle.toString();
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      // finishHeader takes the value returned by beginHeader, so the header must be opened before
      // field 2 is written and closed after it.
      int header = NullSafeEquals.beginHeader(dest, 20293);
      NullSafeEquals.writeBundle(dest, 2, this.copyBundle(), false);
      NullSafeEquals.finishHeader(dest, header);
   }
}
