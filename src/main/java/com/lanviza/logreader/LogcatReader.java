/*
 * Background thread that runs the logcat command and reads its output line by line, turning each
 * line from this process into an entry for the sink. Lines are ignored while paused or once
 * maxLines entries have been sent, and entries older than five minutes are skipped. Logcat
 * timestamps carry no year, so the year read at construction is prefixed before parsing.
 * requestStop closes the reader as well as setting the stop flag.
 */
package com.lanviza.logreader;

import android.annotation.SuppressLint;

import com.lanviza.util.system.LogcatCommands;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogcatReader extends LogReaderBase
{
	public static final String LOGCAT_READER_THREAD_NAME = "lanviza-logcat-reader";
	private Pattern linePattern = null;
	private int emittedCount = 0;
	private final int maxLines;
	/**
	 * Fixed at construction, so entries read after the calendar year changes are still stamped
	 * with this year.
	 */
	private final int year;
	private final String pidString;

	public BufferedReader reader = null;

	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS");

	public LogcatReader(LogSink eventSink, int maxLines) {
		super(eventSink);
		setName(LOGCAT_READER_THREAD_NAME);

		this.year = Calendar.getInstance().get(Calendar.YEAR);
		this.pidString = String.valueOf(pid);
		this.maxLines = maxLines;
	}

	private void closeReader() {
		BufferedReader reader = this.reader;
		if (reader != null) {
			try {
				reader.close();
			} catch (IOException e) {
			}

			this.reader = null;
		}
	}

	@Override
	public void requestStop() {
		super.requestStop();
		closeReader();
	}

	@Override
	public synchronized void run() {
		try {
			Process process = Runtime.getRuntime().exec(LogcatCommands.COMMAND);
			InputStreamReader inputStreamReader = new InputStreamReader(process.getInputStream());
			reader = new BufferedReader(inputStreamReader);

			while (!stopRequested) {
				String line = reader.readLine();
				if (line == null) {
					break;
				}

				// Lines are still read while paused or after the limit, only not parsed or sent,
				// so the logcat output keeps being consumed.
				if (!paused && emittedCount < maxLines) {
					LogEntry entry = parseLine(line, pidString);
					// skip lines from other processes and entries older than five minutes
					if (entry == null ||
							entry.timestamp < (System.currentTimeMillis() - (60 * 5 * 1000))) {
						continue;
					}
					eventSink.onLogEntry(entry.timestamp, entry.level, entry.tag, entry.text);
					emittedCount++;
				}
				sleep(1);
				// Set at the end of each pass that is not cut short by continue.
				exited = true;
			}

			// onReaderStopped is reported only if no pass reached the end, for example when the
			// first readLine returns null.
			if (!exited) {
				eventSink.onReaderStopped();
			}

			closeReader();
		} catch (Throwable t) {
			closeReader();
		}
	}

	/*
	 * line: a logcat line
	 * pid: only lines from this pid are returned
	 * returns: null if the line does not match or is not from @pid, the parsed entry otherwise
	 */
	public LogEntry parseLine(String line, String pid) {
		LogEntry logEntry = new LogEntry();

		// The pattern is compiled on first use and reused for later lines.
		if (linePattern == null) {
            String PID = "(\\d+)";

            // A single group: the timestamp of the event, without the year.
            String DATETIME = "([0-9]{2}-[0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2}.[0-9]{3})";
            String LOG_LEVEL = "(\\w)";
            String TAG_CHARACTERS = "([\\s" +
                    "\\w" +
                    "\\.\\-_" +
                    "\\(\\)\\[\\]\\{\\}" +
                    "\\#\\$\\%\\^\\&\\*\\@\\<\\>\\\\\\/\\:" +
                    "]+)";
            String TAG = TAG_CHARACTERS;
            String MESSAGE = "(.*)$";
            String LOG_PATTERN = "^" + DATETIME + " " + LOG_LEVEL + "/" + TAG + "\\s*\\(\\s*" + PID + "\\s*\\):\\s?" + MESSAGE;
			linePattern = Pattern.compile(LOG_PATTERN);
		}

		Matcher matcher = linePattern.matcher(line);
		// Groups: 1 timestamp, 2 level letter, 3 tag, 4 pid, 5 message; for "D/MyTag( 1234): hi"
		// after the timestamp they are "D", "MyTag", "1234" and "hi".
		if (!matcher.matches()) {
			return null;
		}

		logEntry.pid = matcher.group(4);
		if (!logEntry.pid.equals(pid)) {
			return null;
		}

		// A timestamp that fails to parse becomes 0, which is older than the five-minute cutoff in
		// run, so such an entry is skipped.
		logEntry.timestamp = parseTimestamp(year + "-" + matcher.group(1));
		logEntry.level = matcher.group(2).trim();
		logEntry.tag = matcher.group(3).trim();
		logEntry.text = matcher.group(5);

		return logEntry;
	}

	private long parseTimestamp(String timestamp) {
		long time = 0;
		try {
			Date d = timestampFormat.parse(timestamp);
			time = d.getTime();
		} catch (Exception e) {
		}
		return time;
	}
}
