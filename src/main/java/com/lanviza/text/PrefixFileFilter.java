/*
 * FilenameFilter for File.list and listFiles that keeps names beginning with a prefix; a null name
 * is rejected, and an empty prefix accepts every name.
 */
package com.lanviza.text;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts file names that start with the given prefix.
 */
public class PrefixFileFilter implements FilenameFilter {
	private final String prefix;

	public PrefixFileFilter(String prefix) {
		this.prefix = prefix;
	}

	@Override
	public boolean accept(File dir, String name) {
		return name != null && name.startsWith(prefix);
	}
}
