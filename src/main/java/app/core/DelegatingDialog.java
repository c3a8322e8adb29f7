/*
 * Dialog that hands content views, features, titles, the options menu and lifecycle events to a
 * DialogDelegate created lazily on first use. A theme id of 0 is replaced by the resource named by
 * the context theme's dialogTheme attribute. Key events pass through KeyEventDispatch, which
 * reaches the platform's own handling through keyDispatcher. Both setTitle forms update the
 * platform title and the delegate.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.blueduck.app.R;

import java.lang.ref.WeakReference;

public class DelegatingDialog extends Dialog implements DialogOwner {
    public DialogDelegate delegate;
    /**
     * Calls Dialog.dispatchKeyEvent directly, so KeyEventDispatch can fall back to the platform
     * handling without re-entering the overridden dispatchKeyEvent, which would loop.
     */
    public final KeyEventDispatch.SuperDispatcher keyDispatcher = new KeyEventDispatch.SuperDispatcher() {
        @Override
        public boolean superDispatchKeyEvent(KeyEvent keyEvent) {
            return DelegatingDialog.this.dispatchKeyEventSuper(keyEvent);
        }
    };

    // Theme resource referenced by the dialogTheme attribute of the context's theme
    private static int resolveDialogTheme(Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.dialogTheme, typedValue, true);
        return typedValue.resourceId;
    }

    @Override
    public <T extends View> T findViewById(int i) {
        // Views are looked up through the delegate, which also receives every setContentView call.
        return getDelegate().findViewById(i);
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    public void onSupportActionModeFinished(ActionMode actionMode) {
    }

    /**
     * No support action mode is ever started; the two matching callbacks are empty.
     */
    @Override
    public ActionMode startSupportActionMode(ActionMode.Callback callback) {
        return null;
    }

    public DelegatingDialog(Context context, int i) {
        // The argument to super can only use a static helper, so the theme is resolved again below
        // for the delegate.
        super(context, i == 0 ? resolveDialogTheme(context) : i);
        DialogDelegate delegate = getDelegate();
        if (i == 0) {
            i = DelegatingDialog.resolveDialogTheme(context);
        }
        delegate.setTheme(i);
        // Creating the delegate in the constructor lets calls made before the dialog is shown
        // reach a delegate that already has its theme. onCreate later repeats onCreate with the
        // real bundle.
        delegate.onCreate(null);
    }

    /**
     * Lazy creation needs getWindow(), which is only available once the Dialog constructor has
     * run.
     */
    public DialogDelegate getDelegate() {
        if (this.delegate == null) {
            CompactSet<WeakReference<DialogDelegate>> activeDelegates = DialogDelegate.activeDelegates;
            this.delegate = new DialogDelegateImpl(getContext(), getWindow(), this, this);
        }
        return this.delegate;
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().addContentView(view, layoutParams);
    }

    @Override
    public void onSupportActionModeStarted(ActionMode actionMode) {
    }

    public boolean dispatchKeyEventSuper(KeyEvent keyEvent) {
        return super.dispatchKeyEvent(keyEvent);
    }

    public boolean requestFeature(int i) {
        return getDelegate().requestFeature(i);
    }

    @Override
    public void setContentView(int i) {
        getDelegate().setContentView(i);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The delegate is destroyed only after the platform dismiss has finished.
        getDelegate().onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        return KeyEventDispatch.dispatch(this.keyDispatcher, getWindow().getDecorView(), this, keyEvent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The view factory is installed before super.onCreate, so it is already in place when the
        // platform creates the dialog.
        getDelegate().installViewFactory();
        super.onCreate(bundle);
        getDelegate().onCreate(bundle);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().setContentView(view, layoutParams);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setTitle(int i) {
        super.setTitle(i);
        // The resource id is resolved to text here because the delegate takes only a CharSequence
        // title.
        getDelegate().setTitle(getContext().getString(i));
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        super.setTitle(charSequence);
        getDelegate().setTitle(charSequence);
    }
}
