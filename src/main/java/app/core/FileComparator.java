/*
 * Sorts files by last-modified time, newest first.
 */
package app.core;

import java.io.File;
import java.util.Comparator;

/** Orders files; kind 0: the most recently modified first. */
public final class FileComparator implements Comparator<File> {
    public final int kind;

    public FileComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(File first, File second) {
        // Passing the arguments in swapped order gives descending order: a file modified at 200
        // sorts before one modified at 100. Long.compare avoids the overflow that subtracting the
        // two times could cause.
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
