/*
 * Tracks in-flight requests as lists of URI segments, so callers can check whether a matching
 * request is already running. Matching uses UriSegment.areEqual, which compares segments from the
 * end and treats numeric or bracketed segments as interchangeable. Each successful register and
 * each unregister posts an EventRequestStateChanged on the bus so subscribers can refresh.
 */
package app.communication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import org.apache.http.client.methods.HttpRequestBase;
import org.greenrobot.eventbus.EventBus;

public class RequestManager {

  public static class EventRequestStateChanged {
  }

  private final Vector<ArrayList<UriSegment>> _runningRequestList =
      new Vector<ArrayList<UriSegment>>();
  private EventBus bus;

  public RequestManager(EventBus bus) {
    this.bus = bus;
  }

  public void registerRunningRequest(HttpRequestBase request) {
    // A request that matches an entry already in the list is neither added again nor announced.
    if (!isRequestRunning(request)) {
      ArrayList<UriSegment> uri = UriSegment.convertUrl(request.getURI());
      _runningRequestList.add(uri);
      bus.post(new EventRequestStateChanged());
    }
  }

  public void registerRunningRequest(String request) {
    if (!isRequestRunning(request)) {
      ArrayList<UriSegment> uri = UriSegment.convertUrl(request);
      _runningRequestList.add(uri);
      bus.post(new EventRequestStateChanged());
    }
  }

  public void unregisterRunningRequest(HttpRequestBase request) {
    ArrayList<UriSegment> uri = UriSegment.convertUrl(request.getURI());
    unregister(uri);
  }

  public void unregisterRunningRequest(String request) {
    ArrayList<UriSegment> uri = UriSegment.convertUrl(request);
    unregister(uri);
  }

  /**
   * Removes every entry matching uri, not just the first one, and posts the event even when
   * nothing was removed. The loop iterates over a copy, so the Vector is not modified while it is
   * being scanned.
   */
  private void unregister(ArrayList<UriSegment> uri) {
    ArrayList<ArrayList<UriSegment>> currentRequests =
        new ArrayList<ArrayList<UriSegment>>(_runningRequestList);
    ArrayList<ArrayList<UriSegment>> deleteRequestList = new ArrayList<ArrayList<UriSegment>>();
    for (int i = currentRequests.size() - 1; i >= 0; i--) {
      if (UriSegment.areEqual(uri, currentRequests.get(i))) {
        deleteRequestList.add(currentRequests.get(i));
      }
    }
    _runningRequestList.removeAll(deleteRequestList);
    bus.post(new EventRequestStateChanged());
  }

  public boolean isRequestRunning(HttpRequestBase request) {
    // Uses the same ASCII form that convertUrl(URI) splits.
    return isRequestRunning(request.getURI().toASCIIString());
  }

  public boolean isRequestRunning(String request) {
    // Scans a snapshot of the list, taken while holding the Vector's monitor.
    synchronized (_runningRequestList) {
      ArrayList<UriSegment> uri = UriSegment.convertUrl(request);

      Vector<ArrayList<UriSegment>> list = new Vector<ArrayList<UriSegment>>(_runningRequestList);
      Iterator<ArrayList<UriSegment>> iter = list.iterator();

      while (iter.hasNext()) {
        ArrayList<UriSegment> runningRequest = iter.next();

        if (UriSegment.areEqual(uri, runningRequest)) {
          return true;
        }
      }
    }

    return false;
  }
}
