/*
 * Completes a pending future with null when a capture finishes, then asks the host to remove this
 * callback.
 */
package app.core;

public class CaptureCallback extends BaseCaptureCallback
{
    public final FutureAdapter.Completer callback;
    public final CaptureCallbackHost session;
    
    /**
     * The view argument is not stored; only the completer and the host are kept.
     */
    public CaptureCallback(final androidx.camera.view.a view, final FutureAdapter.Completer callback, final CaptureCallbackHost session) {
        this.callback = callback;
        this.session = session;
    }
    
    @Override
    public void onCaptureCompleted(final androidx.camera.core.impl.g result) {
        this.callback.set(null);
        this.session.removeCaptureCallback(this);
    }
}
