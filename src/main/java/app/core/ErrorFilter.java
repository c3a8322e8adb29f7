package app.core;

/**
 * A false return rejects the error.
 */
public interface ErrorFilter {

    /**
     * @param error the error to check
     * @return {@code true} if the error is accepted, {@code false} otherwise.
     */
    boolean accept(com.bugsnag.android.g error);

}
