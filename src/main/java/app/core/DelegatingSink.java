/*
 * Base for ByteSink wrappers: it holds a required delegate, which supplies the timeout and appears
 * in toString as Name(delegate).
 */
package app.core;

public abstract class DelegatingSink implements ByteSink {
  public final ByteSink delegate;

  public DelegatingSink(ByteSink delegate) {
    if (delegate == null) throw new IllegalArgumentException("delegate == null");
    this.delegate = delegate;
  }

  @Override public IoTimeout timeout() {
    return delegate.timeout();
  }

  @Override public String toString() {
    return getClass().getSimpleName() + "(" + delegate.toString() + ")";
  }
}
