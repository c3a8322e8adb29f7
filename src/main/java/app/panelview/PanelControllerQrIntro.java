/*
 * Shows the introductory screen before QR scanning. It logs a screen view, styles the panel topbar
 * without side buttons, and hands over to the QR reader panel when the next button is tapped.
 */
package app.panelview;

import android.view.View;

import app.MainActivity;
import app.R;
import app.topbar.TopBarView;

import butterknife.BindView;

public class PanelControllerQrIntro extends PanelController {

    @BindView(R.id.button_next)
    protected View buttonNext;

    @Override
    protected int getLayoutRes() {
        return R.layout.panel_content_qr_intro;
    }

    @Override
    protected void onCreate() {
        // Relies on analytics and buttonNext having been set before onCreate runs; otherwise these
        // calls would hit null.
        analytics.trackScreen("QR Scanner Intro");

        // Posts the back navigation before the event that shows the reader, so the two events go
        // out in that order. A fresh PanelControllerQrReader is built on each tap.
        buttonNext.setOnClickListener(view -> {
            new MainActivity.EventNavigateBack().post();
            new PanelFragment.EventShow(new PanelControllerQrReader()).post();
        });

        TopBarView topbar = getPanelTopbar();
        topbar.setBarStyle(TopBarView.BarStyle.SECONDARY);
        topbar.setButtonLeft(TopBarView.ButtonType.NONE);
        topbar.setButtonRight(TopBarView.ButtonType.NONE);
        topbar.setLogoEnabled(true);
    }

    @Override
    public DisplayMode getDisplayMode() {
        return DisplayMode.FULL_VIEW;
    }
}
