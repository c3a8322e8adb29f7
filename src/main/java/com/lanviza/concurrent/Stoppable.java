/*
 * Declares the single call by which a running worker is asked to stop.
 */
package com.lanviza.concurrent;

/**
 * A worker that ends its loop once a stop was requested.
 */
public interface Stoppable {
	void requestStop();
}
