/*
 * Forms the root object that Gson builds from the bundled configuration JSON in
 * BuildConfigurationUtils.init. It has one field per top-level key, each pointing at a nested
 * settings object or a plain string. Nested objects are created only for keys present in the JSON,
 * so any getter can return null.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.SerializedName;
import com.melrivio.carshare.analytics.Segment;

public class Configuration
{
	@SerializedName("api")
	private Api api;
	@SerializedName("batch")
	private Batch batch;
	@SerializedName("features")
	private Features features;
	/**
	 * Map resolves to a type in this package, because java.util.Map is not imported.
	 */
	@SerializedName("map")
	private Map map;
	@SerializedName("mapbox")
	private Mapbox mapbox;
	@SerializedName("phoneNumber")
	private String phoneNumber;
	/**
	 * Segment comes from the analytics package, unlike the other nested types.
	 */
	@SerializedName("segment")
	private Segment segment;
	@SerializedName("lanviZa")
	private LanviZa lanviZa;
	@SerializedName("ui")
	private Ui ui;
	/**
	 * BuildConfigurationUtils.getRemoteConfiguration reads getUrls without a null check, so
	 * removing this key from the JSON makes that call throw.
	 */
	@SerializedName("urls")
	private Urls urls;
	@SerializedName("version")
	private String version;

	public Api getApi()
	{
		return api;
	}

	public Batch getBatch()
	{
		return batch;
	}

	public Features getFeatures()
	{
		return features;
	}

	public Map getMap()
	{
		return map;
	}

	public Mapbox getMapbox()
	{
		return mapbox;
	}

	public String getPhoneNumber()
	{
		return phoneNumber;
	}

	public Segment getSegment()
	{
		return segment;
	}

	public LanviZa getLanviZa()
	{
		return lanviZa;
	}

	public Ui getUi()
	{
		return ui;
	}

	public Urls getUrls()
	{
		return urls;
	}

	public String getVersion()
	{
		return version;
	}

	public void setApi(final Api api)
	{
		this.api = api;
	}

	public void setBatch(final Batch batch)
	{
		this.batch = batch;
	}

	public void setFeatures(final Features features)
	{
		this.features = features;
	}

	public void setMap(final Map map)
	{
		this.map = map;
	}

	public void setMapbox(final Mapbox mapbox)
	{
		this.mapbox = mapbox;
	}

	public void setPhoneNumber(final String phoneNumber)
	{
		this.phoneNumber = phoneNumber;
	}

	public void setSegment(final Segment segment)
	{
		this.segment = segment;
	}

	public void setLanviZa(final LanviZa lanviZa)
	{
		this.lanviZa = lanviZa;
	}

	public void setUi(final Ui ui)
	{
		this.ui = ui;
	}

	public void setUrls(final Urls urls)
	{
		this.urls = urls;
	}

	public void setVersion(final String version)
	{
		this.version = version;
	}
}
