/*
 * Wraps a LogStore in a ValueHolder and exposes a shared list of six file-name suffixes, filled
 * once when the class loads.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class LogFileCleaner extends ValueHolder<LogStore>
{
    /**
     * The field is static and not final, so a change made through any reference is seen
     * everywhere.
     */
    public static List<String> suffixes;
    
    static {
        LogFileCleaner.suffixes = new ArrayList<String>();
        LogFileCleaner.suffixes.add(".log");
        LogFileCleaner.suffixes.add(".log_a");
        LogFileCleaner.suffixes.add(".log_b");
        LogFileCleaner.suffixes.add(".lock");
        LogFileCleaner.suffixes.add(".management");
        LogFileCleaner.suffixes.add(".temp");
    }
    
    public LogFileCleaner(final LogStore store) {
        super(store);
    }
}
