/*
 * Reads, writes and merges the ExtraFields held in the zzb field of a message object. merge
 * concatenates the tags and objects of two ExtraFields into a new one and leaves both inputs as
 * they were.
 */
package app.core;

import java.util.Arrays;
import java.util.Objects;

public final class FieldSchema extends ExtraFieldsSchema {

    @Override
    public final void setToMessage(Object obj, Object obj2) {
        // The cast throws ClassCastException when obj2 is not an ExtraFields; obj must be a g for
        // the store to succeed.
        ExtraFields fields = (ExtraFields) obj2;
        ((com.google.android.gms.internal.recaptcha.g) obj).zzb = fields;
    }

    @Override
    public final Object getFromMessage(Object obj) {
        return ((com.google.android.gms.internal.recaptcha.g) obj).zzb;
    }

    @Override
    public final Object merge(Object obj, Object obj2) {
        ExtraFields first = (ExtraFields) obj;
        ExtraFields second = (ExtraFields) obj2;
        // When the second set equals EMPTY, the first is returned itself and nothing is copied.
        if (second.equals(ExtraFields.EMPTY)) {
            return first;
        }
        // The merged size is the sum of the counts; with counts 2 and 3 it is 5, and the second
        // set's tags and objects go to indexes 2 through 4.
        int i = first.count + second.count;
        // copyOf pads to length i, and arraycopy then overwrites the slots from first.count onward
        // with the second set's entries.
        int[] tags = Arrays.copyOf(first.tags, i);
        System.arraycopy(second.tags, 0, tags, first.count, second.count);
        Object[] objects = Arrays.copyOf(first.objects, i);
        System.arraycopy(second.objects, 0, objects, first.count, second.count);
        return new ExtraFields(i, tags, objects, true);
    }

    @Override
    public final void makeImmutable(Object obj) {
        // Only throws NullPointerException when zzb is null; the ExtraFields is not otherwise
        // changed here.
        Objects.requireNonNull(((com.google.android.gms.internal.recaptcha.g) obj).zzb);
    }
}
