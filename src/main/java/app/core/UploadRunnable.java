/*
 * When run, gets the uploader ready, logs a verbose line, then starts the given upload task.
 * Readiness is always checked before the task starts.
 */
package app.core;

public final class UploadRunnable extends DelayedRunnable {
  public final Uploader uploader;
  public final UploadTask uploadTask;

  public UploadRunnable(Uploader uploader, ComponentContext cs, UploadTask uploadTask) {
    super(cs);
    this.uploader = uploader;
    this.uploadTask = uploadTask;
  }

  @Override
  public final void run() {
    this.uploader.ensureReady();
    this.uploader.getLogger().verbose.log("Starting upload from DelayedRunnable");
    this.uploadTask.start();
  }
}
