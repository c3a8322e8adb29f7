/*
 * Value holder for focal point coordinates, focal length and a rational ratio, all public and
 * mutable.
 */
package app.core;

import android.util.Rational;

public class ExifInfo {
	public float focalX;
	public float focalY;
	public float focalLength;
	public Rational ratio;

	public ExifInfo(float focalX, float focalY, float focalLength, Rational ratio) {
		this.focalX = focalX;
		this.focalY = focalY;
		this.focalLength = focalLength;
		this.ratio = ratio;
	}


}
