/*
 * Single-method callback that receives one result of type R, bounded by ResultObject.
 */
package app.core;

public interface ResultCallback2<R extends ResultObject> {
    void onResult(R result);
}
