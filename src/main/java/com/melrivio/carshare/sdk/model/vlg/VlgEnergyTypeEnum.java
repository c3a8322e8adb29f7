/*
 * Maps lower-case energy type names to constants. fromValue matches exactly and case-sensitively,
 * so "Fuel" or null falls back to UNKNOWN, and toString returns the lower-case name.
 */
package com.melrivio.carshare.sdk.model.vlg;

/**
 * VlgEnergyTypeEnum
 */
public enum VlgEnergyTypeEnum {
	UNKNOWN("unknown"), HYBRID("hybrid"), FUEL("fuel"), ELECTRIC("electric");

	private String value;

	VlgEnergyTypeEnum(String value) {
		this.value = value;
	}

	public static VlgEnergyTypeEnum fromValue(String textValue) {
		for (VlgEnergyTypeEnum b : VlgEnergyTypeEnum.values()) {
			if (String.valueOf(b.value).equals(textValue)) {
				return b;
			}
		}
		return UNKNOWN;
	}

	public String getValue() {
		return this.value;
	}

	@Override
	public String toString() {
		return String.valueOf(this.value);
	}
}
