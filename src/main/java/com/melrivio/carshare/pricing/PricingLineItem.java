/*
 * A priced row that is not a header. setDetails fills its label, formatted price and optional
 * strike price.
 */
package com.melrivio.carshare.pricing;

public class PricingLineItem implements PricingItem {
  public String label;
  public String price;
  /**
   * strikePrice stays null when no higher default price applies to this unit.
   */
  public String strikePrice;

  @Override
  public boolean isHeader() { return false; }

  @Override
  public String getLabel() {
    return label;
  }

  @Override
  public String getPrice() {
    return price;
  }

  @Override
  public String getStrikePrice() { return strikePrice; }

  /**
   * Overwrites all three shown values together; the values are already formatted strings.
   */
  public void setDetails(String label, String price, String strikePrice, PricingItem.PricingCategory category) {
    this.label = label;
    this.price = price;
    this.strikePrice = strikePrice;
  }

}
