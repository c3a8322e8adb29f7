package app.core;

/** A screen part that may handle the back key before its activity does. */
public interface BackPressHandler {
    /** @return true when the back press was consumed here */
    boolean onBackPressed();
}
