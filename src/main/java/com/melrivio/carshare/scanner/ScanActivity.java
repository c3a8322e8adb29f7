package com.melrivio.carshare.scanner;

import android.app.Application;
import android.os.Bundle;

import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.view.PreviewView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blueduck.app.R;

import java.util.concurrent.Executor;

import app.core.AnalyzerHolder;
import app.core.AppViewModelFactory;
import app.core.BaseActivity;
import app.core.BaseViewModel;
import app.core.CameraViewModel;
import app.core.CodeScanner;
import app.core.ColorResolver;
import app.core.ConfirmDialogFragment;
import app.core.FutureWrapper;
import app.core.ImageAnalysisUseCase;
import app.core.KeyedViewModelFactory;
import app.core.LensSelector;
import app.core.ListenableResult;
import app.core.MultiTypeDispatcher;
import app.core.ObservableData;
import app.core.PreviewUseCase;
import app.core.ProviderReadyTask;
import app.core.QrCodeScanner;
import app.core.RequeryViewModelFactory;
import app.core.ScanResultListener;
import app.core.StringConcatUtil;
import app.core.TaskDispatcher;
import app.core.ViewModelRegistry;

/**
 * Full-screen camera scanner: shows the preview and feeds frames to a QR scanner, and reports
 * results through ScanResultListener.
 */
public class ScanActivity extends BaseActivity
        implements ScanResultListener, ConfirmDialogFragment.ButtonListener {

    public static final int SCAN_REQUEST_CODE = 0;

    public PreviewUseCase preview;

    /**
     * Set elsewhere when the error dialog is shown; cleared here only when that dialog is
     * confirmed.
     */
    public boolean errorDialogShown = false;
    public PreviewView previewView;

    public androidx.camera.lifecycle.ProcessCameraProvider cameraProvider;
    public LensSelector cameraSelector;
    public ImageAnalysisUseCase imageAnalysis;
    public CodeScanner cameraSession;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);

        previewView = findViewById(R.id.preview_view);
        cameraSelector = LensSelector.DEFAULT;

        Application application = getApplication();
        // Lazily creates the shared factory; the check and the assignment are not synchronized, so
        // this relies on being called on the main thread.
        if (AppViewModelFactory.instance == null) {
            AppViewModelFactory.instance = new AppViewModelFactory(application);
        }
        AppViewModelFactory factory = AppViewModelFactory.instance;
        ViewModelRegistry viewModelStore = getViewModelStore();
        String canonicalName = CameraViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            // The store key is built from the canonical name, so a class without one cannot be
            // keyed.
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = StringConcatUtil.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        // Reuses the view model kept across configuration changes under the default provider key.
        BaseViewModel viewModel = viewModelStore.viewModels.get(key);
        if (CameraViewModel.class.isInstance(viewModel)) {
            if ((Object) factory instanceof RequeryViewModelFactory) {
                ((RequeryViewModelFactory) (Object) factory).onRequery(viewModel);
            }
        } else {
            viewModel = (Object) factory instanceof KeyedViewModelFactory
                    ? ((KeyedViewModelFactory) (Object) factory).create(key, CameraViewModel.class)
                    : factory.create(CameraViewModel.class);
            BaseViewModel previous = viewModelStore.viewModels.put(key, viewModel);
            if (previous != null) {
                // Replacing an entry of another type clears the old model so it can release its
                // resources.
                previous.onCleared();
            }
        }
        CameraViewModel cameraViewModel = (CameraViewModel) viewModel;
        // The camera provider is requested once and published through the view model
        if (cameraViewModel.providerData == null) {
            cameraViewModel.providerData = new ObservableData<>();
            ListenableResult<androidx.camera.lifecycle.ProcessCameraProvider> providerFuture = androidx.camera.lifecycle.ProcessCameraProvider.getInstance(cameraViewModel.context);
            ProviderReadyTask providerReadyTask = new ProviderReadyTask(cameraViewModel, providerFuture);
            Executor executor = ColorResolver.getMainExecutor(cameraViewModel.context);
            ((FutureWrapper) providerFuture).delegate.addListener(providerReadyTask, executor);
        }
        // Rebinds each time the provider is published; bindCameraUseCases ignores calls made
        // before it arrives.
        cameraViewModel.providerData.observe(this, provider -> {
            cameraProvider = provider;
            bindCameraUseCases();
        });
        // Binding runs after setContentView so the close button can be found.
        ButterKnife.bind(this, this.getWindow().getDecorView());
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can come before the provider is ready; in that case the observer above does the
        // binding later.
        bindCameraUseCases();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both onStop and onDestroy stop the scanner, so stop must tolerate being called twice.
        if (cameraSession != null) {
            ((QrCodeScanner) cameraSession).stop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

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
        // Clears the flag so another scan error can show the dialog again.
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

    /**
     * Rebuilds the preview and analysis use cases from scratch and binds them to this activity's
     * lifecycle, stopping the previous scanner first so only one analyses frames.
     */
    public final void bindCameraUseCases() {

        // No-op until the camera provider has been delivered.
        if(cameraProvider == null ) return;
        cameraProvider.unbindAll();
        if (cameraProvider != null) {
            if (preview != null) {
                cameraProvider.unbind(preview);
            }

            preview = new PreviewUseCase.Builder().build();
            // The surface provider must be set before binding, or no frames reach the view.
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

            cameraSession = new QrCodeScanner(this, this);

            MutableOptionsBundle options;
            ImageAnalysisUseCase.Builder builder = new ImageAnalysisUseCase.Builder(options = MutableOptionsBundle.create());
            // A target resolution and a target aspect ratio cannot both be set in one config.
            if (options.retrieveOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO, null) != null && options.retrieveOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION, null) != null) {
                throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
            }
            ImageAnalysisUseCase analysis = new ImageAnalysisUseCase(builder.getConfig());
            imageAnalysis = analysis;

            // Attach the frame analyzer on the main executor
            Executor executor = ColorResolver.getMainExecutor(this);
            MultiTypeDispatcher analyzer = new MultiTypeDispatcher(this);
            // The analyzer and its executor are swapped under both locks so frames never see a
            // half-set analyzer.
            synchronized (analysis.analysisLock) {
                analysis.analyzerHolder.open();
                AnalyzerHolder holder = analysis.analyzerHolder;
                TaskDispatcher callback = new TaskDispatcher(analysis, analyzer);
                synchronized (holder.lock) {
                    holder.callback = callback;
                    holder.executor = executor;
                }
                // Notifies activity only when moving from no analyzer to one, never on a swap.
                if (analysis.subscribedAnalyzer == null) {
                    analysis.notifyActive();
                }
                analysis.subscribedAnalyzer = analyzer;
            }

            cameraProvider.bindToLifecycle(this, cameraSelector, imageAnalysis);
        }
    }

}
