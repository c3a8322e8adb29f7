/*
 * Shows a modal dialog built from a Builder: the builder collects title, message, optional banner,
 * up to two labelled action buttons, dismiss and cancel behaviour and an optional questionnaire,
 * and create() passes it to the private constructor, which resolves the banner drawable and sizes
 * the window. When the dialog is created, onCreate inflates the alert_info layout, binds the views
 * with ButterKnife, and then initDialog shows only the parts that were configured. Each rendered
 * question reports answer changes back, and the dialog then switches the primary button between
 * active and inactive looks depending on whether all answers are valid.
 */
package app.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.R;
import app.cardview.CardWidgetQuestionnaireItem;
import app.model.Questionnaire;
import app.panelview.PanelWidgetButton;
import app.util.StringUtils;
import app.util.ui.CustomTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class InfoPrompt extends Dialog{
	/**
	 * Resource id 0 is treated as "no resource": builder setters turn it into a null string and
	 * the constructor into a null banner, which keeps the matching view hidden.
	 */
	private static final int NULL_RESOURCE_ID = 0;
	@BindView(R.id.alert_info_image)
	protected ImageView imageView;
	@BindView(R.id.alert_info_image_wrapper)
	protected FrameLayout imageWrapper;
	@BindView(R.id.alert_info_title)
	protected CustomTextView infoTitle;
	@BindView(R.id.alert_info_message)
	protected CustomTextView infoMessage;
	@BindView(R.id.alert_info_button_primary_action)
	protected PanelWidgetButton primaryActionButton;
	@BindView(R.id.alert_info_button_secondary_action)
	protected PanelWidgetButton secondaryActionButton;
	@BindView(R.id.alert_questionnaire)
	protected LinearLayout questionnaireView;

	private Context context;
	private String title;
	private String message;
	private Drawable banner;
	private String primaryActionLabel;
	private Listener primaryActionListener;
	private PanelWidgetButton.DisplayMode primaryActionDisplayMode;
	private String secondaryActionLabel;
	private Listener secondaryActionListener;
	private PanelWidgetButton.DisplayMode secondaryActionDisplayMode;
	private Questionnaire dialogQuestions;

	/**
	 * Builder values are copied here once, so later builder calls do not change a dialog that was
	 * already created.
	 */
	private InfoPrompt(Builder builder){
		super(builder.activity);
		context = builder.context;
		message = builder.message;
		title = builder.title;
		banner = builder.banner == NULL_RESOURCE_ID ? null : getContext().getResources().getDrawable(builder.banner);
		primaryActionLabel = builder.primaryActionLabel;
		secondaryActionLabel = builder.secondaryActionLabel;
		// A listener is kept only if its label passes the StringUtils.isNullOrEmpty check;
		// otherwise the field stays null and the null check in initDialog makes clicks on that
		// button do nothing.
		primaryActionListener = StringUtils.isNullOrEmpty(builder.primaryActionLabel) ? null : builder.primaryActionListener;
		secondaryActionListener = StringUtils.isNullOrEmpty(builder.secondaryActionLabel) ? null : builder.secondaryActionListener;
		primaryActionDisplayMode = builder.primaryActionDisplayMode;
		secondaryActionDisplayMode = builder.secondaryActionDisplayMode;
		dialogQuestions = builder.dialogQuestions;
		setOnDismissListener( builder.onDismissListener );
		setCancelable(builder.cancelable);

		// Make dialog full width.
		Window window = getWindow();
		if (window != null) {
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width  = WindowManager.LayoutParams.MATCH_PARENT;
			window.setAttributes(lp);
			// With a transparent window background, only the inflated layout's own drawing is
			// visible.
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Order matters: the content view must exist before ButterKnife.bind looks up the ids, and
		// the bound fields must exist before initDialog uses them.
		setContentView(R.layout.alert_info);
		ButterKnife.bind(this);
		initDialog();
	}

	private void initDialog(){
		// Optional parts start hidden and are shown below only when their data is present, so a
		// dialog without banner or actions shows just title and message.
		imageWrapper.setVisibility(View.GONE);
		primaryActionButton.setVisibility(View.GONE);
		secondaryActionButton.setVisibility(View.GONE);

		infoTitle.setText(title);
		infoMessage.setText(message);
		// Default looks, replaced below by any display mode the builder supplied.
		primaryActionButton.setDisplayMode(PanelWidgetButton.DisplayMode.PRIMARY);
		secondaryActionButton.setDisplayMode(PanelWidgetButton.DisplayMode.TRANSPARENT);

		if(banner != null){
			imageWrapper.setVisibility(View.VISIBLE);
			imageView.setImageDrawable(banner);
		}

		// Visibility depends on the label alone, not on whether a listener was given.
		if(primaryActionLabel != null){
			primaryActionButton.setVisibility(View.VISIBLE);
			primaryActionButton.setText(primaryActionLabel);
			if(primaryActionDisplayMode != null){
				primaryActionButton.setDisplayMode(primaryActionDisplayMode);
			}
			primaryActionButton.setOnClickListener(v->{
				if(primaryActionListener != null){
					primaryActionListener.onClick(InfoPrompt.this);
				}
			});
		}

		if(secondaryActionLabel != null){
			secondaryActionButton.setVisibility(View.VISIBLE);
			secondaryActionButton.setText(secondaryActionLabel);
			if(secondaryActionDisplayMode != null){
				secondaryActionButton.setDisplayMode(secondaryActionDisplayMode);
			}
			secondaryActionButton.setOnClickListener(v->{
				if(secondaryActionListener != null){
					secondaryActionListener.onClick(InfoPrompt.this);
				}
			});
		}

		// The questionnaire is built only when at least one question exists; each question gets
		// its own view whose answer-change callback is onDialogQuestionnaireItemChangedAnswer.
		if(dialogQuestions != null && dialogQuestions.getQuestions().size() > 0){
			questionnaireView.setVisibility(View.VISIBLE);

			for(Questionnaire.Question question : dialogQuestions.getQuestions()){
				CardWidgetQuestionnaireItem questionView = CardWidgetQuestionnaireItem.createView(
						context,
						question,
						this::onDialogQuestionnaireItemChangedAnswer
				);
				questionnaireView.addView(questionView);
			}
		}
	}

	/**
	 * Runs after each answer change; it ignores the questionView argument, checks all answers
	 * together, and leaves a hidden primary button untouched.
	 */
	private void onDialogQuestionnaireItemChangedAnswer(CardWidgetQuestionnaireItem questionView){
		boolean validSubmission = dialogQuestions.isAllAnsweredValid();

		if(primaryActionButton.getVisibility() == View.VISIBLE){
			primaryActionButton.setDisplayMode(validSubmission ?
			                                   PanelWidgetButton.DisplayMode.PRIMARY :
			                                   PanelWidgetButton.DisplayMode.INACTIVE_PRIMARY);
		}
	}

	public interface Listener{
		void onClick(Dialog dialog);
	}

	/**
	 * Collects dialog options; each setter returns the builder for chaining, and every create()
	 * call builds a new dialog from the current values.
	 */
	public static class Builder{
		private Activity activity;
		private Context context;
		private String title;
		private String message;
		private int banner = NULL_RESOURCE_ID;
		private String primaryActionLabel;
		private Listener primaryActionListener;
		private String secondaryActionLabel;
		private Listener secondaryActionListener;
		private boolean cancelable = true;
		private DialogInterface.OnDismissListener onDismissListener = null;
		private PanelWidgetButton.DisplayMode primaryActionDisplayMode            = null;
		private PanelWidgetButton.DisplayMode secondaryActionDisplayMode          = null;
		private Questionnaire                 dialogQuestions = null;

		/**
		 * Both strings are resolved at once from the activity's resources, so the ids must be
		 * valid; the activity also serves as the context for all later lookups.
		 */
		public Builder(Activity activity, int titleResourceId, int messageResourceId){
			this.activity = activity;
			this.context = activity;
			title = activity.getResources().getString(titleResourceId);
			message = context.getResources().getString(messageResourceId);
		}

		public Builder(Activity activity, String title, String message){
			this.activity = activity;
			this.context = activity;
			this.title = title;
			this.message = message;
		}

		public Builder setMessage(int messageResource){
			this.message = messageResource == NULL_RESOURCE_ID ? null : context.getResources().getString(messageResource);
			return this;
		}

		public Builder setTitle(int titleResource){
			this.title = titleResource == NULL_RESOURCE_ID ? null : context.getResources().getString(titleResource);
			return this;
		}

		public Builder setBanner(int bannerResource){
			this.banner = bannerResource;
			return this;
		}

		/**
		 * Passing 0 as the label keeps the button hidden, whatever listener is given.
		 */
		public Builder setPrimaryAction(int labelResource, Listener listener){
			this.primaryActionLabel = labelResource == NULL_RESOURCE_ID ? null
					: context.getResources().getString(labelResource);
			this.primaryActionListener = listener;
			return this;
		}

		public Builder setSecondaryAction(int labelResource, Listener listener){
			this.secondaryActionLabel = labelResource == NULL_RESOURCE_ID ? null
					: context.getResources().getString(labelResource);
			this.secondaryActionListener = listener;
			return this;
		}

		public Builder setPrimaryActionDisplayMode(PanelWidgetButton.DisplayMode displayMode){
			this.primaryActionDisplayMode = displayMode;
			return this;
		}

		public Builder setSecondaryActionDisplayMode(PanelWidgetButton.DisplayMode displayMode){
			this.secondaryActionDisplayMode = displayMode;
			return this;
		}

		public Builder setOnDismiss(DialogInterface.OnDismissListener onDismiss){
			this.onDismissListener = onDismiss;
			return this;
		}

		/**
		 * Defaults to true; the value is handed to Dialog.setCancelable in the constructor.
		 */
		public Builder setCancelable(boolean cancelable){
			this.cancelable = cancelable;
			return this;
		}

		public Builder setDialogQuestions(Questionnaire dialogQuestions){
			this.dialogQuestions = dialogQuestions;
			return this;
		}

		public InfoPrompt create(){
			return new InfoPrompt(this);
		}
	}
}
