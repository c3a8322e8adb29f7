/*
 * Shows a card widget that lists billing addresses as tappable text rows and highlights the chosen
 * one. createView inflates the layout and stores the listener, the address list and the starting
 * selection. It then calls setupView, which binds the views and adds one row per address. A tap
 * stores the new selection, reports it to the optional listener, and repaints every row so that
 * only rows equal to the selection stay highlighted.
 */
package app.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.R;
import app.injection.ApplicationModule;
import app.model.BillingAddress;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class CardWidgetBillingAddressPicker extends LinearLayout implements CardWidget {

    @Inject protected EventBus bus;

    @BindView(R.id.picker_address) protected LinearLayout picker;
    @BindView(R.id.text_rationale) protected TextView rationale;

    private Unbinder unbinder;
    private Listener listener;

    private List<BillingAddress> addresses;
    private BillingAddress selectedAddress;

    // construction
    public static CardWidgetBillingAddressPicker createView(Context context, Listener listener, List<BillingAddress> addresses, BillingAddress selectedAddress) {
        // The layout's root element must be this class, or the cast fails. setupView runs only
        // after the fields below are set, because the rows are built from them.
        CardWidgetBillingAddressPicker view = (CardWidgetBillingAddressPicker) LayoutInflater.from(context).inflate(R.layout.card_widget_billing_address_picker, null);
        view.listener = listener;
        // A null list becomes an empty one, so the size check and the row loop never see null.
        view.addresses = addresses != null ? addresses : new ArrayList<>();
        view.selectedAddress = selectedAddress;
        // With no selection given, the first address is chosen. An empty list leaves the selection
        // null, so no row is highlighted.
        if(selectedAddress == null && view.addresses.size() > 0) {
            view.selectedAddress = view.addresses.get(0);
        }
        view.setupView();
        return view;
    }

    public CardWidgetBillingAddressPicker(Context context) {
        this(context, null);
    }

    public CardWidgetBillingAddressPicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Injection runs inside the constructor, so the bus field is set before inflation returns
        // the view to createView.
        ApplicationModule.getComponent().inject(this);
    }

    // callbacks
    @Override
    public void onAttachedToCard() {

    }

    @Override
    public void onDetachedFromCard() {

    }

    // view setup
    private void setupView() {
        unbinder = ButterKnife.bind(this);
        // Rows are added in list order, so child i of picker always matches addresses.get(i).
        // setupListView depends on this.
        for(int i = 0, max = addresses.size(); i < max; ++i) {
            final BillingAddress address = addresses.get(i);
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, null);
            item.setText(address.toString());
            item.setOnClickListener(view -> {
                selectedAddress = address;
                if(listener != null) {
                    listener.onSelectBillingAddress(address);
                }
                // Repaints all rows instead of only the tapped one, so the previously selected row
                // loses its highlight.
                setupListView(picker);
            });
            setupItemView(item, address.equals(selectedAddress));
            picker.addView(item);
        }
        picker.requestLayout();
    }

    /**
     * Pairs each child with the address at the same index. This holds only while picker contains
     * exactly the rows added by setupView.
     */
    private void setupListView(LinearLayout layout) {
        for(int i = 0; i < layout.getChildCount(); ++i) {
            final TextView view = (TextView) layout.getChildAt(i);
            setupItemView(view, addresses.get(i).equals(selectedAddress));
        }
    }

    private void setupItemView(TextView view, boolean selected) {
        int highlightColor = ContextCompat.getColor(getContext(), R.color.primary);
        int defaultColor = ContextCompat.getColor(getContext(), R.color.card_background);
        int textColor = ContextCompat.getColor(getContext(), R.color.primary);
        // Selected rows invert the colors: a primary background with card_background text. Other
        // rows show primary text on card_background.
        view.setBackgroundColor(selected ? highlightColor : defaultColor);
        view.setTextColor(selected ? defaultColor : textColor);
        view.setGravity(Gravity.CENTER);
    }

    public interface Listener {
        void onSelectBillingAddress(BillingAddress address);
    }
}
