package com.melrivio.carshare.config;

import java.util.HashMap;

/**
 * Stores translated strings in three nested maps keyed by city, then language, then string key.
 * The add methods create any missing level on demand and return the live inner map, so a caller
 * that writes to that map changes this store.
 */
public class CityStrings
{
	private final HashMap<String, HashMap<String, HashMap<String, String>>> cityStrings = new HashMap<>();

	public HashMap<String, HashMap<String, String>> addCity(final String city)
	{
		if(!cityStrings.containsKey(city))
		{
			this.cityStrings.put(city, new HashMap<>());
		}
		return this.cityStrings.get(city);
	}

	public HashMap<String, String> addLanguage(final String city, final String language)
	{
		final HashMap<String, HashMap<String, String>> languages = addCity(city);
		if(!languages.containsKey(language))
		{
			languages.put(language, new HashMap<>());
		}
		return languages.get(language);
	}

	/**
	 * The first value for a key is kept. Adding (c, l, k, A) and then (c, l, k, B) leaves A.
	 */
	public void addTranslatedValue(final String city, final String language, final String key, final String value)
	{
		final HashMap<String, String> translates = addLanguage(city, language);
		if(!translates.containsKey(key))
		{
			translates.put(key, value);
		}
	}

	/**
	 * Falls back to defaultValue when the city, language or key is absent. A key stored with a
	 * null value returns null, not the default.
	 */
	public String getCityString(final String city, final String language, final String key, final String defaultValue)
	{
		final HashMap<String, HashMap<String, String>> languages = this.cityStrings.get(city);
		if(languages != null)
		{
			final HashMap<String, String> translates = languages.get(language);
			if(translates != null && translates.containsKey(key))
			{
				return translates.get(key);
			}
		}
		return defaultValue;
	}
}
