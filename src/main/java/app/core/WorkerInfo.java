/*
 * Pairs a worker class with a delay in milliseconds; the delay can be changed later, but the class
 * cannot.
 */
package app.core;

public class WorkerInfo {

    public final Class<? extends BackgroundWorker> workerClass;
    public long delayMs;

    public WorkerInfo(Class<? extends BackgroundWorker> workerClass, long delayMs) {
        this.workerClass = workerClass;
        this.delayMs = delayMs;
    }
}
