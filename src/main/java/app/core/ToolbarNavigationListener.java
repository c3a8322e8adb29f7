/*
 * Click handler that tells the page's callbacks to drop the changes without asking.
 */
package app.core;

import android.view.View;

/** The back button of the first damage report page: closes the pager without adding a damage. */
public class ToolbarNavigationListener implements View.OnClickListener {
    public final DamageReportBaseFragment page;

    public ToolbarNavigationListener(DamageReportBaseFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // With no callbacks set, the click does nothing.
        if (page.callbacks != null) {
            page.callbacks.onDropChanges();
        }
    }
}
