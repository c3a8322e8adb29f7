/*
 * Hosts the scheduled-trip screen: it inflates the activity layout, binds the exit button through
 * ButterKnife and, on a fresh start, adds one SATFragment into the content container. The exit
 * button and the system back key both end the activity through onExitClick.
 */
package com.melrivio.carshare.sat;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blueduck.app.R;

import app.core.BaseActivity;

public class SATActivity extends BaseActivity {

  @OnClick(R.id.scheduled_trip_exit_btn)
  public void onExitClick() {
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_scheduled_trip);
    ButterKnife.bind(this, getWindow().getDecorView());

    // The fragment is added only on first creation, because after a recreation the fragment
    // manager restores the existing fragment and adding again would stack a second copy.
    if (savedInstanceState == null) {
      SATFragment fragment = new SATFragment();
      FragmentManager manager = getSupportFragmentManager();
      FragmentTransaction transaction = manager.beginTransaction();

      transaction.add(R.id.scheduled_trip_content, fragment);
      transaction.commit();
    }
  }

  @Override
  public void onBackPressed() {
    onExitClick();
  }
}
