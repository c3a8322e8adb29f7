/*
 * Shows the splash screen while AppInitializer runs. onCreate puts either a non-looping video from
 * the raw resource splashscreen_video or a full-screen cropped image into the container, turns on
 * Batch's do-not-disturb for messages, and posts a SplashTimeoutRunnable for five seconds later.
 * Initialization is started in onPostCreate, and its progress is observed through a new
 * SplashErrorHandler on each resume. A RESULT_OK for request 654 resets and restarts it. Back
 * presses are ignored.
 */
package com.melrivio.carshare.activities;

import app.core.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.batch.android.Batch;
import com.blueduck.app.R;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.sdk.utils.CommonUtil;
import com.melrivio.carshare.ui.TextureVideoView;

import app.core.AppInitializer;
import io.reactivex.disposables.Disposable;
import app.core.SplashErrorHandler;
import app.core.SplashTimeoutRunnable;

/**
 * The SplashScreenActivity handles the splash screen
 */
public class SplashScreenActivity extends BaseActivity {

    public static boolean splashShown;

    public final void startInitialization() {
        // Resetting before init makes a retry begin again. This path is used when request 654
        // comes back OK.
        AppInitializer.instance.reset();
        AppInitializer.instance.init();
        AppInitializer.instance.observeProgress(new SplashErrorHandler(this));
    }

    @Override
    public final void onBackPressed() {
    }

    public final void openOfflineIfNeeded(){
        // Runs only when the no-internet screen feature is on. The extra tells the offline screen
        // it came from the splash, and finish removes the splash from the back stack.
        if (BuildConfigurationUtils.getConfiguration().getFeatures().getNoInternetScreenEnabled()){
            Intent offline = new Intent(this, OfflineActivity.class);
            offline.putExtra("START_FROM_SPLASHSCREEN", true);
            startActivity(offline);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCodeError, int resultCode, Intent data) {
        super.onActivityResult(requestCodeError, resultCode, data);
        switch (requestCodeError) {
            case 654:
                if (resultCode == RESULT_OK) {
                    startInitialization();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Batch.Messaging.setDoNotDisturbEnabled(true);
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.splashscreen_activity, null);
        FrameLayout fl = layout.findViewById(R.id.splash_container);
        // getIdentifier returns 0 when there is no such raw resource, so builds without a video
        // use the image. The same lookup is repeated to get the video's id.
        if (getResources().getIdentifier("splashscreen_video", "raw", getPackageName()) != 0) {

            TextureVideoView videoView = new TextureVideoView(this);
            videoView.videoResourceId = getResources().getIdentifier("splashscreen_video", "raw", getPackageName());
            videoView.looping = false;
            videoView.skipAspectRatio = true;
            fl.addView(videoView);

        } else {
            AppCompatImageView image = new AppCompatImageView(this);
            image.setImageResource(2131231111);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            fl.addView(image);
        }

        // The timeout runnable runs on the main thread 5000 ms after creation.
        Handler startUpTimer = new Handler(Looper.getMainLooper());
        startUpTimer.postDelayed(new SplashTimeoutRunnable(this), 5000);

        setContentView(layout);
    }

    /**
     * Disposed in onPause and again in onDestroy.
     */
    public Disposable disposable;

    @Override public void onDestroy() {
        CommonUtil.dispose(disposable);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        CommonUtil.dispose(disposable);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Only init runs here; startInitialization also resets and observes.
        AppInitializer.instance.init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Observation is registered again on each resume, because the subscription is dropped in
        // onPause.
        AppInitializer.instance.observeProgress(new SplashErrorHandler(this));
    }

}
