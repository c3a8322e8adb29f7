/*
 * Callback that AppSession passes to CrashHook.install, turning each uncaught exception into a
 * crash report.
 */
package com.lanviza.crash;

/**
 * Told once about an uncaught exception, before the previous handler gets it.
 */
public interface CrashListener {
	void didCrash(Thread thread, Throwable crash);
}
