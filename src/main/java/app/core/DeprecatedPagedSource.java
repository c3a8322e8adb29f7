/*
 * Deprecated data source built with a null config, zero, and fixed default flags.
 */
package app.core;

@Deprecated
public class DeprecatedPagedSource extends DataSourceBase<Object, Object> {
    public static final int DEFAULT_FLAGS = Flags.of(4);

    protected DeprecatedPagedSource() {
        super((SourceConfig) null, 0);
    }
}
