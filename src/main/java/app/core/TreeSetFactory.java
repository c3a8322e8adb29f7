/*
 * Creates a new empty TreeSet on each call; the provider given to the constructor is not kept.
 */
package app.core;

import java.util.TreeSet;

public class TreeSetFactory implements InstanceFactory<Object> {
  public TreeSetFactory(FactoryProvider provider) {}

  @Override
  public Object create() {
    return new TreeSet<>();
  }
}
