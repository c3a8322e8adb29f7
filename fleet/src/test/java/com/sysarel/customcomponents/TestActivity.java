/*
 * Hosts views under test in Robolectric. setTheme is called before super.onCreate so that
 * MaterialComponents views built in this activity resolve their theme attributes.
 */
package com.sysarel.customcomponents;

import android.os.Bundle;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;

/** A plain MaterialComponents activity with an empty FrameLayout as content, to host the views under test. */
public class TestActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
