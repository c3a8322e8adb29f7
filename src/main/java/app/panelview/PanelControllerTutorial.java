/*
 * Steps through the tutorial pages. onCreate loads the title and text arrays from resources, sizes
 * the page indicator to the number of titles and shows page 0. Each tap on the submit button moves
 * one page on and redraws; a tap on the last page posts a close event instead. The titles array
 * alone decides the page count, and texts is read at the same index.
 */
package app.panelview;

import android.content.Context;
import android.widget.TextView;

import app.R;
import app.global.CurrentUserViewModel;
import app.global.TextProvider;
import app.injection.ApplicationModule;
import app.topbar.TopBarView;
import app.view.PageIndicator;

import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;

import javax.inject.Inject;

/**
 * Full-screen panel that steps through the tutorial pages (title and text from string arrays);
 * the button leads to the next page and closes the panel after the last one.
 */
public class PanelControllerTutorial extends PanelController {

    @Inject protected Context context;
    @Inject protected TextProvider textProvider;
    @Inject protected CurrentUserViewModel currentUserViewModel;
    @Inject protected FleetRemoteConfig config;

    /**
     * Filled in onCreate; nextPage and showPage depend on that having run first.
     */
    private String[] titles;
    private String[] texts;
    /**
     * Index of the page on screen. It starts at 0, only grows and stops at titles.length - 1.
     */
    private int page = 0;

    public PanelControllerTutorial() {
        super();
        ApplicationModule.getComponent().inject(this);
    }

    @Override
    public DisplayMode getDisplayMode() {
        return DisplayMode.FULL_SCREEN;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.panel_content_tutorial;
    }

    @Override
    protected void onCreate() {
        analytics.trackScreen("Tutorial");
        TopBarView topbar = getPanelTopbar();
        topbar.setBarStyle(TopBarView.BarStyle.SECONDARY);
        topbar.setButtonLeft(TopBarView.ButtonType.NONE);
        topbar.setButtonRight(TopBarView.ButtonType.CLOSE);
        topbar.setLogoEnabled(true);

        titles = context.getResources().getStringArray(R.array.tutorial_titles);
        texts = context.getResources().getStringArray(R.array.tutorial_texts);
        PageIndicator indicator = getRootView().findViewById(R.id.tutorial_page_indicator);
        // The indicator shows one dot per title, so its count and the page limit come from the
        // same array.
        indicator.setCount(titles.length);
        getRootView().findViewById(R.id.button_submit).setOnClickListener(v -> nextPage());
        showPage();
    }

    private void nextPage() {
        // With three titles, taps move page from 0 to 1 to 2. At page 2 the test 3 < 3 fails and
        // the panel closes instead.
        if (page + 1 < titles.length) {
            page++;
            showPage();
        } else {
            // The close goes out as an event; page is left as it is.
            new PanelFragment.EventClose().post();
        }
    }

    /**
     * A missing text entry shows as empty text. The button reads next until the last page and done
     * on it, using the same test as nextPage so label and action always agree.
     */
    private void showPage() {
        ((TextView) getRootView().findViewById(R.id.tutorial_title)).setText(titles[page]);
        ((TextView) getRootView().findViewById(R.id.tutorial_text)).setText(page < texts.length ? texts[page] : "");
        ((PageIndicator) getRootView().findViewById(R.id.tutorial_page_indicator)).setPosition(page);
        ((TextView) getRootView().findViewById(R.id.button_submit)).setText(
                page + 1 < titles.length ? R.string.tutorial_button_next : R.string.tutorial_button_done);
    }
}
