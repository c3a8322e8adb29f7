/*
 * Base thread for the log readers: it holds the sink, this process's pid and uid, and the volatile
 * pause and stop flags that pause, unpause and requestStop set from other threads while subclass
 * run loops poll them. LogEntry is the parsed record that subclasses fill before calling the sink.
 * The constructor sends kill -9 to each process that ProcessUtils reports as having this uid.
 */
package com.lanviza.logreader;

import app.core.StringBuilders;
import com.lanviza.concurrent.Pausable;
import com.lanviza.concurrent.Stoppable;
import com.lanviza.util.process.ProcessUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;

public abstract class LogReaderBase extends Thread implements Pausable, Stoppable {
	public static final String THREAD_NAME = "lanviza-log";
	
	public static class LogEntry {
		public long timestamp;
		public String level;
		public String tag;
		public String text;
		public String pid;

		@Override
		public String toString() {
			// SimpleDateFormat treats timestamp as epoch milliseconds, and "SSSSSS" prints the
			// millisecond count zero-padded to six digits, so 250 ms shows as 000250.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS");
			String timeText = formatter.format(timestamp);

			StringBuilder log = StringBuilders.newBuilder("LogObject:\n");

			log.append("\ttimestamp = ");
			log.append(timestamp);
			log.append(" (");
			log.append(timeText);
			log.append(")");
			log.append("\n");

			log.append("\tlevel = ");
			log.append(level);
			log.append("\n");

			log.append("\ttag = ");
			log.append(tag);
			log.append("\n");

			log.append("\tpid = ");
			log.append(pid);
			log.append("\n");

			log.append("\ttext = ");
			log.append(text);

			return log.toString();
		}
	}

	/**
	 * Set by subclasses; LogcatReader reads it to decide whether to report onReaderStopped.
	 */
	public boolean exited = false;

	public volatile boolean paused = false;
	public volatile boolean stopRequested = false;
	public LogSink eventSink;

	public int pid;
	public int uid;

	public LogReaderBase(LogSink sink) {
		eventSink = sink;
		setName(THREAD_NAME);

		pid = android.os.Process.myPid();

		uid = android.os.Process.myUid();
		killByUid(uid);
	}

	@Override
	public void requestStop() {
		stopRequested = true;
	}

	@Override
	public boolean isPaused() {
		return paused;
	}

	@Override
	public void unpause() {
		paused = false;
	}

	@Override
	public void pause() {
		paused = true;
	}

	/**
	 * Sends kill -9 to each id in the comma-separated list of the given pid's children; exec
	 * failures are ignored.
	 */
	private void killPids(int pid) {
		String childs = ProcessUtils.getChildPids(pid);
		if (childs != null) {
			String[] ids = childs.split(",");
			for (int i = 0; i < ids.length; ++i) {
				try {
					Runtime.getRuntime().exec("kill -9 " + ids[i]);
				} catch (IOException e) {
				}
			}
		}
	}

	private void killByUid(int uid) {
		for (String pid : ProcessUtils.listPids()) {
			if (ProcessUtils.hasUid(Integer.valueOf(pid), uid)) {
				try {
					Runtime.getRuntime().exec("kill -9 " + pid);
				} catch (IOException e) {
				}
			}
		}
	}

}
