/*
 * Holds six flags read by Gson, in three pairs. Each pair has an enabled flag and a mandatory
 * flag, one pair each for after unlock, before unlock and pictures. All are Boolean wrappers that
 * stay null when the JSON omits the key.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.SerializedName;

public class DamageReport
{
	@SerializedName("afterUnlockEnabled")
	private Boolean afterUnlockEnabled;
	/**
	 * The code does not tie a mandatory flag to its enabled flag. The JSON can set mandatory to
	 * true while enabled is false or null, and callers decide how to combine the two.
	 */
	@SerializedName("afterUnlockMandatory")
	private Boolean afterUnlockMandatory;
	@SerializedName("beforeUnlockEnabled")
	private Boolean beforeUnlockEnabled;
	@SerializedName("beforeUnlockMandatory")
	private Boolean beforeUnlockMandatory;
	/**
	 * The picture pair is read independently of the two unlock pairs.
	 */
	@SerializedName("pictureEnabled")
	private Boolean pictureEnabled;
	@SerializedName("pictureMandatory")
	private Boolean pictureMandatory;

	public Boolean getAfterUnlockEnabled()
	{
		return afterUnlockEnabled;
	}

	public Boolean getAfterUnlockMandatory()
	{
		return afterUnlockMandatory;
	}

	public Boolean getBeforeUnlockEnabled()
	{
		return beforeUnlockEnabled;
	}

	public Boolean getBeforeUnlockMandatory()
	{
		return beforeUnlockMandatory;
	}

	public Boolean getPictureEnabled()
	{
		return pictureEnabled;
	}

	public Boolean getPictureMandatory()
	{
		return pictureMandatory;
	}

	public void setAfterUnlockEnabled(final Boolean afterUnlockEnabled)
	{
		this.afterUnlockEnabled = afterUnlockEnabled;
	}

	public void setAfterUnlockMandatory(final Boolean afterUnlockMandatory)
	{
		this.afterUnlockMandatory = afterUnlockMandatory;
	}

	public void setBeforeUnlockEnabled(final Boolean beforeUnlockEnabled)
	{
		this.beforeUnlockEnabled = beforeUnlockEnabled;
	}

	public void setBeforeUnlockMandatory(final Boolean beforeUnlockMandatory)
	{
		this.beforeUnlockMandatory = beforeUnlockMandatory;
	}

	public void setPictureEnabled(final Boolean pictureEnabled)
	{
		this.pictureEnabled = pictureEnabled;
	}

	public void setPictureMandatory(final Boolean pictureMandatory)
	{
		this.pictureMandatory = pictureMandatory;
	}
}
