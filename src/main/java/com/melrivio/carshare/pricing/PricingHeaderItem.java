/*
 * A section header row: isHeader is true, the label is its title, and both price getters return
 * null.
 */
package com.melrivio.carshare.pricing;

public class PricingHeaderItem implements PricingItem{
  public String title;

  @Override
  public boolean isHeader() { return true; }

  @Override
  public String getLabel() {
    return title;
  }

  @Override
  public String getPrice() {
    return null;
  }

  @Override
  public String getStrikePrice() { return null; }
}
