/*
 * Splits URL strings at "/" into segments and compares segment lists loosely. A segment is numeric
 * when every character is a digit, and a key when it is wrapped in square brackets. Any numeric or
 * key segment matches any other numeric or key segment, so "cars/[id]" matches "cars/17".
 */
package app.communication;

import java.net.URI;
import java.util.ArrayList;

public class UriSegment {
  String _urlSegmentString;
  boolean _isNumeric;

  boolean _isKey;

  public UriSegment(String str) {
    _urlSegmentString = str;
    _isNumeric = containsOnlyNumbers(str);
    _isKey = _urlSegmentString.startsWith("[") && _urlSegmentString.endsWith("]");
  }

  public static ArrayList<UriSegment> convertUrl(URI url) {
    return convertUrl(url.toASCIIString());
  }

  public static ArrayList<UriSegment> convertUrl(String url) {
    String[] segments = url.split("/");

    ArrayList<UriSegment> uri = new ArrayList<UriSegment>(segments.length);
    for (int i = 0; i < segments.length; i++) {
      if (segments[i] != null && !segments[i].isEmpty()) {
        UriSegment segment = new UriSegment(segments[i]);
        uri.add(segment);
      }
    }

    return uri;
  }

  public static boolean areEqual(UriSegment a, UriSegment b) {
    if ((a._isKey || a._isNumeric) && (b._isKey || b._isNumeric)) {
      return true;
    }

    return a._urlSegmentString.equals(b._urlSegmentString);//just return if both strings are equal
  }

  /**
   * Compares only as many segments as the shorter list holds, starting from the end. For example,
   * "x/cars/5" against "cars/[id]" pairs "5" with "[id]" (a match) and "cars" with "cars" (a
   * match), so the result is true and the extra leading "x" is ignored. If either list is empty,
   * the result is false.
   */
  public static boolean areEqual(ArrayList<UriSegment> a, ArrayList<UriSegment> b) {
    int count = Math.min(a.size(), b.size());
    if (count == 0) {
      return false;
    }
    boolean isEqual = true;

    for (int i = 1; i <= count; i++) {
      UriSegment aSegment = a.get(a.size() - i);
      UriSegment bSegment = b.get(b.size() - i);

      isEqual = areEqual(aSegment, bSegment);
      if (!isEqual) {
        return false;
      }
    }

    return isEqual;
  }

  /**
   * An empty string counts as numeric. Character.isDigit also accepts non-ASCII digits.
   */
  private boolean containsOnlyNumbers(String str) {
    for (int i = 0; i < str.length(); i++) {
      //If we find a non-digit character we return false.
      if (!Character.isDigit(str.charAt(i))) {
        return false;
      }
    }
    return true;
  }
}
