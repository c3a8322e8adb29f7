/*
 * Shows one web page in a full-view panel. A constructor fixes the destination plus at most one
 * extra: a promotion code, location, vehicle, headers or a ready URL. onCreate sets up the
 * WebView, then loads the address that getUrl picks for the destination, together with the extra
 * headers. getUrl adds the device language to most built-in pages, looks up terms pages by
 * location, and returns null when it has nothing to load, in which case the spinner is hidden and
 * the page stays empty. Page scripts reach the app through the object registered as Android, and
 * file choosing and downloads are handed to WebFeature.
 */
package app.panelview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.ActivityAccessor;
import app.R;
import app.dto.LocationDTO;
import app.features.WebFeature;
import app.global.LocationDataProvider;
import app.global.TextProvider;
import app.global.UserDataProvider;
import app.injection.ApplicationModule;
import app.model.UserAccount;
import app.topbar.TopBarView;
import app.vehicle.VehicleBase;

import butterknife.BindView;

import com.sysarel.fleetapi.model.LatestTerms;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * Full-view panel showing a web page in a WebView: the page is chosen by a destination (or given
 * as a URL), gets the device language, and may call back into the app through
 * PanelControllerWebAndroidJsInterface. File uploads and PDF downloads go through WebFeature.
 */
public class PanelControllerWeb extends PanelController {

    /**
     * Page scripts see the bridge object under this name, and onDestroy removes it by the same
     * name.
     */
    private static final String JS_INTERFACE_NAME = "Android";
    private static final String PARAM_LANGUAGE = "lang";
    private static final String PARAM_PROMOTION_CODE = "promotionCode";

    @Inject protected Context context;
    @Inject protected ActivityAccessor activityAccessor;
    @Inject protected TextProvider textProvider;
    @Inject protected LocationDataProvider locationDataProvider;
    @Inject protected WebFeature webFeature;
    @Inject protected UserDataProvider userDataProvider;

    @BindView(R.id.web_content) protected WebView web;
    @BindView(R.id.web_progress_bar) protected ProgressBar loadingIndicator;

    private final Destination destination;
    private String url;
    private String promotionCode;
    private LocationDTO location;
    private VehicleBase vehicle;
    /**
     * The field is never reassigned, so loadUrl always receives a map. Only the headers
     * constructor fills it, copying the caller's entries, so later changes to the caller's map are
     * not seen.
     */
    private Map<String, String> headers = new HashMap<>();

    public PanelControllerWeb(Destination destination) {
        super();
        ApplicationModule.getComponent().inject(this);
        this.destination = destination;
    }

    public PanelControllerWeb(Destination destination, String promotionCode) {
        this(destination);
        this.promotionCode = promotionCode;
    }

    public PanelControllerWeb(Destination destination, LocationDTO location) {
        this(destination);
        this.location = location;
    }

    public PanelControllerWeb(Destination destination, VehicleBase vehicle) {
        this(destination);
        this.vehicle = vehicle;
    }

    public PanelControllerWeb(Destination destination, Map<String, String> headers) {
        this(destination);
        this.headers.putAll(headers);
    }

    /**
     * A page given by its URL, shown as it is.
     */
    public PanelControllerWeb(String url) {
        // With url set, getUrl returns it before looking at the destination, so no language
        // parameter is added.
        this(Destination.CUSTOM);
        this.url = url;
    }

    /**
     * Adds the device language as the "lang" query parameter.
     */
    public static String urlWithLanguage(String url) {
        // Example on a device set to English: base?x=1 becomes base?x=1&lang=en, and base becomes
        // base?lang=en.
        String separator = url.contains("?") ? "&" : "?";
        return url + separator + PARAM_LANGUAGE + "=" + Locale.getDefault().getLanguage();
    }

    @Override
    public DisplayMode getDisplayMode() {
        return DisplayMode.FULL_VIEW;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.panel_content_web;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate() {
        TopBarView topbar = getPanelTopbar();
        topbar.setBarStyle(TopBarView.BarStyle.SECONDARY);
        topbar.setButtonLeft(TopBarView.ButtonType.CLOSE);
        topbar.setButtonRight(TopBarView.ButtonType.NONE);
        topbar.setLogoEnabled(true);

        // Page scripts can reach the bridge object below only while JavaScript is on, and DOM
        // storage lets the page use localStorage and sessionStorage.
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.addJavascriptInterface(new PanelControllerWebAndroidJsInterface(), JS_INTERFACE_NAME);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Fires on every navigation, not only the first load, so links followed inside the
                // panel also show the spinner.
                loadingIndicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // A page can finish loading after the panel has lost its views, so the spinner is
                // touched only while bound.
                if (isUiBound()) {
                    loadingIndicator.setVisibility(View.GONE);
                }
            }
        });
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is left with WebFeature, which has to deliver the chosen files. The
                // result of startIntent tells the WebView whether that callback will be answered.
                webFeature.setWebUploadCallback(filePathCallback);
                return webFeature.startIntent(fileChooserParams.createIntent(), textProvider.getStr(R.string.default_error_message));
            }
        });
        // Every download goes to downloadPdf with its URL and Content-Disposition, whatever its
        // MIME type.
        web.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimeType, contentLength) ->
                webFeature.downloadPdf(downloadUrl, contentDisposition));

        // With no address, nothing loads, so onPageFinished never hides the spinner; it is hidden
        // here instead.
        String pageUrl = getUrl();
        if (pageUrl != null) {
            web.loadUrl(pageUrl, headers);
        } else {
            loadingIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Goes back in the page history first; the panel itself closes only on its first page.
     */
    @Override
    public boolean onBack() {
        // Example: after following two links inside the page, two back presses step back through
        // them and the third returns false.
        if (isUiBound() && web.canGoBack()) {
            web.goBack();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        if (isUiBound()) {
            // Stops any load still running and detaches the bridge before the panel goes, so a
            // late page can no longer call into the app.
            web.stopLoading();
            web.removeJavascriptInterface(JS_INTERFACE_NAME);
        }
    }

    /**
     * The page of the destination; null when a terms page has no version for the device language.
     */
    String getUrl() {
        // A URL given to the String constructor overrides the destination.
        if (url != null) {
            return url;
        }
        switch (destination) {
            case QUICK_ACCESS:
                return urlWithLanguage(textProvider.getStr(R.string.url_web_quick_access));
            case REGISTRATION:
                return urlWithLanguage(textProvider.getStr(R.string.url_sub_web_register));
            case REGISTRATION_PROMOTION:
                // The promotion code is joined with its own '?' before urlWithLanguage runs; that
                // method sees the '?' and adds lang with '&', giving for example
                // register?promotionCode=X&lang=de.
                return urlWithLanguage(textProvider.getStr(R.string.url_sub_web_register) + "?" + PARAM_PROMOTION_CODE + "=" + promotionCode);
            case REGISTRATION_TERMS_OF_SERVICE:
                return termsUrl(location);
            case TERMS_OF_SERVICE:
                // Here the location comes from the vehicle given to the constructor, looked up in
                // the provider's location list. REGISTRATION_TERMS_OF_SERVICE instead uses the
                // location passed in directly.
                return termsUrl(locationDataProvider.getVehicleLocation(locationDataProvider.getLocationsList(), vehicle));
            case HELP:
                return urlWithLanguage(textProvider.getStr(R.string.url_web_help));
            case PAYMENT_AUTHORIZATION:
                // The user's own authorization page; the caller's headers carry the user's token.
                UserAccount user = userDataProvider.getCurrentUser();
                // No language parameter is added here, and with no signed-in user there is no page
                // to load.
                return user == null ? null : user.getPaymentAuthorizationUrl();
            case SAFETY_INSTRUCTIONS:
                return urlWithLanguage(textProvider.getStr(R.string.url_web_safety_instructions));
            case CUSTOM:
            // CUSTOM without a URL, and any destination not listed above, fall back to the custom
            // page resource, also without a language parameter.
            default:
                return textProvider.getStr(R.string.url_web_custom);
        }
    }

    private String termsUrl(LocationDTO location) {
        // A null location and a location with no terms in the device's language both give null,
        // which onCreate shows as an empty page.
        if (location == null) {
            return null;
        }
        LatestTerms terms = location.getLatestTermsForLangCode(Locale.getDefault().getLanguage());
        return terms == null ? null : terms.getFrontendUrl();
    }

    /**
     * Selects the page in getUrl; CUSTOM is the value the URL constructor sets.
     */
    public enum Destination {
        QUICK_ACCESS,
        REGISTRATION,
        REGISTRATION_PROMOTION,
        REGISTRATION_TERMS_OF_SERVICE,
        TERMS_OF_SERVICE,
        HELP,
        CUSTOM,
        PAYMENT_AUTHORIZATION,
        SAFETY_INSTRUCTIONS,
    }
}
