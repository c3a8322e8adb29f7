package com.lanviza.util.process;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads /proc to find processes: the leftover logcat readers of earlier runs, their uid and the
 * children of a process.
 */
public class ProcessUtils {

	private static final String LOGCAT = "logcat";

	/**
	 * Pids of running logcat processes other than this one (the readers an earlier run left
	 * behind); empty when /proc cannot be read.
	 */
	public static List<String> listPids() {
		List<String> pids = new ArrayList<String>();
		File[] entries = new File("/proc").listFiles();
		if (entries == null) {
			return pids;
		}
		String self = String.valueOf(android.os.Process.myPid());
		for (File entry : entries) {
			String name = entry.getName();
			if (!isNumber(name) || name.equals(self)) {
				continue;
			}
			String cmdline = read(new File(entry, "cmdline"));
			if (cmdline == null) {
				continue;
			}
			String program = cmdline.split("\u0000", 2)[0];
			if (program.equals(LOGCAT) || program.endsWith("/" + LOGCAT)) {
				pids.add(name);
			}
		}
		return pids;
	}

	/**
	 * True when the real uid on the "Uid:" line of /proc/pid/status is uid.
	 */
	public static boolean hasUid(int pid, int uid) {
		String status = read(new File("/proc/" + pid + "/status"));
		if (status == null) {
			return false;
		}
		for (String line : status.split("\n")) {
			if (line.startsWith("Uid:")) {
				String[] fields = line.substring(4).trim().split("\\s+");
				return fields.length > 0 && fields[0].equals(String.valueOf(uid));
			}
		}
		return false;
	}

	/**
	 * Comma-separated pids whose parent is pid, or null when it has none.
	 */
	public static String getChildPids(int pid) {
		File[] entries = new File("/proc").listFiles();
		if (entries == null) {
			return null;
		}
		StringBuilder children = new StringBuilder();
		for (File entry : entries) {
			if (!isNumber(entry.getName())) {
				continue;
			}
			String stat = read(new File(entry, "stat"));
			if (stat == null) {
				continue;
			}
			// stat: pid (comm) state ppid ...; comm may hold spaces, so read after the last ')'
			int close = stat.lastIndexOf(')');
			if (close < 0) {
				continue;
			}
			String[] fields = stat.substring(close + 1).trim().split("\\s+");
			if (fields.length > 1 && fields[1].equals(String.valueOf(pid))) {
				if (children.length() > 0) {
					children.append(',');
				}
				children.append(entry.getName());
			}
		}
		return children.length() == 0 ? null : children.toString();
	}

	private static boolean isNumber(String text) {
		if (text.isEmpty()) {
			return false;
		}
		for (int i = 0; i < text.length(); i++) {
			if (!Character.isDigit(text.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	private static String read(File file) {
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			StringBuilder sb = new StringBuilder();
			byte[] buffer = new byte[1024];
			int n;
			while ((n = in.read(buffer)) > 0) {
				sb.append(new String(buffer, 0, n, "UTF-8"));
			}
			return sb.toString();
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
}
