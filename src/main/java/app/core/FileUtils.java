/*
 * Reads a whole file into a String with the platform default charset, copying 8192 chars at a
 * time, and returns null on any exception; the reader is closed in finally whether or not reading
 * succeeded.
 */
package app.core;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileReader;

/**
 * Utility class for file operations
 */
public final class FileUtils {

    /**
     * Reads file content to string, or returns null if reading fails
     */
    public static String readFileToString(File file) {
        FileReader reader = null;
        try {
            reader = new FileReader(file);
            char[] buffer = new char[8192];
            CharArrayWriter writer = new CharArrayWriter();

            int count;
            // read returns -1 at end of file, and the loop also stops if it returns 0.
            while ((count = reader.read(buffer)) > 0) {
                writer.write(buffer, 0, count);
            }

            return writer.toString();
        } catch (Exception e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
