/*
 * Each constructor fixes kind and stores its arguments in five shared Object fields, which run
 * casts back by kind: kind 0 queues a properties lookup on a measurement client, kind 1 fetches
 * conditional properties for a callback, and kind 2 runs a callable under a cancellation token
 * after loading a handle.
 */
package app.core;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.mlkit.common.MlKitException;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/** Runs one of three deferred jobs; {@code kind} selects which one and how the fields are read. */
public final class TaskRunner implements Runnable {
  /**
   * Set to 0, 1 or 2 by the constructor; run treats any value other than 0 and 1 as kind 2.
   */
  public final int kind;
  public final Object owner;
  public final Object scope;
  public final Object label;
  public final Object subject;
  public final Object argument;
  
  public TaskRunner(TaskHandle handle, CancellationToken cancellationToken, LogQueue taskCompletionSource, Callable callable, ResultHolder resultHolder) {
    this.kind = 2;
    this.subject = handle;
    this.scope = cancellationToken;
    this.label = taskCompletionSource;
    this.argument = callable;
    this.owner = resultHolder;
  }
  
  @Override
  public void run() {
    switch (kind) {
      case 0: {
        // Kind 0 reaches the client through owner's runtime; scope is null for this kind and not
        // read.
        com.google.android.gms.measurement.internal.l client = ((MeasurementRuntime) ((MeasurementComponent) owner).runtime).getServiceClient();
        AtomicReference reference = (AtomicReference) subject;
        String first = (String) label;
        String second = (String) argument;
        client.V();
        client.P0();
        // The metadata is built after V and P0 are called on the client and travels with the
        // reference and both strings into the queued task.
        ServiceMetadata metadata = client.f1(false);
        client.U0(new PropertiesLookupTask(client, reference, null, first, second, metadata));
        return;
      }
      case 1: {
        com.google.android.gms.measurement.internal.l client = (com.google.android.gms.measurement.internal.l) owner;
        ArrayList<Bundle> bundles = new ArrayList<>();
        try {
          com.google.android.gms.measurement.internal.c service = client.g;
          if (service == null) {
            client.q().i.c("Failed to get conditional properties; not connected to service", (String) scope, (String) label);
            return;
          }
          // On success the returned bundles replace the empty list before the finally block
          // delivers them; c1 is skipped when n0 throws.
          bundles = BundleConverter.toBundles(service.n0((String) scope, (String) label, (ServiceMetadata) subject));
          client.c1();
        } catch (RemoteException e) {
          client.q().i.d("Failed to get conditional properties; remote exception", (String) scope, (String) label, e);
          return;
        } finally {
          // the result is always delivered, empty on failure
          client.C0().k1((com.google.android.gms.internal.measurement.s2) argument, bundles);
        }
        return;
      }
      default: {
        TaskHandle handle = (TaskHandle) subject;
        CancellationToken cancellationToken = (CancellationToken) scope;
        LogQueue taskCompletionSource = (LogQueue) label;
        Callable callable = (Callable) argument;
        ResultHolder resultHolder = (ResultHolder) owner;
        if (cancellationToken.isCancellationRequested()) {
          // already cancelled
          taskCompletionSource.cancel();
        } else {
          try {
            Object result;
            try {
              // loaded is set only after load returns, so a load that throws leaves it false and a
              // later run loads again.
              if (!handle.loaded.get()) {
                handle.load();
                handle.loaded.set(true);
              }
              
              // run if not cancelled
              if (cancellationToken.isCancellationRequested()) {
                taskCompletionSource.cancel();
                return;
              }
              result = callable.call();
            } catch (RuntimeException e0) {
              // RuntimeExceptions from load or the callable are wrapped with code 13, then caught
              // below like checked exceptions and set on the task unless cancellation was
              // requested meanwhile.
              throw new MlKitException("Internal error has occurred when executing ML Kit tasks", 13, e0);
            }
            // Cancellation is checked again after the call, so a request arriving during it
            // cancels instead of publishing the result.
            if (cancellationToken.isCancellationRequested()) {
              taskCompletionSource.cancel();
            } else {
              resultHolder.task.setResult(result);
            }
          } catch (Exception e) {
            if (cancellationToken.isCancellationRequested()) {
              taskCompletionSource.cancel();
            } else {
              resultHolder.task.setException(e);
            }
          }
        }
        return;
      }
    }
  }
  
  /**
   * Kind 1 maps the two strings to scope and label, used both for the service query and for log
   * messages.
   */
  public TaskRunner(com.google.android.gms.measurement.internal.l client, String first, String second, ServiceMetadata metadata, com.google.android.gms.internal.measurement.s2 callback) {
    this.kind = 1;
    this.owner = client;
    this.scope = first;
    this.label = second;
    this.subject = metadata;
    this.argument = callback;
  }
  
  public TaskRunner(MeasurementComponent component, AtomicReference reference, String first, String second) {
    this.kind = 0;
    this.owner = component;
    this.subject = reference;
    this.scope = null;
    this.label = first;
    this.argument = second;
  }
}
