/*
 * Turns values into compact text, leaving out empty or default values, and descends into lists and
 * maps. A depth count stops runaway recursion. Nested lists and maps get brackets only below the
 * top level, so a top-level call gives bare comma-separated text.
 */
package app.core;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class ToStringHelper<T extends ToStringHelper> {
    public static String describe(Object obj, int depth) {
        // Past depth 10 a fixed error text is returned instead of descending further, for example
        // for a list that contains itself.
        if (depth > 10) {
            return "ERROR: Recursive toString calls";
        }
        // Null, empty strings, zero numbers and false all give the empty string, and the map
        // branch uses that to drop entries.
        if (obj == null) {
            return "";
        }
        if (obj instanceof String) {
            if (TextUtils.isEmpty((String)obj)) {
                return "";
            }
            return obj.toString();
        }
        if (obj instanceof Integer) {
            if (((Integer) obj).intValue() == 0) {
                return "";
            }
            return obj.toString();
        }
        if (obj instanceof Long) {
            if (((Long) obj).longValue() == 0) {
                return "";
            }
            return obj.toString();
        }
        if (obj instanceof Double) {
            if (((Double) obj).doubleValue() == 0.0d) {
                return "";
            }
            return obj.toString();
        }
        if (obj instanceof Boolean) {
            if (!(Boolean) obj) {
                return "";
            }
            return obj.toString();
        }
        if (obj instanceof List) {
            StringBuilder sb = new StringBuilder();
            // Only nested lists get brackets: a list of 1 and 2 gives "1, 2" at depth 0 and "[1,
            // 2]" at depth 1.
            if (depth > 0) {
                sb.append("[");
            }
            List list = (List) obj;
            int length = sb.length();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // A separator is added only once text exists, so [0, 5] gives "5", while [5, 0]
                // gives "5, " because the later empty element still adds a separator.
                if (sb.length() > length) {
                    sb.append(", ");
                }
                sb.append(describe(next, depth + 1));
            }
            if (depth > 0) {
                sb.append("]");
            }
            return sb.toString();
        }
        if (!(obj instanceof Map)) {
            return obj.toString();
        }
        StringBuilder sb2 = new StringBuilder();
        // Copying into a TreeMap sorts entries by key for a stable order; keys must be mutually
        // comparable, and each key is cast to String when written.
        Iterator it2 = new TreeMap((Map) obj).entrySet().iterator();
        boolean opened = false;
        int length2 = 0;
        while (it2.hasNext()) {
            Map.Entry entry = (Map.Entry)it2.next();
            String description = describe(entry.getValue(), depth + 1);
            // Entries whose value gives empty text are skipped, and the brace opens only at the
            // first kept entry, so {b=2, a=0} gives "b=2" at depth 0 and a nested map with no kept
            // entries gives "" rather than "{}".
            if (!TextUtils.isEmpty(description)) {
                if (depth > 0 && !opened) {
                    sb2.append("{");
                    length2 = sb2.length();
                    opened = true;
                }
                if (sb2.length() > length2) {
                    sb2.append(", ");
                }
                sb2.append((String)entry.getKey()).append('=').append(description);
            }
        }
        if (opened) {
            sb2.append("}");
        }
        return sb2.toString();
    }
}
