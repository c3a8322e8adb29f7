/*
 * Turns one camera status callback into a signal that a thread waiting on latch can read. Either
 * callback releases the latch and then removes this object from owner.service.listeners.
 */
package app.core;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class LatchCallback implements CameraStatusCallback {

    public final CountDownLatch latch;
    public final AtomicBoolean result;
    public final CameraStatusChecker owner;

    public LatchCallback(CameraStatusChecker owner, AtomicBoolean result, CountDownLatch latch) {
        this.owner = owner;
        this.result = result;
        this.latch = latch;
    }

    @Override
    public void onFailure(String message) {
        // result is not written on failure, so the waiter reads whatever value it already held.
        latch.countDown();
        owner.service.listeners.remove(this);
    }

    @Override
    public void onResult(boolean isCameraPresent, int connectedCameraCounter) {
        // result is set before countDown, so a thread woken by the latch sees the new value.
        result.set(isCameraPresent);
        latch.countDown();
        owner.service.listeners.remove(this);
    }
}
