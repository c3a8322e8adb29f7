/*
 * Converts an agreement from either of two sources, an API model or a stored AgreementSource, into
 * one view model holding a city id and a date, with equality and a text form over both.
 */
package com.melrivio.carshare.sdk.model.vlg;

import com.melrivio.carshare.sdk.model.swg.SwgAgreement;
import com.melrivio.carshare.sdk.utils.CommonUtil;

import java.util.Objects;

import app.core.AgreementSource;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class VlgAgreement {
    public String cityId = null;
    public DateTime date = null;

    public VlgAgreement(SwgAgreement swgAgreement) {
        cityId = swgAgreement.getCityId();
        // The date is taken as the SwgAgreement already holds it, with no parsing or zone change.
        date = swgAgreement.getDate();
    }

    public VlgAgreement(AgreementSource agreementSource){
        cityId = agreementSource.getCityId();
        // Parses the stored text with the API formatter in UTC, then expresses the same instant in
        // the JVM default zone; e.g. 10:00 UTC becomes 11:00 in a zone one hour ahead. Text the
        // formatter cannot read makes Joda throw IllegalArgumentException.
        date = DateTime.parse(agreementSource.getDate(), CommonUtil.getApiDateTimeFormatter().withZoneUTC()).withZone(DateTimeZone.getDefault());
    }

    public String getCityId() {
        return cityId;
    }

    public DateTime getDate() {
        return date;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final VlgAgreement vlgAgreement = (VlgAgreement) obj;
        return Objects.equals(this.cityId, vlgAgreement.cityId) &&
                Objects.equals(this.date, vlgAgreement.date);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cityId, date);
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class VlgAgreement {\n");

        sb.append("    cityId: ").append(cityId == null ? "null" : cityId.toString().replace("\n", "\n    ")).append("\n");
        sb.append("    date: ").append(date != null ? date.toString().replace("\n", "\n    ") : "null").append("\n");
        sb.append("}");
        return sb.toString();
    }
}
