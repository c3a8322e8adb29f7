/*
 * Immutable pair of a bitmap and its ViewNode; getData compresses the bitmap to JPEG each time it
 * is called.
 */
package com.lanviza.capture;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * One screenshot: the bitmap and, when it was recorded, the view hierarchy behind it.
 */
public class ScreenCapture {

	/**
	 * Quality 80 on the 0 to 100 scale of Bitmap.compress.
	 */
	private static final int JPEG_QUALITY = 80;

	private final Bitmap bitmap;
	private final ViewNode viewNode;

	public ScreenCapture(Bitmap bitmap, ViewNode viewNode) {
		this.bitmap = bitmap;
		this.viewNode = viewNode;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public ViewNode getViewNode() {
		return viewNode;
	}

	/**
	 * The bitmap as JPEG bytes, or null without a bitmap.
	 */
	public byte[] getData() {
		if (bitmap == null) {
			return null;
		}
		// Each call compresses again and returns a fresh array, so callers that need the bytes
		// more than once should keep the result.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
		return out.toByteArray();
	}
}
