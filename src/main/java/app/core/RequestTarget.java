/*
 * Deprecated base target that only stores and returns the load request set on it; every lifecycle
 * and load callback is an empty default for subclasses to override.
 */
package app.core;

import android.graphics.drawable.Drawable;

@Deprecated
public abstract class RequestTarget<Z> implements GlideTarget<Z> {
    public LoadRequest request;

    @Override
    public void setRequest(LoadRequest request) {
        this.request = request;
    }

    @Override
    public LoadRequest getRequest() {
        return this.request;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
