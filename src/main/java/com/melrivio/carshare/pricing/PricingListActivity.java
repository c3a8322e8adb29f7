/*
 * Hosts PricingDetailsFragment on a screen with a VAT note and a close button. onCreate reads the
 * pricing ids and currency from the intent extras, adds the configured distance system, stores
 * them under the fragment's argument keys and puts the fragment in the placeholder. The close
 * button finishes the activity.
 */
package com.melrivio.carshare.pricing;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blueduck.app.R;
import com.melrivio.carshare.config.BuildConfigurationUtils;

import app.core.BaseActivity;

public class PricingListActivity extends BaseActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pricing_list);
    ButterKnife.bind(PricingListActivity.this, getWindow().getDecorView());

    String distanceSystem = BuildConfigurationUtils.getConfiguration().getUi().getDistanceSystem();

    Bundle b = getIntent().getExtras();
    // Intent extras must be present. The extra keys here differ from the fragment argument keys
    // they are copied into below.
    String pid = b.getString("pricingId");
    String pid_default = b.getString("defaultPricingId");
    String currency = b.getString("currencyCode");
    Bundle args = new Bundle();
    args.putString("pricing_id", pid);
    args.putString("default_pricing_id", pid_default);
    args.putString("pricing_currency", currency);
    args.putString("distance_system", distanceSystem);

    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    PricingDetailsFragment fragment = new PricingDetailsFragment();
    fragment.setArguments(args);
    // replace swaps out any fragment already in the placeholder, such as one restored after
    // recreation.
    ft.replace(R.id.pricingFragmentPlaceHolder, fragment);
    ft.commit();

    TextView vatTextView = (TextView) findViewById(R.id.textViewVat);
    String vatText = getIntent().getExtras().getString("vatText");
    // Without a vatText extra the view keeps its layout text.
    if (vatText != null) {
      vatTextView.setText(vatText);
    }
  }

  @OnClick(R.id.closeBtnPricingList)
  public void onCloseClick() {
    finish();
  }

}
