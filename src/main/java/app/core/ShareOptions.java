/*
 * Options subclass whose constructor takes callbacks but does not keep them.
 */
package app.core;

public class ShareOptions extends BaseOptions {

	public ShareOptions(Callbacks callbacks) {
	}

}
