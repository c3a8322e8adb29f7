/*
 * Holds two flags read by Gson from the JSON keys named in the annotations. Either flag is null
 * when its key is missing, so check it before unboxing.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.SerializedName;

public class Bluetooth
{
	@SerializedName("canUnlock")
	private Boolean canUnlock;
	@SerializedName("enabled")
	private Boolean enabled;

	public Boolean getCanUnlock()
	{
		return canUnlock;
	}

	public Boolean getEnabled()
	{
		return enabled;
	}

	public void setCanUnlock(final Boolean canUnlock)
	{
		this.canUnlock = canUnlock;
	}

	public void setEnabled(final Boolean enabled)
	{
		this.enabled = enabled;
	}
}
