// Stand-in for the Batch SDK (com.batch.android:batch-sdk), which is not served here: edits the user's data; save() applies the edits.
package com.batch.android;

public class BatchUserDataEditor {
    private boolean identifierChanged;
    private String identifier;

    BatchUserDataEditor() {
    }

    public BatchUserDataEditor setIdentifier(String identifier) {
        this.identifierChanged = true;
        this.identifier = identifier;
        return this;
    }

    public void save() {
        if (identifierChanged) {
            Batch.User.identifier = identifier;
        }
    }
}
