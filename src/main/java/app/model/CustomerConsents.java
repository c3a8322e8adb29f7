/*
 * Holds one customer consent record read from a JSON object. fromJSON first lets Gson fill every
 * field whose key matches a field name. It then reads eight keys again through org.json's strict
 * getters, so if any of those eight is missing or has the wrong type, the whole call throws
 * JSONException. templateGroupKey is filled only by the Gson pass and stays null when its key is
 * absent. After construction the object is only read through its getters.
 */
package app.model;

import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerConsents implements Serializable {

    private int customerConsentId;
    private int customerConsentCreatedAt;
    private int customerConsentLocationId;
    private int templateVersionId;
    private int templateVersionLanguageId;
    private String templateVersionLanguageCode;
    private String templateGroupKey;
    private String templateVersionContent;
    private String frontendUrl;

    /**
     * Needs a non-null object. The Gson pass works on its string form, and the explicit reads
     * below then overwrite whatever Gson put into the same fields.
     */
    public static CustomerConsents fromJSON(JSONObject jsonObject) throws JSONException {

        CustomerConsents customerConsents = new Gson().fromJson(jsonObject.toString(), CustomerConsents.class);
        customerConsents.customerConsentId = jsonObject.getInt("customerConsentId");
        customerConsents.customerConsentCreatedAt = jsonObject.getInt("customerConsentCreatedAt");
        customerConsents.customerConsentLocationId = jsonObject.getInt("customerConsentLocationId");
        customerConsents.templateVersionId = jsonObject.getInt("templateVersionId");
        customerConsents.templateVersionLanguageId = jsonObject.getInt("templateVersionLanguageId");
        customerConsents.templateVersionLanguageCode = jsonObject.getString("templateVersionLanguageCode");
        customerConsents.templateVersionContent = jsonObject.getString("templateVersionContent");
        customerConsents.frontendUrl = jsonObject.getString("frontendUrl");

        return customerConsents;
    }

    public int getCustomerConsentId() {
        return customerConsentId;
    }

    public int getCustomerConsentCreatedAt() {
        return customerConsentCreatedAt;
    }

    public int getTemplateVersionId() {
        return templateVersionId;
    }

    public int getCustomerConsentLocationId() {
        return customerConsentLocationId;
    }

    public int getTemplateVersionLanguageId() {
        return templateVersionLanguageId;
    }

    public String getTemplateVersionLanguageCode() {
        return templateVersionLanguageCode;
    }

    public String getTemplateGroupKey() {
        return templateGroupKey;
    }

    public String getTemplateVersionContent() {
        return templateVersionContent;
    }

    public String getFrontendUrl() {
        return frontendUrl;
    }
}
