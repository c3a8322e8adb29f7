/*
 * Carries a list of numeric category ids under the JSON key categories. The list can be replaced
 * with setCategories or categories(..), or built up one id at a time with addCategoriesItem, which
 * creates the list on first use. equals and hashCode compare the list contents.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import app.core.StringBuilderFactory;
import app.core.StringFormatter;

public class SwgReportDetails {

    @SerializedName("categories")
    private List<Long> categories = null;

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public SwgReportDetails addCategoriesItem(Long categoriesItem) {
        // A new object, or one read from JSON without categories, has a null list, so the first
        // add creates an ArrayList. Later adds append in call order.
        if (this.categories == null) {
            this.categories = new ArrayList<>();
        }
        this.categories.add(categoriesItem);
        return this;
    }

    /**
     * Get categories
     *
     * @return categories
     **/
    public List<Long> getCategories() {
        return categories;
    }

    public SwgReportDetails categories(List<Long> categories) {
        // The list is stored as passed, not copied. Later changes by the caller appear here, and
        // addCategoriesItem appends to the caller's own list.
        this.categories = categories;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SwgReportDetails reportDetails = (SwgReportDetails) o;
        // List equality compares elements in order, so [1, 2] and [2, 1] differ, and a null list
        // does not equal an empty one.
        return Objects.equals(this.categories, reportDetails.categories);
    }

    @Override
    public int hashCode() {
        return Objects.hash(categories);
    }

    public void setCategories(List<Long> categories) {
        this.categories = categories;
    }

    @Override
    public String toString() {
        return StringFormatter.finish(StringBuilderFactory.start("class SwgReportDetails {\n", "    categories: "),
                toIndentedString(categories), "\n", "}");
    }

}
