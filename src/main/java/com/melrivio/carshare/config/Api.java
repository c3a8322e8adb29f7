/*
 * Holds the API settings block that Gson fills from the configuration JSON. It has two parallel
 * sets of base URL, key, client id, secret and scope, one prefixed anonymous and one prefixed
 * secure, plus an identity base URL and a version string. Each field is bound to the JSON key in
 * its annotation, and the accessors only read or replace the field.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.SerializedName;

public class Api
{
	/**
	 * Every field is a String that stays null when its key is absent from the JSON. No accessor
	 * supplies a default or checks the format, so callers that build requests from these values
	 * must handle null and empty strings themselves.
	 */
	@SerializedName("anonymousApiKey")
	private String anonymousApiKey;
	@SerializedName("anonymousBaseUrl")
	private String anonymousBaseUrl;
	@SerializedName("anonymousClientId")
	private String anonymousClientId;
	@SerializedName("anonymousClientSecret")
	private String anonymousClientSecret;
	@SerializedName("anonymousScope")
	private String anonymousScope;
	@SerializedName("identityBaseUrl")
	private String identityBaseUrl;
	@SerializedName("secureApiKey")
	private String secureApiKey;
	@SerializedName("secureBaseUrl")
	private String secureBaseUrl;
	@SerializedName("secureClientId")
	private String secureClientId;
	@SerializedName("secureClientSecret")
	private String secureClientSecret;
	@SerializedName("secureScope")
	private String secureScope;
	/**
	 * This is separate from the version field of the root Configuration, because the two are read
	 * from different JSON objects and can differ.
	 */
	@SerializedName("version")
	private String version;

	public String getAnonymousApiKey()
	{
		return anonymousApiKey;
	}

	public String getAnonymousBaseUrl()
	{
		return anonymousBaseUrl;
	}

	public String getAnonymousClientId()
	{
		return anonymousClientId;
	}

	public String getAnonymousClientSecret()
	{
		return anonymousClientSecret;
	}

	public String getAnonymousScope()
	{
		return anonymousScope;
	}

	public String getIdentityBaseUrl()
	{
		return identityBaseUrl;
	}

	public String getSecureApiKey()
	{
		return secureApiKey;
	}

	public String getSecureBaseUrl()
	{
		return secureBaseUrl;
	}

	public String getSecureClientId()
	{
		return secureClientId;
	}

	public String getSecureClientSecret()
	{
		return secureClientSecret;
	}

	public String getSecureScope()
	{
		return secureScope;
	}

	public String getVersion()
	{
		return version;
	}

	/**
	 * Setters change only this object. A later successful BuildConfigurationUtils.init builds a
	 * fresh Configuration, so changes made here are no longer reachable through getConfiguration.
	 */
	public void setAnonymousApiKey(final String anonymousApiKey)
	{
		this.anonymousApiKey = anonymousApiKey;
	}

	public void setAnonymousBaseUrl(final String anonymousBaseUrl)
	{
		this.anonymousBaseUrl = anonymousBaseUrl;
	}

	public void setAnonymousClientId(final String anonymousClientId)
	{
		this.anonymousClientId = anonymousClientId;
	}

	public void setAnonymousClientSecret(final String anonymousClientSecret)
	{
		this.anonymousClientSecret = anonymousClientSecret;
	}

	public void setAnonymousScope(final String anonymousScope)
	{
		this.anonymousScope = anonymousScope;
	}

	public void setIdentityBaseUrl(final String identityBaseUrl)
	{
		this.identityBaseUrl = identityBaseUrl;
	}

	public void setSecureApiKey(final String secureApiKey)
	{
		this.secureApiKey = secureApiKey;
	}

	public void setSecureBaseUrl(final String secureBaseUrl)
	{
		this.secureBaseUrl = secureBaseUrl;
	}

	public void setSecureClientId(final String secureClientId)
	{
		this.secureClientId = secureClientId;
	}

	public void setSecureClientSecret(final String secureClientSecret)
	{
		this.secureClientSecret = secureClientSecret;
	}

	public void setSecureScope(final String secureScope)
	{
		this.secureScope = secureScope;
	}

	public void setVersion(final String version)
	{
		this.version = version;
	}
}
