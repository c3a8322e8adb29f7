/*
 * Wraps a LocationListener delegate in a RemoteCallbackStub subclass, storing it unchanged.
 */
package app.core;

public final class ErrorDelegateHandler extends RemoteCallbackStub {
  public final MapDelegateHolder.LocationListener delegate;

  public ErrorDelegateHandler(MapDelegateHolder.LocationListener onVisibleBoundsChangedListener) {
    this.delegate = onVisibleBoundsChangedListener;
  }
}
