/*
 * Read-only view of one vehicle as the API returns it: Gson fills every field under its
 * @SerializedName key, and getters read them, with no setters. Identity, plate and name are plain
 * strings, the model and options are integer ids, pricing is a nested SwgPricingInfo and the last
 * activity is a Joda DateTime. equals, hashCode and toString walk the same eleven fields in the
 * same order, so a new field must be added to all three to keep them consistent.
 */
package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Objects;
import org.joda.time.DateTime;

/**
 * Description of a located vehicle: identity, icons, model, options and pricing.
 */
public class SwgVehicleDetails {
    @SerializedName("id")
    private String id = null;
    @SerializedName("serviceId")
    private String serviceId = null;
    @SerializedName("plate")
    private String plate = null;
    @SerializedName("name")
    private String name = null;
    @SerializedName("iconsUrl")
    private String iconsUrl = null;
    @SerializedName("tokenIconsUrl")
    private String tokenIconsUrl = null;
    @SerializedName("cityId")
    private String cityId = null;
    /**
     * Boxed Integer; it is null when the key is absent and is compared with Integer.equals in
     * equals.
     */
    @SerializedName("modelId")
    private Integer modelId = null;
    /**
     * Ordered list; List.equals compares element by element, so [1, 2] and [2, 1] make two
     * vehicles unequal.
     */
    @SerializedName("optionIds")
    private List<Integer> optionIds = null;
    /**
     * Nested object, compared and hashed through its own equals and hashCode.
     */
    @SerializedName("pricingInfo")
    private SwgPricingInfo pricingInfo = null;
    /**
     * Joda DateTime: equal only when both the instant and the chronology, time zone included,
     * match.
     */
    @SerializedName("lastActiveDate")
    private DateTime lastActiveDate = null;

    public String getId() {
        return id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getPlate() {
        return plate;
    }

    public String getName() {
        return name;
    }

    public String getIconsUrl() {
        return iconsUrl;
    }

    public String getTokenIconsUrl() {
        return tokenIconsUrl;
    }

    public String getCityId() {
        return cityId;
    }

    public Integer getModelId() {
        return modelId;
    }

    public List<Integer> getOptionIds() {
        return optionIds;
    }

    public SwgPricingInfo getPricingInfo() {
        return pricingInfo;
    }

    public DateTime getLastActiveDate() {
        return lastActiveDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class check, so a subclass instance never equals a SwgVehicleDetails.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SwgVehicleDetails other = (SwgVehicleDetails) o;
        return Objects.equals(this.id, other.id) &&
                Objects.equals(this.serviceId, other.serviceId) &&
                Objects.equals(this.plate, other.plate) &&
                Objects.equals(this.name, other.name) &&
                Objects.equals(this.iconsUrl, other.iconsUrl) &&
                Objects.equals(this.tokenIconsUrl, other.tokenIconsUrl) &&
                Objects.equals(this.cityId, other.cityId) &&
                Objects.equals(this.modelId, other.modelId) &&
                Objects.equals(this.optionIds, other.optionIds) &&
                Objects.equals(this.pricingInfo, other.pricingInfo) &&
                Objects.equals(this.lastActiveDate, other.lastActiveDate);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal vehicles always share a hash code.
        return Objects.hash(id, serviceId, plate, name, iconsUrl, tokenIconsUrl, cityId, modelId, optionIds, pricingInfo, lastActiveDate);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SwgVehicleDetails {\n");
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    serviceId: ").append(toIndentedString(serviceId)).append("\n");
        sb.append("    plate: ").append(toIndentedString(plate)).append("\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    iconsUrl: ").append(toIndentedString(iconsUrl)).append("\n");
        sb.append("    tokenIconsUrl: ").append(toIndentedString(tokenIconsUrl)).append("\n");
        sb.append("    cityId: ").append(toIndentedString(cityId)).append("\n");
        sb.append("    modelId: ").append(toIndentedString(modelId)).append("\n");
        // A list prints through its own toString, and that text goes through the indenting helper
        // like any other value.
        sb.append("    optionIds: ").append(toIndentedString(optionIds)).append("\n");
        sb.append("    pricingInfo: ").append(toIndentedString(pricingInfo)).append("\n");
        sb.append("    lastActiveDate: ").append(toIndentedString(lastActiveDate)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Returns "null" for null and indents embedded newlines by four spaces so nested values line up.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // replace swaps every newline, not just the first, so each line of a multi-line value is
        // indented.
        return o.toString().replace("\n", "\n    ");
    }
}
