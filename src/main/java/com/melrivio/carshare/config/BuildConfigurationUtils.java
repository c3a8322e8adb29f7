/*
 * Loads the bundled configuration JSON into a static Configuration, parses a bundled three-level
 * city string file, and fetches a remote configuration over HTTP with Retrofit. init must run
 * first and succeed: getConfiguration returns the stored field, and the public
 * getRemoteConfiguration reads its URL from that field. Failures are swallowed. init keeps the
 * previous value, and the other loaders return null.
 */
package com.melrivio.carshare.config;

import android.content.Context;
import android.text.TextUtils;

import com.blueduck.app.R;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.Map.Entry;

import app.core.Diagnostics;
import com.google.gson.GsonBuilder;
import app.core.StringConcatUtil;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BuildConfigurationUtils
{
	/**
	 * Only init sets this field. It is null until a parse succeeds, and each later successful init
	 * replaces it whole. No synchronization guards it.
	 */
	private static Configuration config;

	private BuildConfigurationUtils()
	{
	}

	public static Configuration getConfiguration()
	{
		return config;
	}

	/**
	 * Parses the raw city_strings resource through CityStringsDeserializer. It returns null if
	 * reading or parsing throws anything, and the stream is closed either way.
	 */
	public static CityStrings getEmbededCityStrings(final Context context)
	{
		final InputStream inputStream = context.getResources().openRawResource(R.raw.city_strings);
		try
		{
			final var reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
			return new GsonBuilder()
					.registerTypeAdapter(CityStrings.class, new CityStringsDeserializer())
					.create()
					.fromJson(reader, CityStrings.class);
		}
		catch(Exception e)
		{
			final Diagnostics.Entry[] entries = Diagnostics.entries;
		}
		finally
		{
			try
			{
				inputStream.close();
			}
			catch(Exception e)
			{
			}
		}
		final Diagnostics.Entry[] entries = Diagnostics.entries;
		return null;
	}

	/*======================================================================================================================
	 * REMOTE CONFIGURATION
	 *=====================================================================================================================*/

	public static RemoteConfiguration getRemoteConfiguration()
	{
		// This throws NullPointerException if init has not stored a configuration or the
		// configuration has no urls object.
		return getRemoteConfiguration(config.getUrls().getForceUpdate());
	}

	private static RemoteConfiguration getRemoteConfiguration(final String _url)
	{
		RemoteConfiguration remoteConfiguration;
		// A null or empty URL returns null before any network setup is done.
		if(TextUtils.isEmpty(_url))
		{
			final Diagnostics.Entry[] entries = Diagnostics.entries;
			return null;
		}
		// Retrofit rejects a base URL whose path does not end in a slash, so one is appended: a
		// URL ending in config becomes config/.
		final String url = !_url.endsWith("/") ? StringConcatUtil.concat(_url, "/") : _url;
		final Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(url)
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		final RemoteConfiguration.RemoteConfigurationApi remoteConfigurationApi = retrofit.create(RemoteConfiguration.RemoteConfigurationApi.class);
		try
		{
			// The request runs synchronously on the calling thread and is given the original URL,
			// not the slash-terminated base. Retrofit's body() is null for a non-success status,
			// and the null check below treats that the same as an I/O failure.
			final Response<RemoteConfiguration> response = remoteConfigurationApi.getRemoteConfiguration(_url).execute();
			remoteConfiguration = response != null ?
					response.body() :
					null;
		}
		catch(IOException _e)
		{
			remoteConfiguration = null;
		}
		if(remoteConfiguration == null)
		{
			final Diagnostics.Entry[] entries = Diagnostics.entries;
			return null;
		}
		final Diagnostics.Entry[] entries = Diagnostics.entries;
		return remoteConfiguration;
	}

	/*======================================================================================================================
	 * INIT
	 *=====================================================================================================================*/

	public static void init(final Context context)
	{
		final InputStream inputStream = context.getResources().openRawResource(R.raw.configuration);
		final Writer writer = new StringWriter();
		try
		{
			final var reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
			// The file is read line by line with a newline re-added after each line, so the whole
			// file is buffered as one string before parsing.
			String line = reader.readLine();
			while(line != null)
			{
				writer.write(line);
				writer.write("\n");
				line = reader.readLine();
			}
			// config is assigned only when parsing completes. An exception skips this assignment
			// and leaves config at its earlier value.
			config = new GsonBuilder()
					.create()
					.fromJson(writer.toString(), Configuration.class);
		}
		catch(Exception e)
		{
			final Diagnostics.Entry[] entries = Diagnostics.entries;
		}
		finally
		{
			try
			{
				inputStream.close();
			}
			catch(Exception e)
			{
			}
		}
	}

	/**
	 * Expects a JSON object of cities, each an object of languages, each an object mapping a
	 * string key to a string value. If any level is not an object, getAsJsonObject throws, and
	 * getEmbededCityStrings turns that into a null result.
	 */
	public static class CityStringsDeserializer implements JsonDeserializer<CityStrings>
	{
		@Override
		public CityStrings deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException
		{
			final var root = json.getAsJsonObject();
			final CityStrings cityStrings = new CityStrings();
			for(final Entry<String, JsonElement> _city : root.entrySet())
			{
				final var city = _city.getKey();
				final var languages = _city.getValue().getAsJsonObject();
				for(final Entry<String, JsonElement> _language : languages.entrySet())
				{
					final var language = _language.getKey();
					final var details = _language.getValue().getAsJsonObject();
					for(final Entry<String, JsonElement> _detail : details.entrySet())
					{
						final var detail = _detail.getKey();
						final var value = _detail.getValue().getAsString();
						cityStrings.addTranslatedValue(city, language, detail, value);
					}
				}
			}
			return cityStrings;
		}
	}
}
