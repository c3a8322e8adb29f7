/*
 * Marker interface extending IInterface, adding no methods of its own.
 */
package app.core;

import android.os.IInterface;

public interface RemoteServiceInterface extends IInterface {}
