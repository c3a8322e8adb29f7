/*
 * Toolbar that sends its logo to a dedicated ImageView child with id logo_toolbar, found once
 * inflation finishes; both setLogo forms route there and hide that view when there is no logo.
 */
package com.melrivio.carshare.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.blueduck.app.R;

import app.core.ViewUtils;

public final class AppToolbar extends Toolbar {

    public ImageView logoView;

    public AppToolbar(Context context) {
        this(context, null);
    }

    public AppToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Until this runs, logoView is null, so a setLogo call made before inflation completes
        // would throw.
        logoView = (ImageView) ViewUtils.requireViewById(this, R.id.logo_toolbar);
    }

    @Override
    public final void setLogo(int logoRes) {
        logoView.setImageResource(logoRes);
        // A resource id of 0 means no logo, so the view is hidden rather than left empty.
        logoView.setVisibility(logoRes == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void setLogo(Drawable drawable) {
        logoView.setImageDrawable(drawable);
        logoView.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }
}
