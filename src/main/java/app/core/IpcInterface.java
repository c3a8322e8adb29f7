/*
 * Interface extending Android's IInterface without adding methods, so implementers supply only
 * asBinder.
 */
package app.core;

import android.os.IInterface;

public interface IpcInterface extends IInterface {
}
