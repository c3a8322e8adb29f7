/*
 * Holds a driving licence's number, country code, province and expiration date, copied field by
 * field from a SwgDrivingLicence, which must not be null. Each field can be changed through a
 * plain setter or through a fluent method named after the field that returns this, so updates can
 * be chained. equals and hashCode use all four fields, and toString renders them as an indented
 * block.
 */
package com.melrivio.carshare.sdk.model.vlg;

import com.melrivio.carshare.sdk.model.swg.SwgDrivingLicence;

import java.util.Objects;

import app.core.StringBuilderFactory;

import org.joda.time.DateTime;

public class VlgDrivingLicence {

	public String number = null;

	public String countryCode = null;

	public String province = null;

	public DateTime expirationDate = null;

	public VlgDrivingLicence(SwgDrivingLicence swg) {
		this.expirationDate = swg.getExpirationDate();
		this.countryCode = swg.getCountryCode();
		this.number = swg.getNumber();
		this.province = swg.getProvince();
 	}

	/**
	 * Fluent form: for example licence.countryCode(c).province(p) updates both fields on the same
	 * object.
	 */
	public VlgDrivingLicence countryCode(String countryCode) {
		this.countryCode = countryCode;
		return this;
	}

	/**
	 * Joda DateTime is immutable, so holding the passed reference cannot see later changes to it.
	 */
	public VlgDrivingLicence expirationDate(DateTime expirationDate) {
		this.expirationDate = expirationDate;
		return this;
	}
	
	/**
	 * Get countryCode
	 * @return countryCode
	*/
	public String getCountryCode() {
		return countryCode;
	}

	/**
	 * Get expirationDate
	 * @return expirationDate
	*/
	public DateTime getExpirationDate() {
		return expirationDate;
	}

	/**
	 * Get number
	 * @return number
	*/
	public String getNumber() {
		return number;
	}

	/**
	 * Get province
	 * @return province
	*/
	public String getProvince() {
		return province;
	}

	public VlgDrivingLicence number(String number) {
		this.number = number;
		return this;
	}

	public VlgDrivingLicence province(String province) {
		this.province = province;
		return this;
	}

	/**
	 * Set countryCode
	 * @param countryCode
	 */
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	/**
	 * Set expirationDate
	 * @param expirationDate
	 */
	public void setExpirationDate(DateTime expirationDate) {
		this.expirationDate = expirationDate;
	}

	/**
	 * Set number
	 * @param number
	 */
	public void setNumber(String number) {
		this.number = number;
	}

	/**
	 * Set province
	 * @param province
	 */
	public void setProvince(String province) {
		this.province = province;
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		VlgDrivingLicence vlgDrivingLicence = (VlgDrivingLicence) o;
		// expirationDate uses DateTime.equals, which compares both instant and chronology, so the
		// same moment in two time zones is unequal.
		return Objects.equals(this.number, vlgDrivingLicence.number) &&
				Objects.equals(this.countryCode, vlgDrivingLicence.countryCode) &&
				Objects.equals(this.province, vlgDrivingLicence.province) &&
				Objects.equals(this.expirationDate, vlgDrivingLicence.expirationDate);
	}

	@Override
	public int hashCode() {
		// Hashes exactly the fields that equals compares, keeping the two consistent for hashed
		// collections.
		return Objects.hash(number, countryCode, province, expirationDate);
	}

	@Override
	public String toString() {
		StringBuilder sb = StringBuilderFactory.create("class VlgDrivingLicence {\n", "    number: ");
		
		sb.append(toIndentedString(number)).append("\n");
		sb.append("    countryCode: ").append(toIndentedString(countryCode)).append("\n");
		sb.append("    province: ").append(toIndentedString(province)).append("\n");
		sb.append("    expirationDate: ").append(toIndentedString(expirationDate)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Convert the given object to string with each line indented by 4 spaces
	 * (except the first line).
	 */
	public final String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		// For example "a\nb" becomes "a\n    b"; null prints as the word null.
		return o.toString().replace("\n", "\n    ");
	}
}
