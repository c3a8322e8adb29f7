/*
 * Background thread that reads raw entries from the log device, keeps those whose header pid
 * equals this process's pid, and passes their time, level, tag and text to the sink. run opens the
 * device, arms a one-shot watchdog for 2000 ms, then reads into a 4096-byte buffer until a stop is
 * requested or the stream ends, sleeping while paused. If no read has completed when the watchdog
 * fires, it stops the loop and closes the stream. The finished flag lets the watchdog and the
 * error path in run report onReaderStopped at most once between them.
 */
package com.lanviza.logreader;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class LogFileReader extends LogReaderBase {
	public static final String FILE_READER_THREAD_NAME = "lanviza-logfile-reader";
	public static final String LOG_DEVICE_PATH = "/dev/log/main";
	private static final int HEADER_SIZE = 20;
	private static final int BUFFER_SIZE = 4096;
	/**
	 * Indexed by the priority byte in parseEntry; values above 7 use "D" instead.
	 */
	private static final String[] PRIORITY_LABELS = {"V", "V", "V", "D", "I", "W", "E", "A"};

	private FileInputStream logStream;
	/**
	 * Counts completed reads; the watchdog only checks whether it is still zero.
	 */
	private int linesRead = 0;
	private boolean finished = false;
	private TimerTask watchdog;

	public LogFileReader(LogSink eventSink) {
		super(eventSink);
		setName(FILE_READER_THREAD_NAME);

		watchdog = new TimerTask() {
			@Override
			public void run() {
				// nothing was read from the log device: give up on it
				if (linesRead == 0) {
					requestStop();
					try {
						logStream.close();
					} catch (Throwable ignored) {
					}

					if (!finished) {
						finished = true;
						LogFileReader.this.eventSink.onReaderStopped();
					}
				}
			}
		};
	}

	@Override
	public void run() {
		Timer timer = null;

		try {
			final byte[] buffer = new byte[BUFFER_SIZE];
			logStream = new FileInputStream(LOG_DEVICE_PATH);
			timer = new Timer("lanviza-log-watchdog");
			timer.schedule(watchdog, (long) 2000);

			while (!stopRequested) {
				if (paused) {
					// paused: wait a second before checking again
					Thread.sleep(1000);
				} else {
					// Each read is parsed as one entry whose header starts at buffer offset 0.
					int readBytes = logStream.read(buffer);

					// A negative count means end of stream; this exit closes the stream and
					// cancels the timer without calling onReaderStopped.
					if (readBytes < 0) {
						break;
					} else {
						linesRead++;
					}

					LogEntry entry = parseEntry(buffer, readBytes, this.pid);

					if (entry != null) {
						eventSink.onLogEntry(entry.timestamp, entry.level, entry.tag, entry.text);
					}
				}
			}

			if (logStream != null) {
				try {
					logStream.close();
				} catch (IOException ignored) {
				}
			}

			watchdog.cancel();
			timer.cancel();
		} catch (Throwable t) {
			if (logStream != null) {
				try {
					logStream.close();
				} catch (IOException ignored) {
				}
			}

			if (timer != null) {
				watchdog.cancel();
				timer.cancel();
			}

			if (!finished) {
				finished = true;
				eventSink.onReaderStopped();
			}
		}
	}
	
	private int findNullByte(byte[] buffer, int startOffset, int endOffset) {
		int position = -1;
		
		for (int i = startOffset; i < endOffset; i++) {
			if (buffer[i] == (byte)00) {
				position = i;
				break;
			}
		}
		
		return position;
	}
	
	public LogEntry parseEntry(byte[] buffer, int readBytes, int pid) {
		/*
		 * Entry header layout:
		 * struct logger_entry {
		 *     uint16_t    len;
		 *     uint16_t    __pad;
		 *     int32_t     pid;
		 *     int32_t     tid;
		 *     int32_t     sec;
		 *     int32_t     nsec;
		 * }
		 */
		
		LogEntry entry = new LogEntry();
		
        // Header fields are little-endian: bytes 4 to 7 hold the pid, so 0x39 0x30 0x00 0x00 read
        // as 12345; entries from any other pid return null.
        int headerPid = ((buffer[4] & 0xFF) | (buffer[5] & 0xFF) << 8 | (buffer[6] & 0xFF) << 16 | (buffer[7] & 0xFF) << 24);
        if (headerPid != pid) {
        	return null;
        }
        entry.pid = String.valueOf(headerPid);

        long seconds = ((buffer[12] & 0xFF) | (buffer[13] & 0xFF) << 8 | (buffer[14] & 0xFF) << 16 | (buffer[15] & 0xFF) << 24);
        long nanos = ((buffer[16] & 0xFF) | (buffer[17] & 0xFF) << 8 | (buffer[18] & 0xFF) << 16 | (buffer[19] & 0xFF) << 24) / (long)1000000;
        // Milliseconds since the epoch: sec 100 and nsec 250000000 give 100 * 1000 + 250 = 100250.
        entry.timestamp = (1000 * seconds) + nanos;
        
		int payloadLength = (buffer[0] & 0xFF) | (buffer[1] & 0xFF) << 8;
		// The payload starts right after the 20-byte header with the priority byte, then a
		// NUL-terminated tag, then the text; its length comes from bytes 0 and 1.
		byte priority = buffer[HEADER_SIZE];
		
		int tagEnd = findNullByte(buffer, HEADER_SIZE + 1, HEADER_SIZE + payloadLength);
		int textEnd = findNullByte(buffer, (tagEnd + 1), HEADER_SIZE + payloadLength);
		if (textEnd == -1) {
			// With no NUL inside the payload, the text is taken to end just before the last byte
			// read.
			textEnd = readBytes - 1;
		}
		int textLength = textEnd - (tagEnd + 1);

		/* some lines end with \n, let's remove it for better readability... */
		int stripChars = 0;
		// For text "ok\n" followed by a NUL, textEnd is the NUL's index and the byte before it is
		// 0x0A, so the string is built one byte shorter and holds "ok".
		if (textEnd > 0 && buffer[textEnd-1] == (byte)0x0A) {
			stripChars = 1;
		}

		entry.tag = new String(buffer, HEADER_SIZE + 1, tagEnd - (HEADER_SIZE + 1));
		entry.text = new String(buffer, (tagEnd + 1), textLength - stripChars);

		entry.level = priority <= 7 ? PRIORITY_LABELS[priority] : "D";
		
		return entry;
	}
}
