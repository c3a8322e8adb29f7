/*
 * Looks up the close icon and the full-screen image in source by id and stores them on a
 * FullScreenDialog's close and img fields. It fails with an exception naming the field if either
 * view is missing or is not an image view. No click listeners are attached here.
 */
package com.melrivio.carshare.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;

public class FullScreenDialog_ViewBinding implements Unbinder {

    public FullScreenDialog_ViewBinding(FullScreenDialog target, View source) {
        View view = Utils.findRequiredView(source, R.id.img_fullscreen_close, "field 'close'");
        target.close = Utils.castView(view, R.id.img_fullscreen_close, "field 'close'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.img_fullscreen, "field 'img'");
        target.img = Utils.castView(view, R.id.img_fullscreen, "field 'img'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
    }
}
