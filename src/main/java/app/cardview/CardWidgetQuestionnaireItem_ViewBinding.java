/*
 * Looks up the question caption and the answer switch in the item's view tree, assigns them to its
 * fields, and clears them on unbind.
 */
package app.cardview;

import android.view.View;
import android.widget.TextView;

import app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysarel.customcomponents.switchbutton.FleetSwitchButton;

public class CardWidgetQuestionnaireItem_ViewBinding implements Unbinder {
  private CardWidgetQuestionnaireItem target;

  public CardWidgetQuestionnaireItem_ViewBinding(CardWidgetQuestionnaireItem target) {
    this(target, target);
  }

  public CardWidgetQuestionnaireItem_ViewBinding(CardWidgetQuestionnaireItem target, View source) {
    this.target = target;

    target.captionQuestion = Utils.findRequiredViewAsType(source, R.id.caption_question, "field 'captionQuestion'", TextView.class);
    // This lookup throws unless the view with this id has the switch's type, so changing the
    // widget in the layout must be matched here and in the field declaration.
    target.inputAnswer = Utils.findRequiredViewAsType(source, R.id.input_answer, "field 'inputAnswer'", FleetSwitchButton.class);
  }

  @Override
  public void unbind() {
    CardWidgetQuestionnaireItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.captionQuestion = null;
    target.inputAnswer = null;
  }
}
