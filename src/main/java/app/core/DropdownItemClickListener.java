/*
 * Completes a selection in a MaterialAutoCompleteTextView dropdown. It resolves the chosen item
 * and hands it to the text view, then passes the click on to any listener the user set, then
 * dismisses the popup.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

/**
 * Forwards item clicks of the dropdown, falling back to the popup's current selection
 * when no view or position is given.
 */
public class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    public DropdownItemClickListener(MaterialAutoCompleteTextView autoCompleteTextView) {
        this.dropdown = autoCompleteTextView;
    }

    public final MaterialAutoCompleteTextView dropdown;

    @Override
    public  void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A negative position means no row was given. The item then comes from the popup's current
        // selection when d() is true, or is null.
        Object selectedItem = position < 0
                ? (dropdown.d.d() ? dropdown.d.c.getSelectedItem() : null)
                : dropdown.getAdapter().getItem(position);
        MaterialAutoCompleteTextView.a(dropdown, selectedItem);
        AdapterView.OnItemClickListener userOnItemClickListener = dropdown.getOnItemClickListener();
        if (userOnItemClickListener != null) {
            View dropdownView = view;
            int dropdownPosition = position;
            long dropdownId = id;
            // If either the view or the position is missing, view, position and id are all
            // replaced together from the popup. When d() is false they become null, -1 and
            // Long.MIN_VALUE, so the listener never gets values from two sources.
            if (dropdownView == null || dropdownPosition < 0) {
                dropdownView = dropdown.d.d() ? dropdown.d.c.getSelectedView() : null;
                dropdownPosition = dropdown.d.d() ? dropdown.d.c.getSelectedItemPosition() : -1;
                dropdownId = dropdown.d.d() ? dropdown.d.c.getSelectedItemId() : Long.MIN_VALUE;
            }

            // The parent handed on is the popup's list c, not the parent this method received.
            userOnItemClickListener.onItemClick(
                    dropdown.d.c,
                    dropdownView,
                    dropdownPosition,
                    dropdownId);
        }
        // Dismissing only after forwarding lets the user listener still read the popup's
        // selection.
        dropdown.d.dismiss();
    }
}
