// Stand-in for the Batch SDK (com.batch.android:batch-sdk), which is not served here: a unit of work run with a context.
package com.batch.android.task;

public interface Task {
    void run(TaskContext context);
}
