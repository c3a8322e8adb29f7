/*
 * Holds a key and an on/off flag read by Gson. The Java field apiKey is bound to the JSON key
 * androidApiKey, not apiKey.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.SerializedName;

public class Batch
{
	@SerializedName("androidApiKey")
	private String apiKey;
	@SerializedName("enabled")
	private Boolean enabled;

	public String getApiKey()
	{
		return apiKey;
	}

	public Boolean getEnabled()
	{
		return enabled;
	}

	public void setApiKey(final String apiKey)
	{
		this.apiKey = apiKey;
	}

	public void setEnabled(final Boolean enabled)
	{
		this.enabled = enabled;
	}
}
