/*
 * Abstract text sink that formats values into a readable dump. Subclasses supply the output
 * primitives appendChar and appendText, plus result, and the concrete helpers here build on only
 * those primitives. appendValue picks a format by the value's runtime type: it quotes and escapes
 * strings and chars, and wraps numbers and other objects in angle brackets. Arrays are routed
 * through appendSeparated, where each element prints itself back into this same dumper.
 */
package app.core;

import android.graphics.Path;
import android.graphics.Typeface;

import java.util.Iterator;

public abstract class Dumper {
    public final int kind;

    public Dumper(int kind) {
        this.kind = kind;
    }

    public abstract void appendChar(char c);

    public abstract void appendText(String text);

    public abstract int readInto(int n, byte[] buffer, int offset, int length);

    public abstract Path createPath(float left, float top, float right, float bottom);

    /**
     * Writes the prefix, then each element through its own appendTo, with the separator placed
     * only between elements, then the suffix. An empty iterator yields just prefix plus suffix,
     * such as "[]". Returns this so calls can be chained.
     */
    public Dumper appendSeparated(String prefix, String separator, String suffix, Iterator<? extends Printable> it) {
        appendText(prefix);
        boolean first = true;
        while (it.hasNext()) {
            if (!first) {
                appendText(separator);
            }
            it.next().appendTo(this);
            first = false;
        }
        appendText(suffix);
        return this;
    }

    /**
     * Short, Long and Float get a type letter inside the brackets to tell them apart from other
     * numbers. For example, Long 5 gives "<5L>", Integer 5 gives "<5>", and null gives bare null
     * with no brackets.
     */
    public Dumper appendValue(Object value) {
        if (value == null) {
            appendText("null");
        } else if (value instanceof String) {
            appendEscapedString((String) value);
        } else if (value instanceof Character) {
            appendChar('\"');
            appendEscapedChar(((Character) value).charValue());
            appendChar('\"');
        } else if (value instanceof Short) {
            appendChar('<');
            appendText(safeToString(value));
            appendText("s>");
        } else if (value instanceof Long) {
            appendChar('<');
            appendText(safeToString(value));
            appendText("L>");
        } else if (value instanceof Float) {
            appendChar('<');
            appendText(safeToString(value));
            appendText("F>");
        } else if (value.getClass().isArray()) {
            ArrayWrapper wrapper = new ArrayWrapper(value);
            appendSeparated("[", ", ", "]", new ArrayIterator<>(wrapper));
        } else {
            appendChar('<');
            appendText(safeToString(value));
            appendChar('>');
        }
        return this;
    }

    /**
     * If the value's toString throws, this falls back to the class name plus the hex hash, so one
     * faulty element cannot abort a whole dump.
     */
    public String safeToString(Object value) {
        try {
            return String.valueOf(value);
        } catch (Exception e) {
            return value.getClass().getName() + "@" + Integer.toHexString(value.hashCode());
        }
    }

    /**
     * Only tab, newline, carriage return and double quote are escaped; a backslash or any other
     * character is written unchanged.
     */
    public void appendEscapedChar(char c) {
        switch (c) {
            case '\t':
                appendText("\\t");
                return;
            case '\n':
                appendText("\\n");
                return;
            case '\r':
                appendText("\\r");
                return;
            case '\"':
                appendText("\\\"");
                return;
            default:
                appendChar(c);
                return;
        }
    }

    /**
     * Each character goes through appendEscapedChar, so "a\"b" comes out as "a\\\"b" wrapped in
     * quotes.
     */
    public void appendEscapedString(String string) {
        appendChar('\"');
        for (int i = 0; i < string.length(); i++) {
            appendEscapedChar(string.charAt(i));
        }
        appendChar('\"');
    }

    public abstract void setTypeface(Typeface typeface, boolean isBold);

    public abstract void setFlags(int i);

    public abstract Object result();

    @Override
    public String toString() {
        // Only kind 4 renders its accumulated result
        switch (this.kind) {
            case 4:
                return result().toString();
            default:
                return super.toString();
        }
    }
}
