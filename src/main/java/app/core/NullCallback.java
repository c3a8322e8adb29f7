/*
 * A GestureCallback implementation that declares no members of its own.
 */
package app.core;

public class NullCallback implements GestureCallback {

}
