/*
 * Declares a single conversion from an Android Bundle into a ParsedBundle.
 */
package app.core;

import android.os.Bundle;

public interface BundleConverter {
    ParsedBundle buildFromBundle(Bundle params);
}
