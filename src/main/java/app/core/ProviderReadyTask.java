/*
 * Runnable that reads the camera provider future and stores the provider in the view model's
 * providerData. If the future failed or the wait was interrupted, it only logs, and providerData
 * is not set.
 */
package app.core;

import android.util.Log;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

/**
 * Publishes the camera provider once its future is done. A camera that cannot start leaves providerData empty, so
 * the scan screen stays open without a preview.
 */
public final class ProviderReadyTask implements Runnable {
    public final CameraViewModel viewModel;
    public final ListenableFuture<ProcessCameraProvider> future;

    public ProviderReadyTask(CameraViewModel viewModel, ListenableFuture<ProcessCameraProvider> future) {
        this.viewModel = viewModel;
        this.future = future;
    }

    @Override
    public void run() {
        try {
            // get() blocks until the future completes, and throws ExecutionException if the
            // provider failed to start.
            viewModel.providerData.setValue(future.get());
        } catch (ExecutionException | InterruptedException e) {
            // Nothing is stored and nothing is rethrown.
            Log.e("CameraViewModel", "Unhandled exception", e);
        }
    }
}
