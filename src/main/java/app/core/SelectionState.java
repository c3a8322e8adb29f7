/*
 * Reports four boolean flags: checked, enabled, visible and selected.
 */
package app.core;

public interface SelectionState {
    boolean isChecked();
    boolean isEnabled();
    boolean isVisible();
    boolean isSelected();
}
