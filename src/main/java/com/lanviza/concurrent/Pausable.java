/*
 * Declares pause, unpause and a query of the paused state for a worker.
 */
package com.lanviza.concurrent;

/**
 * A worker that can be paused and resumed without being stopped.
 */
public interface Pausable {
	boolean isPaused();

	void pause();

	void unpause();
}
