/*
 * Holds one shared RequestFactory instance in the static INSTANCE field.
 */
package app.core;

public final class SharedInstanceProvider implements RequestFactory {
  public static final RequestFactory INSTANCE = new SharedInstanceProvider();
}
