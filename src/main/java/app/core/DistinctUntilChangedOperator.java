/*
 * Passes on an item only when its key, computed by keySelector, differs from the previous item's
 * key according to comparer.test; the first item always passes. In fused mode, onNext forwards
 * items unchanged and poll does the filtering as the downstream pulls from the queue.
 */
package app.core;

public final class DistinctUntilChangedOperator<T, K> extends AbstractObservable<T, T> {

    public final ThrowingFunction<? super T, K> keySelector;

    public final Pair<? super K, ? super K> comparer;

    public DistinctUntilChangedOperator(Publisher<T> source, ThrowingFunction<? super T, K> keySelector, Pair<? super K, ? super K> comparer) {
        super(source);
        this.keySelector = keySelector;
        this.comparer = comparer;
    }

    // Keys are compared with the comparer passed to the constructor.
    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        source.subscribe(new DistinctSubscriber2<>(observer, keySelector, comparer));
    }

    public static final class DistinctSubscriber2<T, K> extends FuseableObserver<T, T> {

        public final ThrowingFunction<? super T, K> keySelector;
        public final Pair<? super K, ? super K> comparer;

        /**
         * lastKey is replaced on every item, including dropped ones, so each key is compared with
         * the item just before it rather than with the last one emitted.
         */
        public K lastKey;
        public boolean hasValue;

        public DistinctSubscriber2(Observer2<? super T> actual,
                            ThrowingFunction<? super T, K> keySelector, Pair<? super K, ? super K> comparer) {
            super(actual);
            this.keySelector = keySelector;
            this.comparer = comparer;
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            // When fused, the downstream pulls items through poll, which applies the key check.
            // This path forwards without filtering.
            if (sourceMode != 0) {
                downstream.onNext(t);
                return;
            }

            K k;

            try {
                k = keySelector.apply(t);

                // Example with keys A, A, B: the first A passes because hasValue is false, the
                // second is dropped because test(A, A) is true, and B passes.
                boolean distinct = !hasValue;

                if (hasValue) {
                    distinct = !comparer.test(lastKey, k);
                } else {
                    hasValue = true;
                }

                lastKey = k;

                if (!distinct) {
                    return;
                }
            } catch (Throwable ex) {
                // An exception from keySelector or comparer ends the stream through fail instead
                // of emitting the item.
                fail(ex);
                return;
            }

            downstream.onNext(t);
        }

        @Override
        public T poll() throws Exception {
            // Skips duplicates until a distinct item is found, and returns null once the queue is
            // empty. Exceptions from keySelector or comparer propagate to the caller of poll.
            for (; ; ) {
                T v = queue.poll();

                if (v == null) {
                    return null;
                }

                K k = keySelector.apply(v);

                if (hasValue) {
                    if (!comparer.test(lastKey, k)) {
                        lastKey = k;
                        return v;
                    }
                    lastKey = k;
                } else {
                    hasValue = true;
                    lastKey = k;
                    return v;
                }
            }
        }

        @Override
        public int requestFusion(int fusionModeType) {
            return transitiveBoundaryFusion(fusionModeType);
        }
    }
}
