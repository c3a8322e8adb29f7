/*
 * Holds one block of four settings that Gson fills from JSON. Each field is bound to the JSON key
 * named in its annotation, and the getters and setters read or replace it without checks.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.SerializedName;

public class Android
{
	@SerializedName("bundleId")
	private String bundleId;
	@SerializedName("currentVersion")
	private String currentVersion;
	@SerializedName("forceInstall")
	private Boolean forceInstall;
	@SerializedName("minBuildNumber")
	private Integer minBuildNumber;

	public String getBundleId()
	{
		return bundleId;
	}

	public String getCurrentVersion()
	{
		return currentVersion;
	}

	public Boolean getForceInstall()
	{
		return forceInstall;
	}

	public Integer getMinBuildNumber()
	{
		return minBuildNumber;
	}

	public void setBundleId(final String bundleId)
	{
		this.bundleId = bundleId;
	}

	public void setCurrentVersion(final String currentVersion)
	{
		this.currentVersion = currentVersion;
	}

	public void setForceInstall(final Boolean forceInstall)
	{
		this.forceInstall = forceInstall;
	}

	public void setMinBuildNumber(final Integer minBuildNumber)
	{
		this.minBuildNumber = minBuildNumber;
	}
}
