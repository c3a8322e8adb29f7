/*
 * Shows a CameraX preview from the back camera and attaches a frame analyzer alongside a
 * QrCodeScanner that it creates. onCreate asks for the camera provider once per view model, and
 * the LiveData observer stores the provider and binds the use cases once it arrives.
 * bindCameraUseCases returns until a provider exists; after that it unbinds everything and binds a
 * new Preview and ImageAnalysis to this activity's lifecycle, replacing the scanner. The scanner
 * is stopped in onStop, in onDestroy and before each rebind.
 */
package com.melrivio.carshare.scanner;

import android.app.Application;
import android.os.Bundle;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blueduck.app.R;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

import app.core.BaseActivity;
import app.core.CameraViewModel;
import app.core.CodeScanner;
import app.core.ColorResolver;
import app.core.ConfirmDialogFragment;
import app.core.MultiTypeDispatcher;
import app.core.ProviderReadyTask;
import app.core.QrCodeScanner;
import app.core.ScanResultListener;

public class ScanActivity extends BaseActivity
        implements ScanResultListener, ConfirmDialogFragment.ButtonListener {

    public static final int SCAN_REQUEST_CODE = 0;

    public Preview preview;

    /**
     * onPositive clears this flag for the dialog tagged qrcode_error_dlg.
     */
    public boolean errorDialogShown = false;
    public PreviewView previewView;

    public androidx.camera.lifecycle.ProcessCameraProvider cameraProvider;
    public CameraSelector cameraSelector;
    public ImageAnalysis imageAnalysis;
    /**
     * This field is typed as CodeScanner, but the only assignment here creates a QrCodeScanner,
     * and the casts in the stop paths depend on that.
     */
    public CodeScanner cameraSession;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);

        previewView = findViewById(R.id.preview_view);
        cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;

        Application application = getApplication();
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        // The view model is scoped to this activity and outlives configuration changes, so the
        // null check below starts the provider request only once.
        CameraViewModel cameraViewModel = new ViewModelProvider(this, factory).get(CameraViewModel.class);
        // The camera provider is requested once and published through the view model
        if (cameraViewModel.providerData == null) {
            cameraViewModel.providerData = new MutableLiveData<>();
            ListenableFuture<androidx.camera.lifecycle.ProcessCameraProvider> providerFuture = androidx.camera.lifecycle.ProcessCameraProvider.getInstance(cameraViewModel.context);
            ProviderReadyTask providerReadyTask = new ProviderReadyTask(cameraViewModel, providerFuture);
            Executor executor = ColorResolver.getMainExecutor(cameraViewModel.context);
            // When the future completes, ProviderReadyTask runs with the view model and the
            // future, on the executor that ColorResolver supplies.
            providerFuture.addListener(providerReadyTask, executor);
        }
        // LiveData sends the latest value to this observer while the activity is started. A
        // recreated activity therefore gets the existing provider again and rebinds.
        cameraViewModel.providerData.observe(this, provider -> {
            cameraProvider = provider;
            bindCameraUseCases();
        });
        // This binding sets up the close button's click handler through ScanActivity_ViewBinding.
        ButterKnife.bind(this, this.getWindow().getDecorView());
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the provider has not arrived yet, this returns at once and the observer binds later.
        bindCameraUseCases();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (cameraSession != null) {
            ((QrCodeScanner) cameraSession).stop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // onDestroy stops the scanner again, so stop can run twice on the same instance.
        if (cameraSession != null) {
            ((QrCodeScanner) cameraSession).stop();
        }
    }

    @OnClick(R.id.closeBtnScanner)
    public void close() {
        this.finish();
    }

    @Override
    public void onPositive(Bundle args, String dlgTag) {
        if (dlgTag.equals("qrcode_error_dlg")) {
            errorDialogShown = false;
        }
    }

    @Override
    public void onNeutral(Bundle args, String dlgTag) {

    }

    @Override
    public void onNegative(Bundle args, String dlgTag) {

    }

    public final void bindCameraUseCases() {

        if(cameraProvider == null ) return;
        // unbindAll removes every use case bound to this provider, so the later unbind calls act
        // on cases that are already unbound.
        cameraProvider.unbindAll();
        if (cameraProvider != null) {
            if (preview != null) {
                cameraProvider.unbind(preview);
            }

            // Each call builds a new Preview and points it at previewView's surface.
            preview = new Preview.Builder().build();
            preview.setSurfaceProvider(previewView.getSurfaceProvider());
            cameraProvider.bindToLifecycle(this, cameraSelector, preview);
        }

        if (cameraProvider != null) {
            if (imageAnalysis != null) {
                cameraProvider.unbind(imageAnalysis);
            }

            if (cameraSession != null) {
                ((QrCodeScanner) cameraSession).stop();
            }

            // A new scanner replaces the one stopped above and gets this activity for both
            // constructor arguments.
            cameraSession = new QrCodeScanner(this, this);

            ImageAnalysis analysis = new ImageAnalysis.Builder().build();
            imageAnalysis = analysis;

            // Attach the frame analyzer on the main executor
            Executor executor = ColorResolver.getMainExecutor(this);
            MultiTypeDispatcher analyzer = new MultiTypeDispatcher(this);
            // The analyzer is built around this activity and runs on the main executor from
            // ColorResolver.
            analysis.setAnalyzer(executor, analyzer);

            // The preview and the analysis are bound with the same selector and lifecycle, in two
            // separate calls.
            cameraProvider.bindToLifecycle(this, cameraSelector, imageAnalysis);
        }
    }

}
