package com.lanviza.util;

import java.util.concurrent.TimeUnit;

/**
 * Use StopWatch to measure a time interval
 */
public class StopWatch {

	public long startTime;

	private StopWatch() {
		restart();
	}

	/**
	 * Creates and starts a new stopwatch
	 */
	public static StopWatch start() {
		return new StopWatch();
	}

	public StopWatch restart() {
		startTime = System.currentTimeMillis();
		return this;
	}

	/**
	 * Uses wall-clock time, so changing the device clock can skew the result or make it negative.
	 */
	public long elapsedMillis() {
		return System.currentTimeMillis() - startTime;
	}

	public long elapsed(TimeUnit unit) {
		// Converting down truncates, e.g. 1999 ms becomes 1 second.
		return unit.convert(elapsedMillis(), TimeUnit.MILLISECONDS);
	}
}
