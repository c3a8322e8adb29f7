/*
 * A scrolling view that hosts whatever sheet BottomSheetManager shows. After inflation it binds
 * its child views, injects the manager and registers itself as the manager's only listener. When a
 * sheet is added it expands, adds the sheet's content, sets whether the user may drag it and asks
 * the card fragment to minimize. When a sheet is removed it collapses, clears the content and
 * reveals the card. Dragging the sheet to hidden or collapsed closes it through the manager.
 */
package app.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import app.R;
import app.cardview.CardFragment;
import app.injection.ApplicationModule;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import javax.inject.Inject;

public class BottomSheetView extends NestedScrollView {

    @BindView(R.id.root)
    protected BottomSheetView root;
    @BindView(R.id.bottom_sheet)
    protected LinearLayout bottomSheetView;
    @Inject
    protected BottomSheetManager bottomSheetManager;

    private Unbinder unbinder;
    /**
     * The layout must attach a LockableBottomSheetBehavior to the root, or the cast below fails.
     */
    LockableBottomSheetBehavior behavior;

    public BottomSheetView(Context context) {
        super(context);
    }

    public BottomSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSheetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding comes first because root and bottomSheetView are used by everything below.
        unbinder = ButterKnife.bind(this);

        ApplicationModule.getComponent().inject(this);

        // get the lockable behavior of the root view
        behavior = (LockableBottomSheetBehavior) BottomSheetBehavior.from(root);

        // set event callback
        bottomSheetManager.setListener(new BottomSheet.Listener() {
            @Override
            public void onBottomSheetAdded(BottomSheet sheet, boolean allowDraggingSheet) {
                // Expand the sheet
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                // Inflate bottom sheet view
                View contentView = sheet.getContentView(getContext(), bottomSheetView);
                // getContentView does not attach its view, so this is the one place it is added.
                bottomSheetView.addView(contentView);

                // Set dragging and state callback
                setBottomSheetBehavior(allowDraggingSheet);

                // Let the card fragment minimize itself
                new CardFragment.EventMinimize().post();
            }

            @Override
            public void onActiveBottomSheetRemoved() {
                // Skips the work if the views are no longer there.
                if (behavior != null && bottomSheetView != null) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    // Clears the old content so the next sheet starts empty.
                    bottomSheetView.removeAllViews();

                    // Let the card fragment reveal itself
                    new CardFragment.EventReveal().post();
                }
            }
        });

        bottomSheetView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Peek height follows the content's height; e.g. content 400 px tall gives a 400 px
            // peek.
            behavior.setPeekHeight(v.getHeight());
        });
    }

    @Override
    protected void finalize() {
        // Unbinds only once, since unbinding a second time throws.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void setBottomSheetBehavior(boolean allowDraggingSheet) {
        behavior.setAllowDragging(allowDraggingSheet);
        // Set again for each added sheet, replacing the previous callback.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Reaching hidden or collapsed closes the current sheet through the manager, which
                // destroys it and calls onActiveBottomSheetRemoved.
                if (behavior.getState() == BottomSheetBehavior.STATE_HIDDEN || behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetManager.close();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
    }

}
