package app.core;

import android.graphics.Rect;
import android.media.Image;

import java.util.HashSet;
import java.util.Set;

import app.core.jb0;
import app.core.ob0;

/**
 * An image proxy that delegates all calls to the underlying proxied image.
 */
public abstract class ForwardingImageProxy implements ob0 {
    public final ob0 imageProxy;

    public final Set<OnCloseListener> listeners = new HashSet<>();

    /**
     * Creates a proxy that forwards method calls to the given image proxy.
     * @param imageProxy The image proxy that this object forwards to.
     */
    public ForwardingImageProxy(ob0 imageProxy) {
        this.imageProxy = imageProxy;
    }

    @Override
    public synchronized int b() {
        return this.imageProxy.b();
    }

    @Override
    public synchronized int h() {
        return this.imageProxy.h();
    }

    @Override
    public synchronized void w(Rect rect) {
        this.imageProxy.w(rect);
    }

    @Override
    public synchronized Image Q() {
        return this.imageProxy.Q();
    }

    @Override
    public void close() {
        // The delegate is closed before the listeners run, so they see an image that is already
        // closed.
        synchronized (this) {
            this.imageProxy.close();
        }

        Set<OnCloseListener> listenersCopy;

        synchronized (this) {
            // Listeners run on a copy made under the lock and are then called outside it, so one
            // can add listeners without a concurrent modification error or deadlock.
            listenersCopy = new HashSet<>(listeners);
        }
        for (OnCloseListener listener : listenersCopy) {
            listener.onClose(this);
        }
    }

    @Override
    public synchronized jb0 z() {
        return this.imageProxy.z();
    }

    public synchronized void addListener(OnCloseListener listener) {
        listeners.add(listener);
    }

    public interface OnCloseListener {
        /**
         * Called when this image has been closed.
         *
         * @param owner the image.
         */
        void onClose(ob0 owner);
    }
}
