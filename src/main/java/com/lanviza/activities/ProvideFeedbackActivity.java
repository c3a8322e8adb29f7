/*
 * Reads its bundle from BundleStore by the id in the intent and fills the form from it. On send it
 * turns the form and selected bundle values into a string map, which FeedbackSender stores under
 * the app's files folder. The bundle's VERIFIER and UPLOADER entries, when of the right types,
 * gate and deliver the feedback. The static isActive flag and StateHolder are the state that other
 * classes share with this screen.
 */
package com.lanviza.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.blueduck.app.R;
import com.lanviza.FeedbackVerifier;
import com.lanviza.feedback.FeedbackSender;
import com.lanviza.net.upload.Uploader;
import com.lanviza.util.constants.FeedbackKeys;
import com.lanviza.util.helpers.BundleStore;

import java.util.HashMap;
import java.util.Map;

/**
 * The feedback screen FeedbackManager opens with the id of a collected bundle (session data and
 * screenshot). Send stores the feedback on disk and, when the bundle's uploader has an endpoint,
 * sends what is stored; cancel drops the bundle.
 */
public class ProvideFeedbackActivity extends Activity {

	/**
	 * What the feedback flow asks of the screen it returns to.
	 */
	public enum RequestState {
		DONT_CARE,
		REQUESTING_SCREENSHOT,
		REQUESTING_VIDEO
	}

	/**
	 * A RequestState shared between FeedbackManager instances and the screen.
	 */
	public static class StateHolder {
		/**
		 * volatile, so a state set on one thread is seen by reads on other threads without
		 * locking.
		 */
		private volatile RequestState state;

		public StateHolder(RequestState state) {
			this.state = state;
		}

		public RequestState get() {
			return state;
		}

		public void set(RequestState state) {
			this.state = state;
		}
	}

	/**
	 * True while this screen exists, so a shake does not prompt over it.
	 */
	public static volatile boolean isActive = false;

	/**
	 * Bundle values sent along with the text, when present.
	 */
	private static final String[] SENT_KEYS = {
			FeedbackKeys.SESSION_ID, FeedbackKeys.APP_TOKEN, FeedbackKeys.USER_ID, FeedbackKeys.ELAPSED_TIME,
			FeedbackKeys.TIMESTAMP, FeedbackKeys.SCREEN_NAME, FeedbackKeys.DEVICE_DATA, FeedbackKeys.ATTRIBUTES,
			FeedbackKeys.SDK_VERSION, FeedbackKeys.APP_VERSION, FeedbackKeys.IDENTITY, FeedbackKeys.BUILD_ID,
			FeedbackKeys.LOCALE, FeedbackKeys.APP_NAME, FeedbackKeys.SESSION_TOKEN
	};

	/**
	 * Stays null when the intent has no BUNDLE_ID extra; the same value keys both the lookup and
	 * the removal in BundleStore.
	 */
	private Integer bundleId;
	/**
	 * The collected values keyed by FeedbackKeys; this screen only reads them and drops the whole
	 * bundle through BundleStore.
	 */
	private HashMap<String, Object> bundle;
	private EditText emailView;
	private EditText textView;
	private CheckBox includeScreenshot;
	private ImageView screenshotView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the bundle check, so even an instance that finishes at once counts as active
		// until onDestroy clears the flag.
		isActive = true;

		if (getIntent() != null && getIntent().hasExtra(FeedbackKeys.BUNDLE_ID)) {
			// -1 is only the fallback of getIntExtra; hasExtra above ensures the stored value is
			// read.
			bundleId = getIntent().getIntExtra(FeedbackKeys.BUNDLE_ID, -1);
		}
		bundle = BundleStore.getInstance().get(bundleId);
		// Without a bundle there is nothing to show or send, so the screen closes before inflating
		// its layout.
		if (bundle == null) {
			finish();
			return;
		}

		setContentView(R.layout.lanviza_activity_provide_feedback);
		emailView = findViewById(R.id.lanviza_feedback_email);
		textView = findViewById(R.id.lanviza_feedback_text);
		includeScreenshot = findViewById(R.id.lanviza_feedback_include_screenshot);
		screenshotView = findViewById(R.id.lanviza_feedback_screenshot);

		// Prefills the email field; send uses what is in the field, not this bundle value.
		Object email = bundle.get(FeedbackKeys.EMAIL);
		if (email != null) {
			emailView.setText(String.valueOf(email));
		}

		// A screenshot counts only when stored as a byte array; otherwise the checkbox is
		// unchecked and hidden, so send never attaches one.
		byte[] screenshot = getScreenshot();
		if (screenshot != null) {
			// decodeByteArray returns null for bytes it cannot decode, which leaves the preview
			// empty.
			Bitmap bitmap = BitmapFactory.decodeByteArray(screenshot, 0, screenshot.length);
			screenshotView.setImageBitmap(bitmap);
		} else {
			includeScreenshot.setChecked(false);
			includeScreenshot.setVisibility(View.GONE);
			screenshotView.setVisibility(View.GONE);
		}
		// Toggling only shows or hides the preview; send reads isChecked again when it runs.
		includeScreenshot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				screenshotView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
			}
		});

		Button send = findViewById(R.id.lanviza_feedback_send);
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
		Button cancel = findViewById(R.id.lanviza_feedback_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel drops the bundle so it does not stay in BundleStore after the screen
				// closes.
				BundleStore.getInstance().remove(bundleId);
				finish();
			}
		});
	}

	private byte[] getScreenshot() {
		Object screenshot = bundle.get(FeedbackKeys.SCREENSHOT);
		// Any other type stored under SCREENSHOT counts as no screenshot.
		return screenshot instanceof byte[] ? (byte[]) screenshot : null;
	}

	private void send() {
		// The text is trimmed first, so whitespace-only text counts as empty and gets the error.
		String text = textView.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			textView.setError(getString(R.string.lanviza_feedback_empty));
			return;
		}
		// Without a FeedbackVerifier in the bundle, every non-empty text is accepted; a non-null
		// refusal is shown on the text field and nothing is stored.
		Object verifier = bundle.get(FeedbackKeys.VERIFIER);
		if (verifier instanceof FeedbackVerifier) {
			String refusal = ((FeedbackVerifier) verifier).verifyFeedback(text);
			if (refusal != null) {
				textView.setError(refusal);
				return;
			}
		}

		Map<String, String> data = new HashMap<String, String>();
		// Missing keys are skipped and present values are turned to text with String.valueOf, e.g.
		// a Long elapsed time becomes its decimal digits.
		for (String key : SENT_KEYS) {
			Object value = bundle.get(key);
			if (value != null) {
				data.put(key, String.valueOf(value));
			}
		}
		// Added after the loop under the fixed key text, carrying the trimmed feedback.
		data.put("text", text);
		String email = emailView.getText().toString().trim();
		// A blank email field leaves EMAIL out. EMAIL is not among SENT_KEYS, so the bundle's
		// email is sent only while it is still in the field.
		if (!email.isEmpty()) {
			data.put(FeedbackKeys.EMAIL, email);
		}

		String folder = getFilesDir().getAbsolutePath();
		// Saved before any upload, so the feedback stays on disk when no upload follows.
		FeedbackSender.saveFeedback(data, includeScreenshot.isChecked() ? getScreenshot() : null, folder);

		Object uploader = bundle.get(FeedbackKeys.UPLOADER);
		// Without an uploader or a server URL nothing is sent now; AppSession.sendStored sends
		// stored feedback at a later start that has an endpoint.
		if (uploader instanceof Uploader && ((Uploader) uploader).getServerUrl() != null) {
			FeedbackSender.sendStoredFeedback(folder, (Uploader) uploader);
		}

		// The bundle is removed only after the save call; the refusals above keep it for another
		// try.
		BundleStore.getInstance().remove(bundleId);
		Toast.makeText(this, R.string.lanviza_feedback_thanks, Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	protected void onDestroy() {
		// Clears the flag set in onCreate, so shakes may prompt again.
		isActive = false;
		super.onDestroy();
	}
}
