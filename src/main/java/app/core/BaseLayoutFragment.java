package app.core;

import androidx.fragment.app.DialogFragment;

/** Base of the dialog fragments that show a layout of their own (bound with ButterKnife). */
public abstract class BaseLayoutFragment extends DialogFragment {
}
