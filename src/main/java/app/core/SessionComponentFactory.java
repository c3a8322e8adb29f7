/*
 * Shared factory instance that builds a new TaggedHolder from the container's HolderTag and
 * DataStore on each call.
 */
package app.core;

public final class SessionComponentFactory implements ComponentFactory {

  public static final ComponentFactory INSTANCE = new SessionComponentFactory();

  @Override
  public final Object create(ComponentContainer container) {
    return new TaggedHolder(container.get(HolderTag.class), container.get(DataStore.class));
  }
}
