// Stand-in for the Batch SDK (com.batch.android:batch-sdk), which is not served here: one custom attribute of the user.
package com.batch.android;

import java.util.Date;

public class BatchUserAttribute {
    public final Object value;
    public final Type type;

    BatchUserAttribute(Object value, Type type) {
        this.value = value;
        this.type = type;
    }

    public Date getDateValue() {
        return value instanceof Date ? (Date) value : null;
    }

    public enum Type {
        BOOL, DATE, STRING, LONGLONG, DOUBLE, URL
    }
}
