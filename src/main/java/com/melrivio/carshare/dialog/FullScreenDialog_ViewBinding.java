package com.melrivio.carshare.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.blueduck.app.R;

import app.core.BindingUtils;

/**
 * Binds the close button and the image of FullScreenDialog; both ids must exist in the source
 * view.
 */
public class FullScreenDialog_ViewBinding implements Unbinder {
    public FullScreenDialog_ViewBinding(FullScreenDialog target, View source) {
        View view = BindingUtils.findRequiredView(source, R.id.img_fullscreen_close, "field 'close'");
        target.close = BindingUtils.castView(view, R.id.img_fullscreen_close, "field 'close'", AppCompatImageView.class);
        view = BindingUtils.findRequiredView(source, R.id.img_fullscreen, "field 'img'");
        target.img = BindingUtils.castView(view, R.id.img_fullscreen, "field 'img'", AppCompatImageView.class);
    }

}
