/*
 * Input row made of an icon, an EditText and an underline view, bound from the inflated children.
 * setMode sets keyboard type, masking, cursor drawable and colours for email, password or numeric
 * entry. onFinishInflate installs a watcher that reports every text change to the optional
 * Listener. Icon, placeholder and focus-listener calls are forwarded to the inner views, so they
 * need the bindings made in onFinishInflate.
 */
package app.panelview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import app.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sysarel.customcomponents.extension.EditTextKt;

public class PanelWidgetInput extends RelativeLayout {

	/* Constants: Defaults */

	protected static final int NO_PLACEHOLDER = 0;

	public enum InputMode {

		EMAIL,
		PASSWORD,
		NUMBER,
		NUMBER_QR;
	}

	/* Interfaces */

	public interface Listener {

		/**
		 * Receives the full current text after each change, not just the changed part.
		 */
		void onInputChanged(String input);
	}

	/* Listeners */

	@Nullable private Listener listener;

	/* Members */

	private Unbinder unbinder;

	/* Butterknife views */

	@BindView(R.id.input_icon) protected ImageView inputIcon;
	@BindView(R.id.input_field) protected EditText inputField;
	@BindView(R.id.input_line) protected View inputLine;

	/* Constructors */

	public PanelWidgetInput(Context context) {
		this(context, null);
	}

	public PanelWidgetInput(Context context, @Nullable AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	/* Public methods */

	public String getInput() {
		// Reads the bound EditText, so calling this before onFinishInflate throws
		// NullPointerException.
		final EditText input = inputField;
		return input.getText()
				.toString();
	}

	public void setIcon(@DrawableRes final int resId) {
		inputIcon.setImageResource(resId);
	}

	public void setPlaceholder(@StringRes final int resId) {
		if (resId == NO_PLACEHOLDER) {
			inputField.setHint("");
		} else {
			inputField.setHint(resId);
		}
	}

	public void setMode(InputMode mode) {
		final Context context = getContext();
		final int activePrimaryColor = ContextCompat.getColor(context, R.color.middleground_primary);
		final int activeSecondaryColor = ContextCompat.getColor(context, R.color.foreground_secondary);

		// mode must be non-null, since switching on a null enum throws NullPointerException.
		switch (mode) {

			// NUMBER and NUMBER_QR differ only in colour and cursor: secondary foreground here,
			// middleground primary for NUMBER_QR.
			case NUMBER: {
				final EditText input = inputField;
				EditTextKt.setCursorDrawable(input, R.drawable.image_text_cursor_secondary);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setTextColor(activeSecondaryColor);
				inputLine.setBackgroundColor(activeSecondaryColor);
				break;
			}

			case NUMBER_QR: {
				final EditText input = inputField;
				EditTextKt.setCursorDrawable(input, R.drawable.image_text_cursor_middleground);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setTextColor(activePrimaryColor);
				inputLine.setBackgroundColor(activePrimaryColor);
				break;
			}

			case EMAIL: {
				final EditText input = inputField;
				EditTextKt.setCursorDrawable(input, R.drawable.image_text_cursor_secondary);
				input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
				input.setTextColor(activeSecondaryColor);
				// An unmasked transformation undoes the masking a previous PASSWORD mode left on
				// the same EditText.
				input.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				inputLine.setBackgroundColor(activeSecondaryColor);
				break;
			}

			case PASSWORD: {
				final EditText input = inputField;
				EditTextKt.setCursorDrawable(input, R.drawable.image_text_cursor_secondary);
				// The password input type is combined with PasswordTransformationMethod,
				// so the characters are masked.
				input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				input.setTextColor(activeSecondaryColor);
				input.setTransformationMethod(PasswordTransformationMethod.getInstance());
				inputLine.setBackgroundColor(activeSecondaryColor);
				break;
			}
		}
	}

	public void setListener(@Nullable Listener listener) {
		this.listener = listener;
	}

	@Override
	public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
		// Focus listeners go to the inner EditText, which is the view that gains focus, rather
		// than to this layout.
		final EditText input = inputField;
		input.setOnFocusChangeListener(listener);
	}

	/* Override methods */

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		unbinder = ButterKnife.bind(this);

		// Added once per inflation; the listener field is read on each change, so setListener
		// works before or after this point.
		getInputField().addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (listener != null) {
					listener.onInputChanged(s.toString());
				}
			}
		});
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();

		// Bindings are released only here, when the object is finalized; no other method in this
		// class unbinds.
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
	}

	/* Getters and Setters */

	public EditText getInputField() {
		return inputField;
	}
}
