/*
 * Gathers network problems and connectivity changes into two subjects that other SDK code
 * subscribes to on the main thread. An OkHttp interceptor and a connectivity-strategy subscription
 * push error codes into errorSubject, and the broadcast receiver pushes connected true or false
 * into connectivitySubject. init must store a context before startNetworkObserver registers the
 * receiver and the subscription. stopNetworkObserver releases both.
 */
package com.melrivio.carshare.sdk.managers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.utils.CommonUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import app.core.ConnectivityInfo;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import app.core.Checks;
import app.core.CheckErrorHandler;
import app.core.ConnectivityCheck;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;
import app.core.NoOpCallback;
import app.core.InternetCheckStrategy;
import app.core.LegacyNetworkStrategy;
import app.core.MarshmallowNetworkStrategy;
import app.core.NetworkStrategy;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Class to manage network errors throws by api calls and to observe network connectivity
 */
public class NetworkObserver extends BroadcastReceiver {

    /**
     * Serves as the shared singleton and is also the receiver that startNetworkObserver registers.
     * errorSubject delivers only later errors, while connectivitySubject replays its latest value
     * to new subscribers.
     */
    public static final NetworkObserver INSTANCE = new NetworkObserver();

    /**
     * Set by init and used to register and unregister this receiver.
     */
    public Context context;

    /**
     * used to emit errors
     */
    public final PublishSubject<VlgErrorsEnum> errorSubject = PublishSubject.create();
    /**
     * used to emit connectivity
     */
    public final BehaviorSubject<Boolean> connectivitySubject = BehaviorSubject.create();
    /**
     * subscription to network connectivity changes
     */
    public Disposable observerSubscription = null;

    /**
     * Returns the unique instance of the class
     */
    public static NetworkObserver getInstance() {
        return INSTANCE;
    }

    /**
     * Returns an interceptor that detects network error and sends it to the events bus
     */
    public Interceptor getNetworkInterceptor(final VlgCredentials credentials) {
        // Lets each response pass through unchanged, but reports its outcome to errorSubject.
        // Exceptions are rethrown, so callers still see the failure.
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response;

                // SocketTimeoutException is a subclass of IOException, so its catch must come
                // first or the general handler would take it.
                try {
                    response = chain.proceed(request);
                } catch (SocketTimeoutException e) {
                    // check whether the internet is reachable at all before rethrowing
                    CheckErrorHandler errorHandler = new CheckErrorHandler(2);
                    // The Checks calls validate the constant arguments before the probe is built.
                    // The probe runs on an io thread with its result delivered on the main thread,
                    // and the timeout is rethrown right away without waiting for it.
                    InternetCheckStrategy strategy = new InternetCheckStrategy();
                    Checks.notNull(strategy, "strategy == null");
                    Checks.positive(80, "port is not a positive number");
                    Checks.positive(2000, "timeoutInMs is not a positive number");
                    Checks.notNull(errorHandler, "errorHandler is null");
                    Checks.notNull(204, "httpResponse is null");
                    Checks.positive(204, "httpResponse is not a positive number");
                    // Probes port 80 with a 2000 ms timeout and expects status 204. The result
                    // goes to ConnectivityListener, and failures to ErrorListener, both given this
                    // observer.
                    ConnectivityCheck check = new ConnectivityCheck(strategy, "http://clients3.google.com/generate_204", 80, 2000, 204, errorHandler);

                    Single.create(check).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ConnectivityListener(NetworkObserver.this), new ErrorListener(NetworkObserver.this));
                    throw e;

                } catch (IOException e) {
                    e.getMessage();
                    // Any other I/O failure emits CODE_1003 before rethrowing.
                    errorSubject.onNext(VlgErrorsEnum.CODE_1003);
                    throw e;
                }
                if (!response.isSuccessful()) {
                    request.url().url().getPath();
                    // Only 401 is handled. A client-credentials grant triggers a new guest
                    // sign-in, other grants emit CODE_1101, and other failing codes emit nothing.
                    if (response.code() == 401) {
                        if(credentials.getGrantType() == VlgCredentials.GRANTTYPE.ClientCredentials){
                            MelrivioSdkManager.Credentials_Mgr.signInAsGuest(new NoOpCallback(13));
                        } else
                            errorSubject.onNext(VlgErrorsEnum.CODE_1101);
                    }
                }else {
                    request.url().url().getPath();
                    // A successful response emits NO_ERROR, which lets debounced listeners see
                    // that a failure has cleared.
                    errorSubject.onNext(VlgErrorsEnum.NO_ERROR);
                }
                return response;
            }
        };
    }

    /**
     * Stores the context used to register the receiver
     */
    public void init(Context context) {
        // Must be called before startNetworkObserver, which checks that the context is not null.
        this.context = context;
    }

    /**
     * Listen for connectivity changes
     */
    public Disposable listenForConnectivityAvailable(Consumer<Boolean> onResponse) {
        // distinctUntilChanged drops repeated values, so an input of true, true, false reaches
        // onResponse as true, false. The subject replays its latest value on subscribe.
        return connectivitySubject.observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(onResponse,
                Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION,
                Functions.emptyConsumer());
    }

    /**
     * Listen to errors that happen when calling api, debounced
     */
    public Disposable listenForNetworkError(Consumer<VlgErrorsEnum> onResponse) {
        // Passes a value on only after 1000 ms with no newer error. CODE_1003 followed by NO_ERROR
        // 300 ms later delivers only NO_ERROR.
        return errorSubject.observeOn(AndroidSchedulers.mainThread()).debounce(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(onResponse,
                Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION,
                Functions.emptyConsumer());
    }
    /**
     * Listen to errors that happen when calling api
     */
    public Disposable listenForNetworkErrorNotDebounced(Consumer<VlgErrorsEnum> onResponse) {
        // Delivers every error, including each NO_ERROR, without merging them.
        return errorSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(onResponse,
                Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION,
                Functions.emptyConsumer());
    }

    /**
     * To be run when network changed
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null) {
            activeNetInfo.isConnected();
        }
        // Emits false when there is no active network, and otherwise emits whether the active
        // network is connected.
        connectivitySubject.onNext(activeNetInfo != null && activeNetInfo.isConnected());
    }

    /**
     * To be run to start network observer
     */
    public void startNetworkObserver() {
        Context context = this.context;
        NetworkStrategy strategy;
        // Picks the strategy by API level, with the split at Android M.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            strategy = new MarshmallowNetworkStrategy();
        } else {
            strategy = new LegacyNetworkStrategy();
        }
        Checks.notNull(context, "context == null");
        Checks.notNull(strategy, "strategy == null");
        // Strategy events are observed on the main thread and debounced by 1000 ms, so quick state
        // flapping yields only the last state.
        observerSubscription = strategy.observe(context).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).debounce(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ConnectivityInfo>() {
                    @Override
                    public void accept(ConnectivityInfo connectivity) {
                        // Any state other than CONNECTED reports CODE_1001.
                        if (!connectivity.state.equals(NetworkInfo.State.CONNECTED)) {
                            errorSubject.onNext(VlgErrorsEnum.CODE_1001);
                        }
                    }
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());

        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // Registering this receiver feeds onReceive and therefore connectivitySubject.
        this.context.registerReceiver(this, filter);

    }

    /**
     * To be run to stop network observer
     */
    public void stopNetworkObserver() {
        // Disposes the strategy subscription, then unregisters the receiver.
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, and that exception is ignored here.
        CommonUtil.dispose(observerSubscription);

        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException ignored) {
        }
    }
}
