/*
 * Wraps a camera2 OutputConfiguration in a ConfigHolder and passes it to BaseOutputConfig as
 * outputConfig. Both accessors cast outputConfig back to ConfigHolder, so they work only when it
 * holds one.
 */
package app.core;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import java.util.Objects;

public class CameraOutputConfig extends BaseOutputConfig
{

	/* Public Constructors */

	public CameraOutputConfig (final Object config) {
		super(config);
	}

	/**
	 * Builds an OutputConfiguration for the surface and stores it through a new holder.
	 */
	public CameraOutputConfig (final Surface surface) {
		super(new CameraOutputConfig.ConfigHolder(new OutputConfiguration(surface)));
	}


	/* Public Methods */

	@Override
	public String getPhysicalCameraId () {
		// The cast throws ClassCastException if outputConfig is not a ConfigHolder; the value
		// returned is always null.
		Objects.requireNonNull((ConfigHolder)outputConfig);
		return null;
	}

	@Override
	public Object getConfiguration () {
		// Checks.check runs before the cast on the next line.
		Checks.check(outputConfig instanceof ConfigHolder);
		return ((ConfigHolder)outputConfig).configuration;
	}


	/* Public Classes */

	public static final class ConfigHolder
	{

		/* Public Methods */

		@Override
		public boolean equals (final Object o) {
			// Equality depends only on the wrapped configurations, and Objects.equals makes two
			// holders with null configurations equal.
			if (o instanceof ConfigHolder) return Objects.equals(configuration, ((ConfigHolder)o).configuration);

			return false;
		}

		@Override
		public int hashCode () {
			// (h << 5) - h is h * 31; a configuration hash of 0 gives h = 31 and a result of 961.
			// This line throws NullPointerException if configuration is null.
			final int h = configuration.hashCode() ^ 31;
			return (h << 5) - h;
		}


		/* Public Fields */

		public final OutputConfiguration configuration;


		/* Public Constructor */

		public ConfigHolder (final OutputConfiguration configuration) {this.configuration = configuration;}

	}

}
