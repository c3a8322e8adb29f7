/*
 * Lists start empty and grow through the add methods, or are replaced by the setters and the
 * five-argument constructor, which keep the caller's list itself, so later changes to that list
 * show in the filter. Both minimums default to 0. clone copies the three lists so a copy can be
 * edited independently. equals, hashCode and toString all cover the same five fields.
 */
package com.melrivio.carshare.sdk.model.vlg;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.core.StringBuilderFactory;

/**
 * Filter on models, options, energy types, minimum energy level and minimum seats
 */
public class VlgFilter {

	/**
	 * addModelId does not reject duplicates, so the same id can appear twice.
	 */
	public List<Integer> modelsId = new ArrayList<>();

	public List<Integer> optionsId = new ArrayList<>();

	public List<VlgEnergyTypeEnum> energyTypes = new ArrayList<>();

	/**
	 * Nothing here rejects negative or null minimums.
	 */
	public Integer minEnergyLevel = 0;
	public Integer minSeats = 0;

	public VlgFilter() {
	}

	public void addEnergyType(VlgEnergyTypeEnum energyType) {
		energyTypes.add(energyType);
	}

	public void addModelId(Integer modelId) {
		modelsId.add(modelId);
	}

	public void addOptionId(Integer optionId) {
		optionsId.add(optionId);
	}

	public void clearEnergyTypes() {
		energyTypes.clear();
	}

	public void clearModelsId() {
		modelsId.clear();
	}

	public void clearOptionsId() {
		optionsId.clear();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		VlgFilter vlgFilter = (VlgFilter) o;
		// List equality is order-sensitive: model ids [1, 2] and [2, 1] make two filters unequal.
		return Objects.equals(this.modelsId, vlgFilter.modelsId) &&
				Objects.equals(this.optionsId, vlgFilter.optionsId) &&
				Objects.equals(this.energyTypes, vlgFilter.energyTypes) &&
				Objects.equals(this.minEnergyLevel, vlgFilter.minEnergyLevel) &&
				Objects.equals(this.minSeats, vlgFilter.minSeats);
	}

	/**
	 * Get energyTypes
	 * 
	 * @return energyTypes
	 */
	public List<VlgEnergyTypeEnum> getEnergyTypes() {
		return energyTypes;
	}

	/**
	 * Get minEnergyLevel
	 * 
	 * @return minEnergyLevel
	 */
	public Integer getMinEnergyLevel() {
		return minEnergyLevel;
	}

	/**
	 * Get minSeats
	 * 
	 * @return minSeats
	 */
	public Integer getMinSeats() {
		return minSeats;
	}

	/**
	 * Get modelsId
	 * 
	 * @return modelsId
	 */
	public List<Integer> getModelsId() {
		return modelsId;
	}

	/**
	 * Get optionsId
	 * 
	 * @return optionsId
	 */
	public List<Integer> getOptionsId() {
		return optionsId;
	}

	@Override
	public int hashCode() {
		// The lists are mutable, so editing a filter used as a HashMap key or HashSet element
		// changes its hash and can make it unreachable there.
		return Objects.hash(modelsId, optionsId, energyTypes, minEnergyLevel, minSeats);
	}

	/**
	 * Set energyTypes
	 * 
	 * @param energyTypes
	 */
	public void setEnergyTypes(List<VlgEnergyTypeEnum> energyTypes) {
		// Later addEnergyType calls modify the list passed in here.
		this.energyTypes = energyTypes;
	}

	/**
	 * Set minEnergyLevel
	 * 
	 * @param minEnergyLevel
	 */
	public void setMinEnergyLevel(Integer minEnergyLevel) {
		this.minEnergyLevel = minEnergyLevel;
	}

	/**
	 * Set minSeats
	 * 
	 * @param minSeats
	 */
	public void setMinSeats(Integer minSeats) {
		this.minSeats = minSeats;
	}

	/**
	 * Set modelsId
	 * 
	 * @param modelsId
	 */
	public void setModelsId(List<Integer> modelsId) {
		// As with setEnergyTypes, the caller's list is stored, not copied.
		this.modelsId = modelsId;
	}

	/**
	 * Set optionsId
	 * 
	 * @param optionsId
	 */
	public void setOptionsId(List<Integer> optionsId) {
		this.optionsId = optionsId;
	}

	@Override
	public String toString() {
		StringBuilder sb = StringBuilderFactory.create("class VlgFilter {\n", "    modelsId: ");

		sb.append(toIndentedString(modelsId)).append("\n");
		sb.append("    optionsId: ").append(toIndentedString(optionsId)).append("\n");
		sb.append("    energyTypes: ").append(toIndentedString(energyTypes)).append("\n");
		sb.append("    minEnergyLevel: ").append(toIndentedString(minEnergyLevel)).append("\n");
		sb.append("    minSeats: ").append(toIndentedString(minSeats)).append("\n");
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
		return o.toString().replace("\n", "\n    ");
	}

	@Override
	public VlgFilter clone() {
		// Each list is copied into a new ArrayList. Its Integer and enum elements are immutable,
		// so the clone shares no mutable state. A null list throws NullPointerException here.
		return new VlgFilter(new ArrayList<>(modelsId), new ArrayList<>(optionsId), new ArrayList<>(energyTypes), minEnergyLevel, minSeats);
	}

	/**
	 * Stores the given lists by reference without null checks; clone hands it fresh copies.
	 */
	public VlgFilter(List<Integer> modelsId, List<Integer> optionsId, List<VlgEnergyTypeEnum> energyTypes, Integer minEnergyLevel, Integer minSeats) {
		this.modelsId = modelsId;
		this.optionsId = optionsId;
		this.energyTypes = energyTypes;
		this.minEnergyLevel = minEnergyLevel;
		this.minSeats = minSeats;
	}
}
