/*
 * Shared shape of pricing list rows, which are either headers or priced lines, plus the categories
 * used to tag them.
 */
package com.melrivio.carshare.pricing;

public interface PricingItem
{
  public static enum PricingCategory {
    Fees,
    Driving,
    Booking,
    StopOver,
    Packages }

  boolean isHeader();

  String getLabel();

  String getPrice();

  String getStrikePrice();
}
