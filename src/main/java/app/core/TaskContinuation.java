/*
 * Bridges a finished task to a continuation. onComplete hands a ContinuationRunnable built from
 * this object and the task to the stored executor, so that work runs on that executor rather than
 * on the calling thread. The cancel, failure and success callbacks each forward straight to the
 * completion source. The mode is fixed at construction and only changes which ContinuationRunnable
 * constructor is used.
 */
package app.core;

import java.util.concurrent.Executor;

public final class TaskContinuation<TResult, TContinuationResult> implements TaskCompletionListener<TResult>, CanceledListener, FailureListener, SuccessListener {
    public final int mode;
    public final Executor executor;
    public final com.google.android.gms.tasks.a<TResult, TContinuationResult> continuation;
    public final com.google.android.gms.tasks.e<TContinuationResult> completionSource;

    @Override
    public void onCanceled() {
        this.completionSource.t();
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.c task) {
        switch (mode) {
            case 0:
                // Mode 0 uses the two-argument ContinuationRunnable; every other mode passes an
                // extra null.
                this.executor.execute(new ContinuationRunnable(this,task));
                break;
            default:
                this.executor.execute(new ContinuationRunnable(this,task,null));
        }

    }

    @Override
    public final void unsupported() {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void onFailure(Exception exception) {
        this.completionSource.r(exception);
    }

    @Override
    public void onSuccess(Object result) {
        // Unchecked cast: nothing verifies the result's type at this point.
        completionSource.s((TContinuationResult) result);
    }

    public TaskContinuation(Executor executor, com.google.android.gms.tasks.a continuation, com.google.android.gms.tasks.e completionSource,int mode) {
        this.mode = mode;
        // Both branches assign the same fields; mode matters only in onComplete.
        switch (mode) {
            case 0:
                this.executor = executor;
                this.continuation = continuation;
                this.completionSource = completionSource;
                break;
            default:
                this.executor = executor;
                this.continuation = continuation;
                this.completionSource = completionSource;
        }
    }

}
