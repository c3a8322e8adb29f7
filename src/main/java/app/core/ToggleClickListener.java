/*
 * On each click, calls y(1) when the picker's f is 2 and y(2) when f is 1; any other f value does
 * nothing.
 */
package app.core;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener {
    public final com.google.android.material.datepicker.b picker;

    public ToggleClickListener(com.google.android.material.datepicker.b picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        if (picker.f == 2) {
            picker.y(1);
        } else if (picker.f == 1) {
            picker.y(2);
        }
    }
}
