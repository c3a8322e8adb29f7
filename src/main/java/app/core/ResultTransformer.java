/*
 * Turns a Resource of Z into a Resource of R, using the given options.
 */
package app.core;

public interface ResultTransformer<Z, R> {
    Resource<R> transform(Resource<Z> resource, TransformOptions options);
}
