/*
 * Collects description text into a StringBuilder created in the constructor, appending single
 * characters or whole strings, and returns the accumulated text from toString.
 */
package app.core;

import java.io.IOException;

public class TextDescriptionWriter extends AbstractDescription {

    public final Appendable buffer;

    @Override
    public void appendChar(char c) {
        try {
            this.buffer.append(c);
        } catch (IOException e) {
            throw new RuntimeException("Could not write description", e);
        }
    }

    @Override
    public void appendString(String str) {
        try {
            this.buffer.append(str);
        } catch (IOException e) {
            throw new RuntimeException("Could not write description", e);
        }
    }

    public TextDescriptionWriter() {
        super(5);
        StringBuilder sb = new StringBuilder();
        this.buffer = sb;
    }

    @Override
    public String toString() {
        return buffer.toString();
    }
}
