package com.lanviza.util;

import android.os.Looper;

import com.lanviza.text.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ThreadUtils {
	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}
	/**
	 * Lists live threads whose name contains "lanviza". The array is twice the active count
	 * because threads can start between the count and the enumerate call, and enumerate silently
	 * drops any that do not fit.
	 */
	public static List<Thread> findLanviZaThreads() {
		synchronized (ThreadUtils.class) {
			try {
				int threadCount = Thread.activeCount() * 2;
				Thread[] threads = new Thread[threadCount];
				Thread.enumerate(threads);

				List<Thread> result = new ArrayList<Thread>();
				// Slots past the number actually enumerated stay null, so the null check is
				// required.
				for (int i = 0; i < threadCount; i++) {
					if (threads[i] != null && threads[i].getName().contains("lanviza") && threads[i].isAlive()) {
						result.add(threads[i]);
					}
				}

				return result;
			} catch (SecurityException e) {
				return new ArrayList<Thread>();
			}
		}
	}

	public static boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}


	public static void join(Thread t) {
		try {
			t.join();
		} catch (InterruptedException e) {
			// ignore
		}
	}

	/**
	 * Gives the matching thread names as "[a,b]", or "[]" when there are none.
	 */
	public static String describeLanviZaThreads() {
		synchronized (ThreadUtils.class) {
			StringBuilder sb = new StringBuilder();
			sb.append('[');
			List<Thread> threads = findLanviZaThreads();
			List<String> names = new ArrayList<String>(threads.size());
			for (Thread t : threads) {
				names.add(t.getName());
			}
			sb.append(StringUtils.join((Collection) names));
			sb.append(']');
			return sb.toString();
		}
	}
}
