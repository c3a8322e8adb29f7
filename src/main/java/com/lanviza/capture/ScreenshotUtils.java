package com.lanviza.capture;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.opengl.GLException;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class ScreenshotUtils {

	public static final int JPEG_QUALITY = 80;

	/**
	 * Captures a screenshot of the given GL viewport.
	 * 
	 * @param x
	 *            Top-left position in x
	 * @param y
	 *            Top-left position in y
	 * @param width
	 *            View-port's width
	 * @param height
	 *            View-port's height
	 * @param gl10
	 *            To be used to read pixels
	 * @return Bitmap representing the viewport or null
	 */
	public static Bitmap captureGlFrame(int x, int y, int width, int height, GL10 gl10) {

		try {
			// width*height is an int product, so a very large viewport can overflow it.
			final int numPixels = width * height;
			int pixelsBuffer[] = new int[numPixels];
			IntBuffer intBuffer = IntBuffer.wrap(pixelsBuffer);
			intBuffer.position(0);

			// The IntBuffer wraps pixelsBuffer, so the pixels GL writes land straight in that
			// array with no copy back.
			gl10.glReadPixels(x, y, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, intBuffer);

			int[] flippedPixels = flipPixelsVertically(pixelsBuffer, width, height);

			if (flippedPixels == null) {
				return null;
			}

			// The flip works in place, so flippedPixels is pixelsBuffer itself after the swap and
			// flip.
			return Bitmap.createBitmap(flippedPixels, width, height, Bitmap.Config.ARGB_8888);
		} catch (GLException ignored) {
		} catch (OutOfMemoryError ignored) {
		}
		// A GL error or running out of memory gives null instead of throwing.
		return null;
	}

	/**
	 * Returns whether the bitmap is 'empty' (i.e. every pixel is black,
	 * ignoring alpha). A null bitmap or running out of memory also counts as
	 * empty.
	 */
	public static boolean isBlank(Bitmap bitmap) {
		try {

			if (bitmap == null) {
				return true;
			}

			// bitmap is not blank if centered pixel isn't black
			if ((bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0x00FFFFFF) != 0) {
				return false;
			}

			// bitmap is not blank if there's a non-black pixel
			int[] line = new int[bitmap.getWidth()];
			for (int y = 0; y < bitmap.getHeight(); y++) {
				bitmap.getPixels(line, 0, bitmap.getWidth(), 0, y, bitmap.getWidth(), 1);
				for (int x = 0; x < bitmap.getWidth(); x++) {
					if ((line[x] & 0x00ffffff) != 0) {
						return false;
					}
				}
			}
		} catch (OutOfMemoryError e) {
			return true;
		}
		// bitmap is blank
		return true;
	}

	/**
	 * Saves a non-blank bitmap as JPEG under /images on the external storage.
	 */
	public static void saveDebugImage(Bitmap bitmap) {
		if (bitmap == null || isBlank(bitmap)) {
			return;
		}

		// The name ends in .png, but the content is written as JPEG.
		File f = new File(Environment.getExternalStorageDirectory(), "/images/image-" + System.currentTimeMillis() + ".png");
		f.getParentFile().mkdirs();
		saveAsJpeg(bitmap, f.getAbsolutePath());
	}

	/**
	 * Converts Red-Green-Blue-Alpha (RGBA) pixels to Blue-Green-Red-Alpha
	 * (BGRA) pixels by swapping the red/blue pixels. The conversion is done
	 * in-place and only on little-endian platforms.
	 * 
	 * @param pixels
	 *            A reference to the pixels to convert
	 * @return A reference to the converted array
	 * @throws NullPointerException
	 *             if pixels is null
	 */
	public static int[] swapRedAndBlue(int[] pixels) {
		// On big-endian platforms the array comes back unchanged.
		if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
			// int => [a, r, g, b]
			for (int i = 0, length = pixels.length; i < length; i++) {
				int argb = pixels[i];
				// On a little-endian device, glReadPixels' R,G,B,A bytes land in the int as
				// 0xAABBGGRR, so swapping bits 16-23 with bits 0-7 gives the 0xAARRGGBB that
				// Bitmap expects; alpha and green stay where they are.
				pixels[i] = (argb & 0xFF00FF00) | ((argb & 0x00FF0000) >> 16) | ((argb & 0x000000FF) << 16);
			}
		}

		return pixels;
	}

	/**
	 * 
	 * Swaps red and blue of an array of pixels and flips it vertically
	 * 
	 * @param pixels
	 *            A reference to the pixels to flip
	 * @param width
	 *            The width of the pixels (maximum number of pixels in each row)
	 * @param height
	 *            The height of the pixels (maximum number of pixels in each
	 *            column)
	 * @return The flipped array, or null when out of memory
	 * @throws NullPointerException
	 *             if {@code pixels} is {@code null}
	 * @throws IndexOutOfBoundsException
	 *             if {@code width * height > pixels.length}
	 */
	public static int[] flipPixelsVertically(int[] pixels, final int width, final int height) {

		try {
			pixels = swapRedAndBlue(pixels);

			if (pixels == null) {
				return null;
			}

			// Flip the pixels about the X-axis
			int[] row = new int[width];

			// The scratch row is always fully overwritten before it is read, so this fill never
			// reaches the output.
			for (int i = 0; i < width; i++) {
				row[i] = 0xFFFF00FF; // magenta
			}
			// GL rows start at the bottom of the viewport, so swapping row i with row height-1-i
			// puts the top row first. With height 5, rows 0<->4 and 1<->3 are swapped and the
			// middle row 2 stays in place.
			for (int i = 0, mid = height >> 1, j = height - 1; i < mid; i++, j--) {
				final int topRow = i * width;
				final int bottomRow = j * width;

				// The order matters: the top row is saved in the scratch row before the bottom row
				// overwrites it, then the saved row goes into the bottom slot.
				System.arraycopy(pixels, topRow, row, 0, width);
				System.arraycopy(pixels, bottomRow, pixels, topRow, width);
				System.arraycopy(row, 0, pixels, bottomRow, width);
			}
		} catch (OutOfMemoryError error) {
			return null;
		}

		return pixels;
	}

	/**
	 * Saves the given bitmap object to the file path using the default JPEG
	 * quality.
	 * 
	 * @param frame
	 *            Bitmap object
	 * @param path
	 *            Location within the SDCard
	 */
	public static void saveAsJpeg(Bitmap frame, String path) {
		saveAsJpegWithQuality(frame, path, JPEG_QUALITY);
	}

	/**
	 * Saves the given bitmap object to the file path using the given JPEG
	 * quality.
	 * 
	 * @param frame
	 *            The bitmap object
	 * @param path
	 *            The location of the image on the device
	 * @param quality
	 *            The quality of JPEG output.
	 */
	public static void saveAsJpegWithQuality(Bitmap frame, String path, int quality) {
		try {
			FileOutputStream fo = new FileOutputStream(path);
			frame.compress(Bitmap.CompressFormat.JPEG, quality, fo);
			// The stream is closed only when compress succeeds; every exception is swallowed, so a
			// failed save cannot be told apart from a good one.
			fo.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Convenience method for BitmapFrame => PNG byte array conversion.
	 * 
	 * @param frame
	 *            BitmapFrame snapshot
	 * @return Null in case of failures, otherwise the byte array representing
	 *         the frame in PNG.
	 */
	public static byte[] toPngBytes(Bitmap frame) {
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument has no effect here.
			frame.compress(Bitmap.CompressFormat.PNG, 0 /* loss-less */, baos);
			return baos.toByteArray();
		} catch (Throwable ignored) {
		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException ignored) {
				}
			}
		}
		return null;
	}

	/**
	 * Convenience method for BitmapFrame => JPEG byte array conversion.
	 * 
	 * @param frame
	 *            BitmapFrame snapshot
	 * @param quality
	 *            Percentage between 0 (low) like-to 100 (high)
	 * @return Null in case of failures, otherwise the byte array representing
	 *         the frame in JPEG.
	 */
	public static byte[] toJpegBytes(Bitmap frame, int quality) {
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			frame.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			return baos.toByteArray();
		} catch (Throwable ignored) {
		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException ignored) {
				}
			}
		}
		return null;
	}

	public static Bitmap drawableToBitmap(Drawable d) {
		try {
			// This throws for drawables with no intrinsic size (-1) or zero size; that case and
			// OutOfMemoryError give null.
			Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			d.draw(canvas);
			return bitmap;
		} catch (IllegalArgumentException e) {
			return null;
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	public static Bitmap rotateBitmap(Bitmap bitmap, float rotation) {
		try {
			Matrix matrix = new Matrix();
			matrix.postRotate(rotation);
			// filter=true smooths the rotated pixels. For angles that are not multiples of 90 the
			// result is larger than the source.
			return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	public static BitmapDrawable decodeBase64Drawable(Resources resources, String base64Bytes) {
		try {
			// Flag 0 is Base64.DEFAULT. Only out-of-memory is caught, so malformed input still
			// throws IllegalArgumentException.
			byte[] decodedBytes = Base64.decode(base64Bytes, 0);
			ByteArrayInputStream stream = new ByteArrayInputStream(decodedBytes);
			return new BitmapDrawable(resources, stream);
		} catch (OutOfMemoryError e) {
		}
		return null;
	}

	public static BitmapDrawable scaleDrawable(Resources resources, BitmapDrawable drawable, int width, int height) {
		Bitmap bitmap = drawable.getBitmap();
		Bitmap dest = Bitmap.createScaledBitmap(bitmap, width, height, false);

		return new BitmapDrawable(resources, dest);
	}

	public static void fillRect(Bitmap dest, Rect area) {
		// The area is clipped to the bitmap, so parts of the rect outside it are ignored. An empty
		// or fully outside rect paints nothing.
		int startX = Math.max(area.left, 0);
		int stopX = Math.min(dest.getWidth(), area.right);
		int startY = Math.max(area.top, 0);
		int stopY = Math.min(dest.getHeight(), area.bottom);

		for (int y = startY; y < stopY; y++) {
			for (int x = startX; x < stopX; x++) {
				// The area is painted opaque black.
				dest.setPixel(x, y, 0xFF000000);
			}
		}
	}

	public static void overlayBitmap(Bitmap dest, Bitmap src, int left, int top) {
		int x, y;

		int startX = Math.max(left, 0);
		// Only the part of src that falls inside dest is copied. A negative left or top skips the
		// clipped leading columns or rows of src through the x-left and y-top offset.
		int stopX = Math.min(dest.getWidth(), left + src.getWidth());
		int startY = Math.max(top, 0);
		int stopY = Math.min(dest.getHeight(), top + src.getHeight());

		for (y = startY; y < stopY; y++) {
			for (x = startX; x < stopX; x++) {
				dest.setPixel(x, y, src.getPixel(x - left, y - top));
			}
		}
	}
}
