/*
 * Describes one vehicle model as received from the API; Gson sets every field under its
 * @SerializedName key, and getters read them back. isValid checks only the fields a model must
 * have, while autonomy, seats, icons and pricing may stay null. equals, hashCode and toString
 * cover all eight fields in the same order, so adding a field means updating all three.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Objects;

import app.core.StringBuilderFactory;
import app.core.StringBuilderUtils;
import app.core.StringFormatter;
import com.google.gson.annotations.SerializedName;

/**
 * A vehicle model of a city: energy type as its wire string, autonomy, seats, the icons folder
 * and the token its icon URLs need, and its pricing.
 */
public class SwgVehicleModel {
    @SerializedName("id")
    private Integer id = null;
    @SerializedName("name")
    private String name = null;
    /**
     * Kept as the raw wire string; no mapping to an enum happens here, so any value the server
     * sends passes through.
     */
    @SerializedName("energyType")
    private String energyType = null;
    @SerializedName("autonomy")
    private Integer autonomy = null;
    @SerializedName("seats")
    private Integer seats = null;
    @SerializedName("iconsUrl")
    private String iconsUrl = null;
    @SerializedName("tokenIconsUrl")
    private String tokenIconsUrl = null;
    /**
     * Compared and hashed through its own equals and hashCode.
     */
    @SerializedName("pricingInfo")
    private SwgPricingInfo pricingInfo = null;

    /**
     * A model can be shown only with its id, name and energy type.
     */
    public boolean isValid() {
        // Only these three fields are checked. A model with id 3, a name and an energy type but
        // null seats and pricing is valid; one missing its name is not, whatever else it has.
        return id != null && name != null && energyType != null;
    }

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SwgVehicleModel other = (SwgVehicleModel) o;
        // Objects.equals on each field, so two models with the same id but different names are
        // unequal.
        return Objects.equals(this.id, other.id) &&
                Objects.equals(this.name, other.name) &&
                Objects.equals(this.energyType, other.energyType) &&
                Objects.equals(this.autonomy, other.autonomy) &&
                Objects.equals(this.seats, other.seats) &&
                Objects.equals(this.iconsUrl, other.iconsUrl) &&
                Objects.equals(this.tokenIconsUrl, other.tokenIconsUrl) &&
                Objects.equals(this.pricingInfo, other.pricingInfo);
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEnergyType() {
        return energyType;
    }

    public Integer getAutonomy() {
        return autonomy;
    }

    public Integer getSeats() {
        return seats;
    }

    public String getIconsUrl() {
        return iconsUrl;
    }

    public String getTokenIconsUrl() {
        return tokenIconsUrl;
    }

    public SwgPricingInfo getPricingInfo() {
        return pricingInfo;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, energyType, autonomy, seats, iconsUrl, tokenIconsUrl, pricingInfo);
    }

    @Override
    public String toString() {
        // Each step adds one value, a newline and the next label; the last step adds the pricing
        // and the closing brace.
        StringBuilder sb = StringBuilderFactory.create("class SwgVehicleModel {\n", "    id: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.id), "\n", "    name: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.name), "\n", "    energyType: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.energyType), "\n", "    autonomy: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.autonomy), "\n", "    seats: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.seats), "\n", "    iconsUrl: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.iconsUrl), "\n", "    tokenIconsUrl: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.tokenIconsUrl), "\n", "    pricingInfo: ");
        return StringFormatter.format(sb, toIndentedString(this.pricingInfo), "\n", "}");
    }
}
