/*
 * Builds a DependencyHolder around the SharedDependency it looks up in the given container.
 */
package app.core;

public final class ProviderFactory implements InstanceFactory {
    public static final InstanceFactory instance = new ProviderFactory();

    @Override
    public final Object create(final InstanceContainer container) {
        return new DependencyHolder(container.get(SharedDependency.class));
    }
}
