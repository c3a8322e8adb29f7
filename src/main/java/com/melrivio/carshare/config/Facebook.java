/*
 * Holds a flag and two strings read by Gson. The last two fields are bound to snake_case JSON
 * keys, so renaming the Java fields leaves parsing intact, but changing the annotation strings
 * breaks it.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.SerializedName;

public class Facebook
{
	@SerializedName("enabled")
	private Boolean enabled;
	@SerializedName("facebook_app_id")
	private String facebookAppId;
	@SerializedName("fb_login_protocol_scheme")
	private String fbLoginProtocolScheme;

	public Boolean getEnabled()
	{
		return enabled;
	}

	public String getFacebookAppId()
	{
		return facebookAppId;
	}

	public String getFbLoginProtocolScheme()
	{
		return fbLoginProtocolScheme;
	}

	public void setEnabled(final Boolean enabled)
	{
		this.enabled = enabled;
	}

	public void setFacebookAppId(final String facebookAppId)
	{
		this.facebookAppId = facebookAppId;
	}

	public void setFbLoginProtocolScheme(final String fbLoginProtocolScheme)
	{
		this.fbLoginProtocolScheme = fbLoginProtocolScheme;
	}
}
