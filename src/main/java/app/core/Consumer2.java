package app.core;

public interface Consumer2<T> {
    /**
     * Like a consumer, but accept may throw checked exceptions.
     */
    void accept(T t) throws Exception;
}
