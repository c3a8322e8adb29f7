/*
 * Links the widget's seven view fields to the children with matching ids under a source view, and
 * releases them again. The constructor fills the fields through Utils.findRequiredViewAsType, and
 * unbind sets them back to null. unbind works only once: it clears target first, so a second call
 * throws IllegalStateException.
 */
package app.ux.widgets;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.R;
import app.ux.utils.ViewTransitionContainer;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WidgetInputField_ViewBinding implements Unbinder {

    private WidgetInputField target;

    /**
     * Uses the widget itself as the view root, so its own children are searched.
     */
    public WidgetInputField_ViewBinding(WidgetInputField target) {
        this(target, target);
    }

    public WidgetInputField_ViewBinding(WidgetInputField target, View source) {
        this.target = target;

        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.iconContainer = Utils.findRequiredViewAsType(source, R.id.icon_container, "field 'iconContainer'", ViewTransitionContainer.class);
        target.captionLabel = Utils.findRequiredViewAsType(source, R.id.caption, "field 'captionLabel'", TextView.class);
        target.infoLabel = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoLabel'", TextView.class);
        target.optionalLabel = Utils.findRequiredViewAsType(source, R.id.optional, "field 'optionalLabel'", TextView.class);
        target.backgroundFieldContainer = Utils.findRequiredViewAsType(source, R.id.background_field_container, "field 'backgroundFieldContainer'", ViewTransitionContainer.class);
        target.shadowFieldContainer = Utils.findRequiredViewAsType(source, R.id.shadow_field_container, "field 'shadowFieldContainer'", ViewTransitionContainer.class);
    }

    @Override
    public void unbind() {
        WidgetInputField target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.editText = null;
        target.iconContainer = null;
        target.captionLabel = null;
        target.infoLabel = null;
        target.optionalLabel = null;
        target.backgroundFieldContainer = null;
        target.shadowFieldContainer = null;
    }
}
