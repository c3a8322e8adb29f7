/*
 * Shows pricing lines in a list. onCreate copies the pricing ids, currency and distance system
 * from the arguments. onCreateView inflates the layout, finds the list view, creates an empty
 * items list and asks Api_Mgr for the pricing identified by defaultPricingId, passing a
 * PricingCallback that holds this fragment. buildPriceItems turns one category's unit prices into
 * a header followed by line items and appends them to items. A line can carry a strike price taken
 * from a matching default list.
 */
package com.melrivio.carshare.pricing;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.blueduck.app.R;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgUnitPrice;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.PricingCallback;
import app.core.UnitPriceComparators;

public class PricingDetailsFragment extends Fragment {
  /**
   * These four fields stay null if the fragment was created without arguments.
   */
  public String pricingId;
  public String defaultPricingId;
  public String currency;
  public String distanceSystem;

  public static final int NO_VALUE;

  /**
   * items is created in onCreateView, so buildPriceItems must only run after that, or the add
   * calls hit null.
   */
  public ArrayList<PricingItem> items;
  public ListView pricesListView;

  static {
    NO_VALUE = 0;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      pricingId = getArguments().getString("pricing_id");
      defaultPricingId = getArguments().getString("default_pricing_id");
      currency = getArguments().getString("pricing_currency");
      distanceSystem = getArguments().getString("distance_system");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_prices, container, false);
    pricesListView = (ListView) v.findViewById(R.id.pricingListView);
    items = new ArrayList<PricingItem>();
    // The request uses defaultPricingId, not pricingId. items is created before the call so it
    // exists whenever the callback runs.
    MelrivioSdkManager.Api_Mgr.getPricingById(defaultPricingId, new PricingCallback(this));
    return v;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  /**
   * Adds at most one header and one line per priced unit in sourceSpeedPriceList. Lines are
   * formatted with formatter, and a strike price is looked up in the default list when one is
   * given.
   */
  public final void buildPriceItems(String header, PricingItem.PricingCategory category, NumberFormat formatter, List<VlgUnitPrice> sourceSpeedPriceList, List<VlgUnitPrice> sourceDefaultSpeedPriceList) {
    PricingHeaderItem headerItem = null;
    if (sourceSpeedPriceList != null && sourceSpeedPriceList.size() > 0) {
      // The sort works in place, so the caller's list is reordered by unit.
      Collections.sort(sourceSpeedPriceList, UnitPriceComparators.BY_UNIT);
      // The header is created here but added only just before the first line with a known unit. A
      // category whose prices are all null or of other units therefore adds nothing, not even a
      // header.
      headerItem = new PricingHeaderItem();
      headerItem.title = header;
      for (VlgUnitPrice price : sourceSpeedPriceList) {
        // Entries without a price are skipped and produce no line.
        if (price.getPrice() == null) {
          continue;
        } else {
          String label = null;
          // Only these four units get a label; any other unit leaves label null and is skipped
          // below.
          switch (price.getUnit()) {
            case FIRST_HOUR:
              label = getString(R.string.Pricing_details_period_firstHour);
              break;
            case MINUTE:
              label = getString(R.string.Pricing_details_period_perMinute);
              break;
            case HOUR:
              label = getString(R.string.Pricing_details_period_perHour);
              break;
            case DAY:
              label = getString(R.string.Pricing_details_period_perDay);
              break;
          }
          if (label != null) {
            if (headerItem != null) {
              items.add(headerItem);
              headerItem = null;
            }
            PricingLineItem lineItem = new PricingLineItem();
            String priceString = formatter.format(price.getPrice());
            String strikePriceString = null;
            if (sourceDefaultSpeedPriceList != null) {
              // The first default price of the same unit that is higher becomes the strike price
              for (VlgUnitPrice unit_price : sourceDefaultSpeedPriceList) {
                // Only the first default entry of the same unit with a higher price is used. For
                // example, an HOUR price of 3.0 with a default HOUR price of 4.5 gives a strike
                // price of 4.5, while a default of 3.0 or less gives none.
                if (price.getUnit().equals(unit_price.getUnit()) && price.getPrice() < unit_price.getPrice()) {
                  strikePriceString = formatter.format(unit_price.getPrice());
                  break;
                }
              }
            }
            lineItem.setDetails(label, priceString, strikePriceString, category);
            items.add(lineItem);
          }
        }
      }
    }
  }

}
