package app.core;

import java.util.List;

/**
 * Receives a list of strings with a format, sometimes with a version.
 */
public interface StringListCallback {
    void onStrings(String format, List<String> streams);

    void onCodedStrings(String format, int version, List<String> streams);
}
