/*
 * Shows one settings row on a card: either the selected billing address or a summary of reported
 * damages, with an edit control that appears as an icon or a caption. createView assigns the model
 * and the click listener, binds the child views, then applies the mode. That order matters,
 * because the mode setters read the model and write to the bound labels. A click anywhere on the
 * row reports the row and its current mode to the listener. Text lookups go through a TextProvider
 * injected in the constructor.
 */
package app.cardview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.R;
import app.global.TextProvider;
import app.injection.ApplicationModule;
import app.model.BillingAddress;
import app.model.ReservationOpenModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class CardWidgetSettingsButton extends RelativeLayout implements CardWidget {

    // === PUBLIC TYPES

    public enum Mode {
        BILLING_ADDRESS,
        DAMAGE_REPORT
    }

    public static CardWidgetSettingsButton createView(Context context, CardViewModel model, Mode mode, Listener listener) {
        // model and listener are assigned before setupView and setMode, because setMode reads the
        // model; setupView binds the labels that setMode then fills.
        CardWidgetSettingsButton view = (CardWidgetSettingsButton) LayoutInflater.from(context).inflate(R.layout.card_widget_settings_button, null);
        view.model = model;
        view.listener = listener;
        view.setupView();
        view.setMode(mode);
        return view;
    }

    // === MEMBER VARIABLES ===

    @BindView(R.id.label_caption) protected TextView labelCaption;
    @BindView(R.id.label_preview) protected TextView labelPreview;
    @BindView(R.id.button_edit_caption) protected TextView editCaption;
    @BindView(R.id.button_edit_icon) protected ImageView editIcon;

    private Unbinder unbinder;

    private CardViewModel model;
    private Mode mode;
    /**
     * Read on each click, so a null listener makes clicks do nothing.
     */
    private Listener listener;

    @Inject protected TextProvider textProvider;

    // === CONSTRUCTORS ===

    public CardWidgetSettingsButton(Context context) {
        this(context, null);
    }

    public CardWidgetSettingsButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Injection runs in the constructor, so textProvider is set before any setter is called.
        ApplicationModule.getComponent().inject(this);
    }

    // === METHODS ===

    private void setupView() {
        // Bind butterknife
        unbinder = ButterKnife.bind(this);

        // Set click listener
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this, mode);
            }
        });
    }

    /**
     * Resolves the string resource through textProvider and switches the edit control to caption
     * style.
     */
    public void setEditCaption(int resId) {
        // get text from id
        String caption = textProvider.getStr(resId);

        // Set texts
        editCaption.setText(caption);

        // show caption, hide icon
        setEditButtonStyle(EditButtonStyle.TEXT);
    }

    /**
     * ICON and TEXT each leave exactly one of the icon and the caption visible.
     */
    public void setEditButtonStyle(EditButtonStyle style) {
        switch (style) {
            case ICON:
                editIcon.setVisibility(VISIBLE);
                editCaption.setVisibility(GONE);
                break;
            case TEXT:
                editIcon.setVisibility(GONE);
                editCaption.setVisibility(VISIBLE);
        }
    }

    /**
     * Stores the mode first so the click listener reports it, then fills the labels for that mode
     * from the model.
     */
    public void setMode(Mode mode) {
        this.mode = mode;

        switch (mode) {
            case BILLING_ADDRESS:
                setModeBillingAddress();
                break;
            case DAMAGE_REPORT:
                setModeDamageReport();
        }
    }

    //helpers
    private void setModeBillingAddress() {
        // retrieve the card view model data
        ReservationOpenModel bookingModel = model.getBeforeOpenCarModel();
        List<BillingAddress> billingAddresses = model.getBillingAddressList();

        // select the address to show
        BillingAddress selectedAddress = null;
        int n = billingAddresses.size();

        // Picks the address in priority order: the one whose id matches the booking's current
        // billingAddressId, then the first one marked default, then the first in the list.
        // Example: with ids 3, 7 (default) and 9, a booking id of 9 picks 9, while a booking id of
        // null or 5 picks 7.
        if (n > 0) {
            // try to use the model's current billing address
            if (bookingModel.billingAddressId != null) {
                for (BillingAddress a : billingAddresses) {
                    if (a.getAddressId() == bookingModel.billingAddressId.intValue()) {
                        selectedAddress = a;
                        break;
                    }
                }
            }
            // try to use the default
            if (selectedAddress == null) {
                for (BillingAddress a : billingAddresses) {
                    if (a.isDefault()) {
                        selectedAddress = a;
                        break;
                    }
                }
            }
            // otherwise use the first record
            if (selectedAddress == null) {
                selectedAddress = billingAddresses.get(0);
            }
        }

        // selectedAddress is null only when the list is empty; the labels and the booking id are
        // then left as they were. Otherwise the chosen id is written back into the booking model,
        // so a fallback choice becomes the booking's address.
        if (selectedAddress == null) {
            Timber.e("Unable to set mode to BILLING_ADDRESS; user has no addresses!");
            return;
        }
        // set that value in the model
        bookingModel.billingAddressId = selectedAddress.getAddressId();

        // set the displayed value (title > name > street)
        labelCaption.setText(R.string.card_widget_payment_profile_title);

        String addressName = selectedAddress.getTitle();
        if (TextUtils.isEmpty(addressName)) {
            addressName = selectedAddress.getName();
            if (TextUtils.isEmpty(addressName)) {
                addressName = selectedAddress.getStreet();
            }
        }
        labelPreview.setText(addressName);
    }

    /**
     * The preview text depends on the damage count: separate strings for none and for one, and for
     * two or more a template from textProvider filled with the count. For example, 3 damages give
     * the multiple-damages text with the count 3.
     */
    private void setModeDamageReport() {
        List<String> damages = model.getDamageList();
        labelCaption.setText(R.string.card_widget_damages_title);

        int size = damages.size();
        if (size == 0) {
            labelPreview.setText(R.string.card_widget_damages_preview_none);
        } else if (size == 1) {
            labelPreview.setText(R.string.card_widget_damages_preview_one);
        } else {
            labelPreview.setText(textProvider.get(R.string.card_widget_damages_preview_multiple)
                    .setDamageCount(size)
                    .toString());
        }
    }

    @Override
    public void onAttachedToCard() {
    }

    @Override
    public void onDetachedFromCard() {
    }

    // === INNER CLASSES ===

    public interface Listener {
        /**
         * Receives the clicked row and the mode it was in at click time.
         */
        void onClick(CardWidgetSettingsButton view, Mode mode);
    }

    public enum EditButtonStyle {
        ICON,
        TEXT
    }
}
