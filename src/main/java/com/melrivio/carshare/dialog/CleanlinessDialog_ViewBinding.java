/*
 * Finds the three radio buttons in the cleanliness layout by id and assigns them to the dialog's
 * fields. Binding fails, naming the field, if an id is missing or its view is not an
 * AppCompatRadioButton. No click handlers are attached, so the selection is read later from each
 * button's checked state.
 */
package com.melrivio.carshare.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;

@SuppressWarnings("unchecked")
public class CleanlinessDialog_ViewBinding implements Unbinder {

  public CleanlinessDialog_ViewBinding(final CleanlinessDialog target, View source) {

    target.radioHappy = Utils.castView(Utils.findRequiredView(source, R.id.radio_happy, "field 'radioHappy'"), R.id.radio_happy, "field 'radioHappy'", AppCompatRadioButton.class);
    target.radioNeutral = Utils.castView(Utils.findRequiredView(source, R.id.radio_neutral, "field 'radioNeutral'"), R.id.radio_neutral, "field 'radioNeutral'", AppCompatRadioButton.class);

    target.radioSad = Utils.castView(Utils.findRequiredView(source, R.id.radio_sad, "field 'radioSad'"), R.id.radio_sad, "field 'radioSad'", AppCompatRadioButton.class);
  }

  @Override
  public void unbind() {
  }
}
