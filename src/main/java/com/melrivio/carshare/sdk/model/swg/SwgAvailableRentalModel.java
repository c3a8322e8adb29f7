/*
 * Carries one car model offered in a rental, a numeric model id and its price as text, mapped by
 * Gson from the keys "id" and "price". Equality, hashing and toString all use both fields.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Objects;

import app.core.StringBuilderFactory;
import app.core.StringBuilderUtils;
import app.core.StringFormatter;
import com.google.gson.annotations.SerializedName;

public class SwgAvailableRentalModel {
    @SerializedName("id")
    private Integer modelId = null;
    /**
     * Starts as an empty string instead of null. A new instance with no price set therefore
     * reports "" and prints an empty value after "price:" rather than the word null.
     */
    @SerializedName("price")
    private String modelPrice = "";

    private String toIndentedString(Object object) {
        if (object == null) {
            return "null";
        }

        return object.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SwgAvailableRentalModel other = (SwgAvailableRentalModel) obj;
        // modelId is a boxed Integer, so Objects.equals compares values: two distinct Integer
        // objects holding 7 still match.
        if (!Objects.equals(this.modelId, other.modelId) || !Objects.equals(this.modelPrice, other.modelPrice)) {
            equal = false;
        }
        return equal;
    }

    public Integer getModelId() {
        return this.modelId;
    }

    public String getModelPrice() {
        return this.modelPrice;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.modelId, this.modelPrice);
    }

    public void setModelId(Integer modelId) {
        this.modelId = modelId;
    }

    public void setModelPrice(String modelPrice) {
        this.modelPrice = modelPrice;
    }

    @Override
    public String toString() {
        StringBuilder appendAll = StringBuilderFactory.create("class SwgAvailableRentalModel {\n", "    modelId: ");
        // The label reads "price" to match the JSON key, not the Java field name.
        StringBuilderUtils.appendAll(appendAll, toIndentedString(this.modelId), "\n", "    price: ");
        return
          StringFormatter.format(appendAll, toIndentedString(this.modelPrice), "\n", "}");
    }
}
