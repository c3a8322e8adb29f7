/*
 * Mutable width and height, both zero until assigned, usable wherever a PaintItem is expected.
 */
package app.core;

public class Dimensions implements PaintItem {
	public int width;
	public int height;
}
