/*
 * Sorts section headers by their order field in ascending order and returns 0 for equal orders.
 */
package com.melrivio.carshare.damage;

import java.util.Comparator;

public class SectionHeaderComparator implements Comparator<SectionHeaderAdapter.SectionHeader> {

  public SectionHeaderComparator(SectionHeaderAdapter adapter) {
  }

  @Override
  public int compare(SectionHeaderAdapter.SectionHeader lhs, SectionHeaderAdapter.SectionHeader rhs) {
    return lhs.order == rhs.order ? 0 : lhs.order < rhs.order ? -1 : 1;
  }

}
