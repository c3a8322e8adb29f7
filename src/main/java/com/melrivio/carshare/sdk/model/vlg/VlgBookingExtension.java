/*
 * Holds the new end date of an extended booking, parsed from the API extension's date text into a
 * Joda DateTime in the JVM default zone, with equality and a text form over that date.
 */
package com.melrivio.carshare.sdk.model.vlg;

import com.melrivio.carshare.sdk.model.swg.SwgBookingSBExtension;
import com.melrivio.carshare.sdk.utils.CommonUtil;

import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class VlgBookingExtension {

  public DateTime endDate = null;

  public VlgBookingExtension(SwgBookingSBExtension swgBookingSBExtension){
    // The text is read in UTC and the same instant is expressed in the default zone; unreadable
    // text throws IllegalArgumentException.
    endDate = DateTime.parse(swgBookingSBExtension.getEndDate(), CommonUtil.getApiDateTimeFormatter().withZoneUTC()).withZone(DateTimeZone.getDefault());
  }

  public DateTime getEndDate() {
    return endDate;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    final VlgBookingExtension vlgBookingExtension = (VlgBookingExtension) obj;
    return Objects.equals(this.endDate, vlgBookingExtension.endDate);
  }

  @Override
  public int hashCode() {
    return Objects.hash(endDate);
  }

  public void setEndDate(DateTime endDate) {
    this.endDate = endDate;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VlgBookingExtension {\n");

    // A null end date prints as "null".
    sb.append("    endDate: ").append(endDate == null ? "null" : endDate.toString().replace("\n", "\n    ")).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
