/*
 * Exposes checked, enabled, visible and selected flags as booleans.
 */
package app.core;

public interface ToggleState {
  boolean isChecked();

  boolean isEnabled();

  boolean isVisible();

  boolean isSelected();
}
