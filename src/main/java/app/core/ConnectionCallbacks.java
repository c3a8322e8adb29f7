/*
 * Callbacks for a connection being established, or suspended with a cause code.
 */
package app.core;

import android.os.Bundle;

public interface ConnectionCallbacks {
    void onConnected(Bundle pConnectionHint);

    void onConnectionSuspended(int pCause);
}
