/*
 * Click handler that adds one to the position from picker.v().V0() and, only while the result is
 * below the value a() of the adapter on picker.i, passes monthAdapter.k of that position to
 * picker.x.
 */
package app.core;

import android.view.View;

public class MonthClickListener implements View.OnClickListener {
    public final com.google.android.material.datepicker.b picker;
    public final com.google.android.material.datepicker.f monthAdapter;

    public MonthClickListener(com.google.android.material.datepicker.b picker, com.google.android.material.datepicker.f monthAdapter) {
        this.picker = picker;
        this.monthAdapter = monthAdapter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int nextPosition = this.picker.v().V0() + 1;
        if (nextPosition < this.picker.i.getAdapter().a()) {
            this.picker.x(this.monthAdapter.k(nextPosition));
        }
    }
}
