/*
 * Binds InfoPrompt's seven view fields by looking up their ids in a source view, and clears them
 * again on unbind. Each lookup through Utils.findRequiredViewAsType fails with an exception naming
 * the field when the id is missing or the view has another type, so the alert_info layout must
 * contain all seven views.
 */
package app.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.R;
import app.panelview.PanelWidgetButton;
import app.util.ui.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InfoPrompt_ViewBinding implements Unbinder{ //Butterknifenized version
	private InfoPrompt target;

	public InfoPrompt_ViewBinding(InfoPrompt target){
		// Uses the window's decor view as the search root, so the views are only found after
		// setContentView has run.
		this(target, target.getWindow().getDecorView());
	}

	public InfoPrompt_ViewBinding(InfoPrompt target, View source){
		this.target = target;
		target.imageWrapper = Utils.findRequiredViewAsType(source, R.id.alert_info_image_wrapper,   "field 'imageWrapper'",          FrameLayout.class);
		target.imageView = Utils.findRequiredViewAsType(source,    R.id.alert_info_image,           "field 'imageView'",              ImageView.class);
		target.infoTitle = Utils.findRequiredViewAsType(source,    R.id.alert_info_title,           "field 'infoTitle'",              CustomTextView.class);
		target.infoMessage = Utils.findRequiredViewAsType(source,  R.id.alert_info_message,         "field 'infoMessage'",            CustomTextView.class);
		target.primaryActionButton = Utils.findRequiredViewAsType(source,  R.id.alert_info_button_primary_action,   "field 'primaryActionButton'",   PanelWidgetButton.class);
		target.secondaryActionButton = Utils.findRequiredViewAsType(source,R.id.alert_info_button_secondary_action, "field 'secondaryActionButton'", PanelWidgetButton.class);
		target.questionnaireView = Utils.findRequiredViewAsType(source, R.id.alert_questionnaire,   "field 'questionnaireView'",   LinearLayout.class);
	}

	@Override
	public void unbind(){
		InfoPrompt target = this.target;
		// A second unbind throws instead of passing silently; target is cleared first so the
		// binding no longer references the dialog.
		if(target == null){ throw new IllegalStateException("Bindings already cleared."); }
		this.target = null;

		target.imageWrapper = null;
		target.imageView = null;
		target.infoTitle = null;
		target.infoMessage = null;
		target.primaryActionButton = null;
		target.secondaryActionButton = null;
		target.questionnaireView = null;
	}
}
