/*
 * Reads and writes whole files through plain streams, closing them in finally blocks and turning
 * any IOException into false or null.
 */
package com.lanviza.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Whole-file reads and writes; failures give false or null instead of throwing.
 */
public class FileIo {

	public static boolean writeBytes(File file, byte[] data) {
		FileOutputStream out = null;
		try {
			// Opening without append truncates an existing file, so the data replaces its
			// contents.
			out = new FileOutputStream(file);
			out.write(data);
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	public static byte[] readBytes(File file) {
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Reads in 8 KB chunks until read returns -1; a missing file fails at open with
			// FileNotFoundException and gives null.
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	public static String readString(File file) {
		byte[] data = readBytes(file);
		if (data == null) {
			return null;
		}
		try {
			// Malformed UTF-8 sequences are replaced, not reported; the catch covers only the
			// checked encoding exception.
			return new String(data, "UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Same as readString.
	 */
	public static String readFile(File file) {
		return readString(file);
	}
}
