/*
 * Keeps the fields to check in items, each answering isInvalid, plus a slot for the first field
 * found invalid.
 */
package com.melrivio.carshare.widgets.validation;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Fields checked together; the first one that fails is kept so it can take the focus. */
public class ValidationGroup {

    /** A field of the group. */
    public interface Groupable {
        boolean isInvalid();
    }

    public final List<Groupable> items = new ArrayList<>();
    public View firstInvalidView;
}
