/*
 * Fans one request out to several RxJava streams and merges their values into a single
 * PublishSubject that callers observe. The request listener turns the params and the shared
 * process object into a list of observables. call subscribes to each of them on the io scheduler
 * and counts it as active. pass can transform each value through the response listener before
 * emitting it, and errors go to the error listener or to the log. The request listener must be set
 * through the fluent setters before call runs, or call returns without doing anything.
 */
package app.api;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import timber.log.Timber;

public class DataRequest<Params, Process, Response> {

    public enum ParamMutability {
        IMMUTABLE,
        MUTABLE
    }

    public enum RetentionPolicy {
        AUTO_DISPOSAL,
        MANUAL_DISPOSAL
    }

    private final RetentionPolicy retention;

    public interface ErrorListener {
        void onThrowable(Throwable throwable);
    }

    public interface RequestListener<Params, Process, Response> {
        List<Observable<Response>> onRequest(Params params, Process process);
    }

    public interface ResponseListener<Response, Process> {
        Response onResponse(Response response, Process process);
    }

    private final Process process;
    private ErrorListener onErrorListener;
    private RequestListener<Params, Process, Response> onRequestListener;
    private ResponseListener<Response, Process> onResponseListener;

    /**
     * Number of subscribed source streams that have not completed; only the completion callback
     * lowers it, so a stream that ends in error is never subtracted.
     */
    private int activeObservableCount = 0;
    /**
     * A PublishSubject, so subscribers get only the values emitted after they subscribe.
     */
    private final PublishSubject<Response> subject = PublishSubject.create();
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public DataRequest(RetentionPolicy retention, Process process) {
        this.retention = retention;
        this.process = process;
    }

    /**
     * Each subscription to the returned observable triggers a new call, so two subscribers start
     * two rounds of requests.
     */
    public final Observable<Response> request(Params params) {
        return subject.doOnSubscribe(disposable -> call(params));
    }

    /**
     * Exposes the merged values without starting any request, and delivers them on the io
     * scheduler.
     */
    public final Observable<Response> observable() {
        return subject.observeOn(Schedulers.io());
    }

    /**
     * Synchronized together with onObservableFinished, because both change the count and the
     * composite; repeated calls add their streams to the same composite.
     */
    public final synchronized void call(Params params) {
        if (onRequestListener == null) {
            return;
        }
        List<Observable<Response>> observables = onRequestListener.onRequest(params, process);
        for (Observable<Response> observable : observables) {
            // pass successes and increase the active observables count
            activeObservableCount++;
            subscriptions.add(observable
                    .observeOn(Schedulers.io())
                    .subscribe(this::pass, this::error, this::onObservableFinished)
            );
        }
    }

    public final synchronized Process getProcessData() {
        return process;
    }

    /**
     * Under AUTO_DISPOSAL the composite is cleared once the last active stream completes. For
     * example, a call that returns three observables sets the count to 3, and only the third
     * completion brings it to 0 and clears. Under MANUAL_DISPOSAL nothing is released until
     * dispose.
     */
    private synchronized void onObservableFinished() {
        activeObservableCount--;
        if (retention != RetentionPolicy.AUTO_DISPOSAL) {
            return;
        }
        if (activeObservableCount > 0) {
            return;
        }
        // Clearing drops the finished subscriptions but keeps the composite usable for later calls.
        subscriptions.clear();
    }

    /**
     * When a response listener is set, its return value replaces the raw value on the subject.
     */
    public final synchronized void pass(Response response) {
        if (onResponseListener != null) {
            subject.onNext(onResponseListener.onResponse(response, process));
        } else {
            subject.onNext(response);
        }
    }

    /**
     * Unlike clear, dispose leaves the composite disposed, so streams added by a later call are
     * disposed as soon as they are added.
     */
    public final void dispose() {
        subscriptions.dispose();
    }

    /**
     * Errors are never forwarded to the subject, so its subscribers never receive onError.
     */
    private void error(Throwable throwable) {
        if (onErrorListener != null) {
            onErrorListener.onThrowable(throwable);
        } else {
            Timber.e(throwable);
        }
    }

    public final DataRequest<Params, Process, Response> onRequestListener(RequestListener<Params, Process, Response> onRequestListener) {
        this.onRequestListener = onRequestListener;
        return this;
    }

    public final DataRequest<Params, Process, Response> onResponseListener(ResponseListener<Response, Process> onResponseListener) {
        this.onResponseListener = onResponseListener;
        return this;
    }

    public final DataRequest<Params, Process, Response> onError(ErrorListener errorListener) {
        this.onErrorListener = errorListener;
        return this;
    }


}
