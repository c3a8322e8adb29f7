/*
 * A DialogFragment that inflates and binds its layout, loads the picture from its arguments into
 * the full-screen image view, and wires the close button to dismiss.
 */
package com.melrivio.carshare.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import com.blueduck.app.R;
import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Shows one picture over the whole screen (arguments: IMG_URL, the picture's address, and TITLE,
 * its description); the close button dismisses it.
 */
public class FullScreenDialog extends DialogFragment {
    public static final int dialogId = 0;

    @BindView(R.id.img_fullscreen_close)
    public AppCompatImageView close;
    @BindView(R.id.img_fullscreen)
    public AppCompatImageView img;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is built, which happens after onCreate; set
        // later it would not apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fullscreen, container, false);
        // Binding fills close and img, and onViewCreated uses both, so it must happen before the
        // view is returned.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Without arguments no picture is loaded, but the close button is still wired.
        if (args != null) {
            img.setContentDescription(args.getString("TITLE"));
            // Glide.with(this) ties the load to this fragment's lifecycle, so it stops when the
            // dialog goes away.
            Glide.with(this).load(args.getString("IMG_URL")).into(img);
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
