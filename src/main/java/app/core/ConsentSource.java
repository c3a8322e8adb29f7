/*
 * Fixes the superclass type to ConsentState and passes it the name "ConsentProvider".
 */
package app.core;

public final class ConsentSource extends com.flurry.sdk.n2<ConsentState> {
  public ConsentSource() {
    super("ConsentProvider");
  }
}
