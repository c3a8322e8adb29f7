/*
 * Wraps one blocking reachability test as an RxJava Single source. Nothing runs until a
 * subscription, and the strategy then runs on the thread that subscription uses and its answer is
 * emitted once.
 */
package app.core;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * One internet reachability check, run when subscribed: emits whether the host answered with the
 * expected status.
 */
public class ConnectivityCheck implements SingleOnSubscribe<Boolean> {
    public final InternetCheckStrategy strategy;
    public final String host;
    public final int port;
    public final int timeoutInMs;
    public final int httpResponse;
    public final CheckErrorHandler errorHandler;

    public ConnectivityCheck(InternetCheckStrategy strategy, String host, int port, int timeoutInMs, int httpResponse, CheckErrorHandler errorHandler) {
        this.strategy = strategy;
        this.host = host;
        this.port = port;
        this.timeoutInMs = timeoutInMs;
        this.httpResponse = httpResponse;
        this.errorHandler = errorHandler;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) {
        // Whether the host is reachable or not, the answer arrives through onSuccess. Only an
        // exception thrown by isConnected reaches the subscriber as an error.
        emitter.onSuccess(strategy.isConnected(host, port, timeoutInMs, httpResponse, errorHandler));
    }
}
