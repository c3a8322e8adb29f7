/*
 * Checks the two log readers' parsers against hand-built input. LogcatReader should turn a text
 * line into a LogEntry only when the line carries a time and the reader's own pid, and
 * LogFileReader should decode a little-endian binary record from the same process. Each test
 * builds its reader around SINK, calls the parse method directly with the reader's pid, and then
 * inspects the returned entry or null.
 */
package com.lanviza.logreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogReaderParsingTest {

    /**
     * A sink that ignores everything; the tests call the parse methods directly, so nothing needs
     * to reach it.
     */
    private static final LogSink SINK = new LogSink() {
        @Override
        public void onLogEntry(long timestamp, String level, String tag, String text) {
        }

        @Override
        public void onReaderStopped() {
        }
    };

    @Test
    public void logcatLineOfThisProcessIsParsed() throws Exception {
        LogcatReader reader = new LogcatReader(SINK, 10);
        String pid = String.valueOf(reader.pid);

        LogReaderBase.LogEntry entry = reader.parseLine("01-02 03:04:05.678 D/My.Tag( " + pid + "): hello world", pid);

        assertNotNull(entry);
        assertEquals("D", entry.level);
        assertEquals("My.Tag", entry.tag);
        assertEquals("hello world", entry.text);
        assertEquals(pid, entry.pid);
        // The logcat line has month, day and time but no year, so the expected value is that
        // moment in the current year, parsed in the default time zone.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        long expected = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(year + "-01-02 03:04:05.678").getTime();
        assertEquals(expected, entry.timestamp);
    }

    @Test
    public void otherProcessesAndOtherFormatsAreSkipped() {
        LogcatReader reader = new LogcatReader(SINK, 10);
        String pid = String.valueOf(reader.pid);
        // One above the reader's own pid, so the first line below is well-formed but belongs to
        // another process.
        String other = String.valueOf(reader.pid + 1);

        // Each of these is expected to return null: the first for its pid, the second for not
        // having the line format at all, the third for lacking the date and time.
        assertNull(reader.parseLine("01-02 03:04:05.678 I/Tag( " + other + "): text", pid));
        assertNull(reader.parseLine("--------- beginning of main", pid));
        assertNull(reader.parseLine("I/Tag( " + pid + "): no time", pid));
    }

    /**
     * Builds one record the way LogFileReader is expected to read it: a 20-byte header (payload
     * length, a zero short, pid, a fixed 7, seconds, nanoseconds), then a priority byte, the tag,
     * a NUL, the text and a NUL. For tag "Boot" and text "failed\n" the payload is 1 + 4 + 1 + 7 +
     * 1 = 14 bytes, so the array is 34 bytes long.
     */
    private static byte[] binaryEntry(int pid, int seconds, int nanos, int priority, String tag, String text) {
        byte[] tagBytes = tag.getBytes();
        byte[] textBytes = text.getBytes();
        int payload = 1 + tagBytes.length + 1 + textBytes.length + 1;
        ByteBuffer buffer = ByteBuffer.allocate(20 + payload).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort((short) payload).putShort((short) 0).putInt(pid).putInt(7).putInt(seconds).putInt(nanos);
        buffer.put((byte) priority).put(tagBytes).put((byte) 0).put(textBytes).put((byte) 0);
        return buffer.array();
    }

    @Test
    public void logDeviceEntryIsParsed() {
        LogFileReader reader = new LogFileReader(SINK);
        byte[] entry = binaryEntry(reader.pid, 1, 500_000_000, 6, "Boot", "failed\n");

        LogReaderBase.LogEntry parsed = reader.parseEntry(entry, entry.length, reader.pid);

        assertNotNull(parsed);
        // 1 s plus 500,000,000 ns gives 1000 + 500 = 1500 ms.
        assertEquals(1500L, parsed.timestamp);
        // The test expects priority byte 6 to map to level E.
        assertEquals("E", parsed.level);
        assertEquals("Boot", parsed.tag);
        // the trailing newline is dropped
        assertEquals("failed", parsed.text);
        assertEquals(String.valueOf(reader.pid), parsed.pid);
    }

    @Test
    public void logDeviceEntryOfAnotherProcessIsSkipped() {
        LogFileReader reader = new LogFileReader(SINK);
        byte[] entry = binaryEntry(reader.pid + 1, 1, 0, 4, "Tag", "text");

        // Same layout but with the pid one above the reader's, so parseEntry must reject the
        // record.
        assertNull(reader.parseEntry(entry, entry.length, reader.pid));
    }
}
