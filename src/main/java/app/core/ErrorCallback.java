package app.core;

// Receives an exception that was raised asynchronously.
public interface ErrorCallback {
    /**
     * Takes Exception, not Throwable, so errors such as VirtualMachineError cannot be passed here.
     */
    void onError(Exception e);
  }
