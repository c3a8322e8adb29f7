/*
 * Callback pair a log reader drives: one call per parsed entry, then one stop notice.
 */
package com.lanviza.logreader;

/**
 * Receives the entries a log reader forwards, and hears once when the reader gives up.
 */
public interface LogSink {
	void onLogEntry(long timestamp, String level, String tag, String text);

	void onReaderStopped();
}
