/*
 * Card-entry panel with number, expiry and CVV fields that pushes each field's listener callbacks
 * into a CardPaymentRegistration from CardPaymentRegistrationProvider and reflects its validation
 * back onto the fields. After inflation the views are bound, the registration is created and
 * initialised, and setupUi wires a listener to each field. Those listeners call updateCard to sync
 * all three inputs and then the matching validate method, which styles the field and ends in
 * validateForm. validateForm emits the combined validity on the subject exposed by isValid, and
 * the CVV keyboard Done action emits on formSubmitted. submit forwards to the registration, and
 * detaching unbinds the views and destroys the registration.
 */
package app.panelview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.R;
import app.api.CardPaymentRegistration;
import app.global.CardPaymentRegistrationProvider;
import app.ux.widgets.WidgetInputField;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class PanelWidgetCardPaymentRegistration extends LinearLayout {

	/* Constants */

	private static final String CARD_NUMBER_CHARSET = "0123456789 ";
	/**
	 * Digits plus the slash that ExpiryDateFormatWatcher inserts or the user types.
	 */
	private static final String EXPIRY_DATE_CHARSET = "0123456789/";
	/**
	 * 19 is 16 digits plus three separating spaces, the exact length FourDigitCardFormatWatcher
	 * produces for a full number; reaching it also moves focus to the expiry field.
	 */
	private static final int CARD_NUMBER_MAX_LENGTH = 19;
	/**
	 * 5 is mm/yy: two digits, the slash, two digits.
	 */
	private static final int EXPIRY_DATE_MAX_LENGTH = 5;


	/* Members */

	private PublishSubject<Boolean> validationSubject;
	/**
	 * Emits true each time the Done action fires on the CVV field; as a PublishSubject it does not
	 * replay, so a subscriber only sees presses made after it subscribed.
	 */
	private PublishSubject<Boolean> filledInFormSubject;
	/**
	 * Non-null only between onFinishInflate and onDetachedFromWindow; isUiBound treats it as the
	 * signal that the bound views may be touched.
	 */
	private Unbinder unbinder;
	/**
	 * Holds the entered card data and performs the checks; each field listener writes into it via
	 * updateCard before validating.
	 */
	private CardPaymentRegistration cardPaymentRegistration;

	/* Views */

	@BindView(R.id.input_card_number)
	protected WidgetInputField inputCardNumber;

	@BindView(R.id.input_expiry_date)
	protected WidgetInputField inputExpiryDate;

	@BindView(R.id.input_cvv)
	protected WidgetInputField inputCvv;


	/* Life cycle */

	public PanelWidgetCardPaymentRegistration(Context context) {
		super(context);
	}

	public PanelWidgetCardPaymentRegistration(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PanelWidgetCardPaymentRegistration(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Binding must come before init, because setupUi dereferences the bound fields.
		unbinder = ButterKnife.bind(this);
		init();
	}

	@Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        // init, which creates the registration, runs only from onFinishInflate, so nothing in this
        // class recreates it after this call.
        cardPaymentRegistration.destroy();
    }

	/* Public methods */

	public Observable<CardPaymentRegistration.Response> submit() {
		// Needs the registration created in onFinishInflate; what is submitted is whatever
		// updateCard last passed in.
		return cardPaymentRegistration.submit();
	}

	/* Private methods */

	private void init() {
		// Created before setupUi, so validateForm always has a subject to emit on once listeners
		// are wired.
		validationSubject = PublishSubject.create();
		filledInFormSubject = PublishSubject.create();

		cardPaymentRegistration = CardPaymentRegistrationProvider.getCardPaymentRegistration();
		// The registration is initialised before setupUi because setupUi reads getCvvMaxLength to
		// size the CVV field.
		cardPaymentRegistration.init();

		setupUi();
	}

	private boolean isUiBound() {
	    // True only between onFinishInflate and onDetachedFromWindow; the validate methods and
	    // updateCard return early otherwise.
	    return unbinder != null;
    }

	private void setupUi() {
		// set card data input
		inputCardNumber.setAppearance(WidgetInputField.AppearancePreset.INACTIVE);
		inputCardNumber.setCaption(getContext().getResources().getString(R.string.registration_card_data_label_card_number));
		inputCardNumber.setHint(getContext().getResources().getString(R.string.registration_card_data_hint_card_number));
        inputCardNumber.setInputType(WidgetInputField.InputTypePreset.NUMBER);
		// The watcher rewrites the text into groups of four, which is why the allowed charset
		// includes the space.
		inputCardNumber.setTextChangeListener(new FourDigitCardFormatWatcher());
		inputCardNumber.setAllowedCharSet(CARD_NUMBER_CHARSET);
		inputCardNumber.setMaxLength(CARD_NUMBER_MAX_LENGTH);
		// Once the formatted text reaches 19 characters, focus jumps to the expiry field.
		inputCardNumber.setAutoNavigateNext(CARD_NUMBER_MAX_LENGTH, inputExpiryDate);

		inputCardNumber.setListener(new WidgetInputField.Listener() {
			@Override
			public void onEditText(WidgetInputField view) {
				// Validation while typing passes false: validity is recorded for the form, but
				// error styling waits until editing ends.
				updateCard();
				validateCardNumber(false);

				// The CVV check depends on the card the registration holds, so a non-empty CVV is
				// re-checked with full styling whenever the number changes.
				if (!TextUtils.isEmpty(inputCvv.getInput())) {
					validateCvv(true);
				}
				// The hint follows the CVV length reported for the current number: 4 gives the
				// four-digit hint, any other value the three-digit one.
				if(cardPaymentRegistration.getCvvMaxLength() == 4) {
					inputCvv.setHint(getContext().getResources().getString(R.string.registration_card_data_hint_cvv_4_digits));
				} else {
					inputCvv.setHint(getContext().getResources().getString(R.string.registration_card_data_hint_cvv_3_digits));
				}
			}

			@Override
			public void onBeginEditing(WidgetInputField view) {
				view.setCaption(getContext().getResources().getString(R.string.registration_card_data_label_card_number));
				view.setAppearance(WidgetInputField.AppearancePreset.NEUTRAL);
				
				// An empty field shows no icon; otherwise it shows the brand icon derived from the
				// digits typed so far.
				if (TextUtils.isEmpty(view.getInput())) {
					view.setIcon(WidgetInputField.IconPreset.NONE);
				} else {
					view.setIcon(cardPaymentRegistration.getCardBrandIcon());
				}
			}

			@Override
			public void onEndEditing(WidgetInputField view) {
				updateCard();
				// Leaving the field shows the outcome: error icon, INVALID look and message when
				// the number fails.
				validateCardNumber(true);
			}

			@Override
			public void afterTextChanged(WidgetInputField view) {
			}
		});


		// set expiry date input
		inputExpiryDate.setAppearance(WidgetInputField.AppearancePreset.INACTIVE);
        inputExpiryDate.setInputType(WidgetInputField.InputTypePreset.NUMBER);
		inputExpiryDate.setCaption(getContext().getResources().getString(R.string.registration_card_data_label_expiry_date));
		inputExpiryDate.setHint(getContext().getResources().getString(R.string.registration_card_data_hint_expiry_date));
		inputExpiryDate.setTextChangeListener(new ExpiryDateFormatWatcher());
		inputExpiryDate.setAllowedCharSet(EXPIRY_DATE_CHARSET);
		inputExpiryDate.setMaxLength(EXPIRY_DATE_MAX_LENGTH);
		// After mm/yy (5 characters) focus moves on to the CVV field.
		inputExpiryDate.setAutoNavigateNext(EXPIRY_DATE_MAX_LENGTH, inputCvv);

		inputExpiryDate.setListener(new WidgetInputField.Listener() {
			@Override
			public void onEditText(WidgetInputField view) {
				updateCard();
				validateExpiryDate(false);
			}

			@Override
			public void onBeginEditing(WidgetInputField view) {
				view.setCaption(getContext().getResources().getString(R.string.registration_card_data_label_expiry_date));
				view.setIcon(WidgetInputField.IconPreset.NONE);
				view.setAppearance(WidgetInputField.AppearancePreset.NEUTRAL);
			}

			@Override
			public void onEndEditing(WidgetInputField view) {
				updateCard();
				validateExpiryDate(true);
			}

			@Override
			public void afterTextChanged(WidgetInputField view) {
			}
		});


		// set cvv input
		inputCvv.setAppearance(WidgetInputField.AppearancePreset.INACTIVE);
        inputCvv.setInputType(WidgetInputField.InputTypePreset.NUMBER);
		inputCvv.setCaption(getContext().getResources().getString(R.string.registration_card_data_label_cvv));
		// Starts with the four-digit hint; the card number listener swaps it once a number is
		// typed.
		inputCvv.setHint(getContext().getResources().getString(R.string.registration_card_data_hint_cvv_4_digits));
		// Initial limit comes from the registration before any card data is entered; onEditText
		// re-applies it on each CVV edit.
		inputCvv.setMaxLength(cardPaymentRegistration.getCvvMaxLength());
		inputCvv.setAction(WidgetInputField.KeyboardActionPreset.ACTION_DONE);

		// Done only reports the form as filled in; it neither validates nor submits on its own.
		inputCvv.setActionListener((v, actionId, event) -> {
			if (actionId == WidgetInputField.KeyboardActionPreset.ACTION_DONE.value) {
				filledInFormSubject.onNext(true);
				return true; // consume
			}
			return false; // pass on to other listeners
		});

		inputCvv.setListener(new WidgetInputField.Listener() {
			@Override
			public void onEditText(WidgetInputField view) {
				// Re-read on each edit so a brand change that alters the CVV length takes effect.
				view.setMaxLength(cardPaymentRegistration.getCvvMaxLength());
				updateCard();
				validateCvv(false);
			}

			@Override
			public void onBeginEditing(WidgetInputField view) {
				view.setCaption(getContext().getResources().getString(R.string.registration_card_data_label_cvv));
				view.setIcon(WidgetInputField.IconPreset.NONE);
				view.setAppearance(WidgetInputField.AppearancePreset.NEUTRAL);
			}

			@Override
			public void onEndEditing(WidgetInputField view) {
				updateCard();
				validateCvv(true);
			}

			@Override
			public void afterTextChanged(WidgetInputField view) {
			}
		});
	}

	/**
	 * Validates the input of the "number" text field.
	 */
	private void validateCardNumber(boolean update) {
	    // Does nothing while the views are unbound, that is, before onFinishInflate or after
	    // onDetachedFromWindow.
	    if (!isUiBound()) {
	        return;
        }

		boolean isInputValid = true;
		String msg = null;

		// Empty input is neither valid nor invalid: setValid is skipped, styling resets by focus,
		// and validateForm runs with whatever validity the field last held.
		if (TextUtils.isEmpty(inputCardNumber.getInput())) {
			inputCardNumber.setIcon(WidgetInputField.IconPreset.NONE);
			inputCardNumber.setAppearance(inputCardNumber.hasFocus() ? WidgetInputField.AppearancePreset.NEUTRAL : WidgetInputField.AppearancePreset.INACTIVE);
			inputCardNumber.setInfo(null);
			validateForm();
			return;
		}

		// Set on every non-empty pass, quiet or not, so the brand icon updates while typing.
		inputCardNumber.setIcon(cardPaymentRegistration.getCardBrandIcon());
		if (!cardPaymentRegistration.validateNumber()) {
			isInputValid = false;
			msg = getContext().getResources().getString(R.string.registration_card_data_error_invalid_card_number);
		}
		// Validity is stored on every call; only update == true changes the error styling.
		inputCardNumber.setValid(isInputValid);

		// Example: an invalid number keeps the neutral look while typing; leaving the field calls
		// this with true and shows the invalid-number message.
		if (update) {
			if (isInputValid) {
				inputCardNumber.setIcon(cardPaymentRegistration.getCardBrandIcon());
				inputCardNumber.setAppearance(inputCardNumber.hasFocus() ? WidgetInputField.AppearancePreset.NEUTRAL : WidgetInputField.AppearancePreset.INACTIVE);
				inputCardNumber.setInfo(null);
			} else {
				invalidateCardNumberField(msg);
			}
		}

		validateForm();
	}

	/**
	 * Validates the input of the "expiry" text field.
	 */
	private void validateExpiryDate(boolean update) {
        if (!isUiBound()) {
            return;
        }

		boolean isInputValid = true;
		String msg = null;

		if (TextUtils.isEmpty(inputExpiryDate.getInput())) {
			inputExpiryDate.setIcon(WidgetInputField.IconPreset.NONE);
			inputExpiryDate.setAppearance(inputExpiryDate.hasFocus() ? WidgetInputField.AppearancePreset.NEUTRAL : WidgetInputField.AppearancePreset.INACTIVE);
			inputExpiryDate.setInfo(null);
			validateForm();
			return;
		}

		// The registration judges the text last handed to updateCard, so each listener calls
		// updateCard before this.
		if (!cardPaymentRegistration.validateExpiryDate()) {
			isInputValid = false;
			msg = getContext().getResources().getString(R.string.registration_card_data_error_invalid_expiry_date);
		}
		inputExpiryDate.setValid(isInputValid);

		if (update) {
			if (isInputValid) {
				// A valid date shows no icon, whereas a valid card number keeps its brand icon.
				inputExpiryDate.setIcon(WidgetInputField.IconPreset.NONE);
				inputExpiryDate.setAppearance(inputExpiryDate.hasFocus() ? WidgetInputField.AppearancePreset.NEUTRAL : WidgetInputField.AppearancePreset.INACTIVE);
				inputExpiryDate.setInfo(null);
			} else {
				invalidateExpiryDateField(msg);
			}
		}

		validateForm();
	}

	/**
	 * Validates the input of the "cvv" text field.
	 */
	private void validateCvv(boolean update) {
        if (!isUiBound()) {
            return;
        }

		boolean isInputValid = true;
		String msg = null;

		if (TextUtils.isEmpty(inputCvv.getInput())) {
			inputCvv.setIcon(WidgetInputField.IconPreset.NONE);
			inputCvv.setAppearance(inputCvv.hasFocus() ? WidgetInputField.AppearancePreset.NEUTRAL : WidgetInputField.AppearancePreset.INACTIVE);
			inputCvv.setInfo(null);
			validateForm();
			return;
		}

		// Checked against the card currently held by the registration, which is why the card
		// number listener re-runs this check.
		if (!cardPaymentRegistration.validateCvv()) {
			isInputValid = false;
			msg = getContext().getResources().getString(R.string.registration_card_data_error_invalid_cvv);
		}
		inputCvv.setValid(isInputValid);
		if (update) {
			if (isInputValid) {
				inputCvv.setIcon(WidgetInputField.IconPreset.NONE);
				inputCvv.setAppearance(inputCvv.hasFocus() ? WidgetInputField.AppearancePreset.NEUTRAL : WidgetInputField.AppearancePreset.INACTIVE);
				inputCvv.setInfo(null);
			} else {
				invalidateCvcField(msg);
			}
		}

		validateForm();
	}

	/**
	 * Validate all inputs.
	 */
	public void validateForm() {
        // True only when all three fields last reported valid through setValid; being public, it
        // also lets outside code force a fresh emission.
        boolean isValid = inputCardNumber.isValid()
                && inputExpiryDate.isValid()
                && inputCvv.isValid();

        // Subscribers that attach later miss this value until the next edit or call here.
        validationSubject.onNext(isValid);
	}

	/**
	 * Get the validity of all inputs.
	 */
	public Observable<Boolean> isValid() {
		return validationSubject;
	}

	/**
	 * Emits when the form was submitted via the keyboard "done" action.
	 */
	public Observable<Boolean> formSubmitted() {
		return filledInFormSubject;
	}

	/**
	 * Sets the "number" field to invalid and adds an error message
	 */
	public void invalidateCardNumberField(String msg) {
		// Also used by validateCardNumber when a finished edit fails; the message goes into the
		// field's info line.
		inputCardNumber.setIcon(WidgetInputField.IconPreset.ERROR);
		inputCardNumber.setAppearance(WidgetInputField.AppearancePreset.INVALID);
		inputCardNumber.setInfo(msg);
	}

	/**
	 * Sets the "expiry" field to invalid and adds an error message
	 */
	public void invalidateExpiryDateField(String msg) {
		inputExpiryDate.setIcon(WidgetInputField.IconPreset.ERROR);
		inputExpiryDate.setAppearance(WidgetInputField.AppearancePreset.INVALID);
		inputExpiryDate.setInfo(msg);
	}

	/**
	 * Sets the "cvv" field to invalid and adds an error message
	 */
	public void invalidateCvcField(String msg) {
		inputCvv.setIcon(WidgetInputField.IconPreset.ERROR);
		inputCvv.setAppearance(WidgetInputField.AppearancePreset.INVALID);
		inputCvv.setInfo(msg);
	}

	/**
	 * Passes the current inputs to the card registration.
	 */
	private void updateCard() {
	    if (!isUiBound()) {
	        return;
        }
		// All three inputs are sent whichever field changed, so the registration always sees the
		// current set together.
		cardPaymentRegistration.updateCard(inputCardNumber.getInput(), inputExpiryDate.getInput(), inputCvv.getInput());
	}

	/**
	 * Presents the card number in four digits separated by a space, for example:
	 * 1234 5678 9012 3456
	 */
	private static class FourDigitCardFormatWatcher implements TextWatcher {

		private static final char DIVIDER = ' ';
		/**
		 * At most 16 digits are kept; further digits are dropped when the text is rebuilt.
		 */
		private static final int TOTAL_DIGITS = 16;
		/**
		 * In a correct string every fifth character, at indexes 4, 9 and 14, must be the divider.
		 */
		private static final int DIVIDER_MODULO = 5;
		/**
		 * Used as a modulo over digit indexes in buildCorrectString, so a space follows digit
		 * indexes 3, 7 and 11.
		 */
		private static final int DIVIDER_POSITION = DIVIDER_MODULO - 1; // because of 0-indexing

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Rewriting only non-canonical text ends the recursion: replace fires afterTextChanged
			// again, and the rebuilt text then passes the check.
			if (!isInputCorrect(s)) {
				s.replace(0, s.length(), buildCorrectString(getDigitArray(s)));
			}
		}

		private boolean isInputCorrect(Editable s) {
			// Example: "1234 5" passes; "12345" fails at index 4, which must be a space, and is
			// rebuilt to "1234 5".
			boolean isCorrect = s.length() <= CARD_NUMBER_MAX_LENGTH;
			for (int i = 0; i < s.length(); i++) {
				isCorrect &= i > 0 && (i + 1) % DIVIDER_MODULO == 0
						? DIVIDER == s.charAt(i)
						: Character.isDigit(s.charAt(i));
			}
			return isCorrect;
		}

		private String buildCorrectString(char[] digits) {
			StringBuilder formatted = new StringBuilder();

			for (int i = 0; i < digits.length; i++) {
				// Unfilled slots keep char value 0 and are skipped, so fewer than 16 digits give a
				// shorter string.
				if (digits[i] != 0) {
					formatted.append(digits[i]);
					// No space follows the 16th digit, so 16 digits give 19 characters; exactly
					// four digits give "1234 " with a trailing space.
					if ((i > 0) && (i < (digits.length - 1)) && (((i + 1) % DIVIDER_POSITION) == 0)) {
						formatted.append(DIVIDER);
					}
				}
			}

			return formatted.toString();
		}

		private char[] getDigitArray(final Editable s) {
			char[] digits = new char[TOTAL_DIGITS];
			int index = 0;
			// Copies digits in order, ignoring spaces and any other character, and stops after 16.
			for (int i = 0; i < s.length() && index < TOTAL_DIGITS; i++) {
				char current = s.charAt(i);
				if (Character.isDigit(current)) {
					digits[index] = current;
					index++;
				}
			}
			return digits;
		}
	}

	/**
	 * Presents the expiry date in the format  mm/yy.
	 */
	private static class ExpiryDateFormatWatcher implements TextWatcher {
		private static final String DIVIDER = "/";
		private static final int DIVIDER_POSITION = 2;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String string = s.toString();

			// Texts of one or two characters are left as typed, so "1" or "12" stay unchanged.
			if (s.length() > 2) {
				if (!string.contains(DIVIDER)) {
					// Example: "123" becomes "12/3"; the insert fires this watcher again, which
					// finds the slash at index 2 and stops.
					s.insert(DIVIDER_POSITION, DIVIDER);
				} else {
					// A misplaced slash, as in "1/23", is removed to give "123", and the
					// re-entered call inserts it at index 2, giving "12/3"; each pass removes only
					// the last slash.
					int position = string.lastIndexOf(DIVIDER);
					if (position != DIVIDER_POSITION) {
						s.delete(position, position + 1);
					}
				}
			}
		}
	}
}
