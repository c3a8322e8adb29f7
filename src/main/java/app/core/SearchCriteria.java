/*
 * Mutable text filters plus an integer range whose bounds default to -1.
 */
package app.core;

public final class SearchCriteria {
    public String label;
    public String category;
    public String text;
    public int minValue = -1;
    public int maxValue = -1;
}
