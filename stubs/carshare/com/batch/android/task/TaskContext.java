// Stand-in for the Batch SDK (com.batch.android:batch-sdk), which is not served here: what a Task runs with.
package com.batch.android.task;

public class TaskContext {
}
