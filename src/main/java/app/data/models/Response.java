/*
 * A two-method contract for an upload result: a success flag and a message that may be absent.
 */
package app.data.models;

/**
 * The answer of the backend to an upload: whether it was accepted and its message.
 */
public interface Response {

    boolean isSuccessful();

    /**
     * The backend's message, or null when it sent none.
     */
    String getMessage();
}
