/*
 * An Android view model that holds the application context and a LiveData slot for the camera
 * provider.
 */
package app.core;

import android.app.Application;
import android.content.Context;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Keeps the camera provider across configuration changes: ScanActivity asks for it once and observes providerData.
 */
public final class CameraViewModel extends AndroidViewModel {
    public final Context context;
    /**
     * Has no initializer, so it stays null until a caller assigns it.
     */
    public MutableLiveData<ProcessCameraProvider> providerData;

    public CameraViewModel(Application application) {
        super(application);
        // The Application is kept rather than an activity, so the reference stays valid across
        // configuration changes.
        context = application;
    }
}
