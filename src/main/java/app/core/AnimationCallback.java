/*
 * Listener for the two ways a camera animation can end.
 */
package app.core;

/** The end of a camera animation: finished, or cancelled by another camera change or gesture. */
public interface AnimationCallback {
    void onCancel();

    void onFinish();
}
