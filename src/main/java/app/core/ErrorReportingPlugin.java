/*
 * Declares loading, unloading and a loaded flag that each plugin implementation must provide.
 */
package app.core;

public interface ErrorReportingPlugin {

    void loadPlugin(com.bugsnag.android.c bugsnag);
    boolean getLoaded();
    void unloadPlugin();
    void setLoaded(boolean z);
}
