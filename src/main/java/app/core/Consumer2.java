/*
 * Re-declares RxJava's Consumer.accept, which may throw any Exception.
 */
package app.core;

public interface Consumer2<T> extends io.reactivex.functions.Consumer<T> {
    @Override
    void accept(T t) throws Exception;
}
