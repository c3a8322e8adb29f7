/*
 * Holds two flags read by Gson, one for before unlock and one for after unlock. Each is a Boolean
 * that stays null when its key is absent, so callers should treat null separately from false.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.SerializedName;

public class Cleanliness
{
	@SerializedName("afterUnlockEnabled")
	private Boolean afterUnlockEnabled;
	@SerializedName("beforeUnlockEnabled")
	private Boolean beforeUnlockEnabled;

	public Boolean getAfterUnlockEnabled()
	{
		return afterUnlockEnabled;
	}

	public Boolean getBeforeUnlockEnabled()
	{
		return beforeUnlockEnabled;
	}

	public void setAfterUnlockEnabled(final Boolean afterUnlockEnabled)
	{
		this.afterUnlockEnabled = afterUnlockEnabled;
	}

	public void setBeforeUnlockEnabled(final Boolean beforeUnlockEnabled)
	{
		this.beforeUnlockEnabled = beforeUnlockEnabled;
	}
}
