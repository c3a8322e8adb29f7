/*
 * Plays a video resource on a TextureView. The player is created when the surface becomes
 * available and released when it is destroyed, so its lifetime follows the surface's.
 * videoResourceId, looping and skipAspectRatio are read only at that moment, so they must be set
 * first.
 */
package com.melrivio.carshare.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays a raw video resource once its surface is ready, scaled to fill the view while keeping the
 * video's aspect ratio unless skipAspectRatio is set.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    public int videoResourceId;
    public boolean looping;
    public boolean skipAspectRatio;
    public MediaPlayer player;

    public TextureVideoView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // An unset id is 0, and Android resource ids are never 0, so nothing plays.
        if (videoResourceId == 0) {
            return;
        }
        final Uri uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/" + videoResourceId);
        // MediaPlayer.create prepares the player before returning and returns null when that
        // fails.
        player = MediaPlayer.create(getContext(), uri);
        if (player == null) {
            return;
        }
        player.setSurface(new Surface(texture));
        player.setLooping(looping);
        if (!skipAspectRatio) {
            fitVideo(player.getVideoWidth(), player.getVideoHeight());
        }
        player.start();
    }

    /** Crops the video to the view, centred, without stretching it. */
    public final void fitVideo(int videoWidth, int videoHeight) {
        if (videoWidth <= 0 || videoHeight <= 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        final float scaleX = getWidth() / (float) videoWidth;
        final float scaleY = getHeight() / (float) videoHeight;
        final float scale = Math.max(scaleX, scaleY);
        final Matrix matrix = new Matrix();
        // A TextureView stretches the video to the view, so each axis is scaled by scale times
        // video size over view size, around the centre. For a 1080x1920 view and a 1920x1080
        // video, scale is max(0.5625, 1.778) = 1.778. That gives x 3.16 and y 1.0: full height,
        // with the sides cropped.
        matrix.setScale(scale * videoWidth / getWidth(), scale * videoHeight / getHeight(), getWidth() / 2f, getHeight() / 2f);
        setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            player.release();
            player = null;
        }
        // Returning true lets the system release the SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
