package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * One Runnable whose job depends on type, which the constructor chosen fixes: 0 trace upload, 1
 * logger, 2 messenger send loop, 3 delayed fetch, 4 deferred deep link, 5 value swap, 6 callback.
 * run() casts target by type.
 */
public class BackgroundTask implements Runnable {
    // selects which job run() performs on target
    public final int type;
    public final Object target;

    public BackgroundTask(TaskDependencies logger) {
        this.type = 1;
        this.target = logger;
    }

    public BackgroundTask(CrashConfig task) {
        this.type = 0;
        this.target = task;
    }

    public BackgroundTask(MessengerConnection messenger) {
        this.type = 2;
        this.target = messenger;
    }

    public BackgroundTask(AnalyticsComponent serviceClient) {
        this.type = 4;
        this.target = serviceClient;
    }

    public BackgroundTask(DelayedRunnable fetcher) {
        this.type = 3;
        this.target = fetcher;
    }

    public BackgroundTask(CallbackRegistration callbacks) {
        this.type = 6;
        this.target = callbacks;
    }

    public BackgroundTask(ValueHolder task) {
        this.type = 5;
        this.target = task;
    }

    @Override
    public void run() {
        switch (this.type) {
            case(0): {
                // Does nothing when no TraceConfig listener is set, when the directory is missing,
                // or when the listing is empty or null.
                if (TraceConfig.getInstance().listener != null) {
                    File file = new File(CrashConfig.crashDir);
                    if (!file.exists()) {
                        break;
                    }
                    File[] files = file.listFiles();
                    if (files != null && files.length != 0) {
                        try {
                            // A sort failure is ignored, and the files are then handled in listing
                            // order.
                            Arrays.sort(files, new FileComparator(0));
                        }
                        catch (Exception exception) {}
                        // Caps uploads at the first 10 files. With 13 files, indexes 0-9 are
                        // uploaded and 10-12 are deleted.
                        int count = files.length;
                        if (count > 10) {
                            count = 10;
                        }
                        int i = 0;
                        do {
                            if (i >= count) break;
                            File file2 = files[i];
                            // Only regular files whose name contains fileNameTag and ends in .txt
                            // or .zip are uploaded. Other files among the first 10 are kept.
                            if (!file2.isDirectory() && file2.exists() && file2.isFile() && file2.getName().contains(CrashConfig.filePrefix) && (file2.getName().endsWith(".txt") || file2.getName().endsWith(".zip") && file2.exists())) {
                                CrashConfig.uploadFile((CrashConfig) this.target, file2);
                            }
                            ++i;
                        } while (true);
                        // Files past the first 10 are deleted whatever their name or extension.
                        if (files.length > 10) {
                            Objects.requireNonNull((CrashConfig)this.target);
                            int total = files.length;
                            int j = 0;
                            do {
                                if (j >= total - 10) break;
                                int index = j + 10;
                                if (files[index] != null && files[index].exists()) {
                                    files[index].delete();
                                }
                                ++j;
                            } while (true);
                        }
                    }
                    break;
                }
                break;
            }
            case(1): {
                TaskDependencies aLog = (TaskDependencies)this.target;
                aLog.logger.execute(new ObjectWrapper(aLog));
                break;
            }
            case (2): {
                MessengerConnection connection = (MessengerConnection)this.target;
                // This case never falls through. It loops while state is 2, returns on any other
                // state, and calls maybeUnbind once the queue is empty.
                while (true) {
                    MessengerRequest remove;
                    synchronized (connection) {
                        if (connection.state == 2) {
                            if (connection.pendingRequests.isEmpty()) {
                                connection.maybeUnbind();
                                return;
                            }
                            // The request is moved to activeRequests and its 30 s RequestTimeout
                            // is scheduled under the lock, before the send.
                            remove = connection.pendingRequests.poll();
                            connection.activeRequests.put(remove.requestId, remove);
                            connection.client.executor.schedule(new RequestTimeout(connection, remove), 30L, TimeUnit.SECONDS);
                        } else {
                            return;
                        }
                    }
                    if (Log.isLoggable("MessengerIpcClient", 3)) {
                        String.valueOf(remove);
                    }
                    Context context = connection.client.context;
                    Messenger replyTo = connection.replyMessenger;
                    Message message = Message.obtain();
                    message.what = remove.what;
                    // arg1 carries requestId, which is the key in activeRequests.
                    message.arg1 = remove.requestId;
                    message.replyTo = replyTo;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("oneWay", remove.isOneWay());
                    bundle.putString("pkg", context.getPackageName());
                    bundle.putBundle("data", remove.payload);
                    message.setData(bundle);
                    try {
                        MessengerHolder mConnector = connection.messengerHolder;
                        // Prefers messenger and falls back to compatMessenger. When both are null
                        // an IllegalStateException escapes run().
                        if (mConnector.messenger != null) {
                            mConnector.messenger.send(message);
                            continue;
                        }
                        if (mConnector.compatMessenger == null) {
                            throw new IllegalStateException("Both messengers are null");
                        }
                        Messenger binder = mConnector.compatMessenger.a;
                        Objects.requireNonNull(binder);
                        binder.send(message);
                    } catch (RemoteException e) {
                        // A RemoteException fails the connection with code 2, and the loop then
                        // re-checks state under the lock.
                        connection.fail(2, e.getMessage());
                    }
                }
            }
            case (3): {
                DelayedRunnable fetcher = (DelayedRunnable)this.target;
                // On the main looper the same task is resubmitted to the host's executor, so the
                // body runs off the main thread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    BackgroundExecutor executor = fetcher.host.getExecutor();
                    Objects.requireNonNull(executor);
                    executor.service.submit(this);
                    break;
                }
                // isScheduled is read before scheduledAt is cleared. execute runs only if the task
                // was scheduled.
                boolean result = fetcher.isScheduled();
                fetcher.scheduledAt = 0L;
                if (result) fetcher.execute();
                break;
            }
            case(4): {
                AnalyticsComponent component = (AnalyticsComponent)this.target;
                component.checkOnWorkerThread();
                // Once the link has been retrieved, every later run stops here.
                if (component.getStoredPrefs().deepLinkRetrieved.get()) {
                    component.log().verbose.log("Deferred Deep Link already retrieved. Not fetching again.");
                    break;
                }
                // The counter is incremented before the limit check, so n is the count before this
                // run. Runs with n of 0 to 4 try; at n = 5 the link is marked retrieved for good.
                long n = component.getStoredPrefs().deepLinkRetries.get();
                component.getStoredPrefs().deepLinkRetries.set(1L + n);
                if (n >= 5L) {
                    component.log().warn.log("Permanently failed to retrieve Deferred Deep Link. Reached maximum retries.");
                    component.getStoredPrefs().deepLinkRetrieved.set(true);
                    break;
                }
                MeasurementApp app = (MeasurementApp)component.app;
                app.getScheduler().checkOnWorkerThread();
                MeasurementApp.checkInitialized(app.getNetwork());
                AppIdentity identity = app.getIdentity();
                identity.ensureInitialized();
                String appId = identity.appId;
                MeasurementPrefs prefs = app.getPrefs();
                prefs.checkOnWorkerThread();
                Objects.requireNonNull((DeviceClock)prefs.getClock());
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Pair<String, Boolean> pair;
                // The ad id is cached until adIdExpiry on the elapsedRealtime clock. Expiry is set
                // before fetching, so a failed fetch caches "" for the same time.
                if (prefs.adId != null && elapsedRealtime < prefs.adIdExpiry) {
                    pair = new Pair<>(prefs.adId, prefs.limitAdTracking);
                } else {
                    MeasurementConfig config = prefs.getConfig();
                    Objects.requireNonNull(config);
                    prefs.adIdExpiry = config.getLong(appId, ConfigKeys.adIdCacheTime) + elapsedRealtime;
                    // The version-check skip is on only around the fetch. Exceptions are caught,
                    // so the reset below still runs.
                    AdvertisingIdClient.setShouldSkipGmsCoreVersionCheck(true);
                    try {
                        AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(prefs.getContext());
                        if (advertisingIdInfo != null) {
                            prefs.adId = advertisingIdInfo.getId();
                            prefs.limitAdTracking = advertisingIdInfo.isLimitAdTrackingEnabled();
                        }
                        if (prefs.adId == null) {
                            // An empty string marks that no id is available, and the check below
                            // treats it that way.
                            prefs.adId = "";
                        }
                    } catch (Exception e) {
                        prefs.log().verbose.log("Unable to get advertising id", e);
                        prefs.adId = "";
                    }
                    AdvertisingIdClient.setShouldSkipGmsCoreVersionCheck(false);
                    pair = new Pair<>(prefs.adId, prefs.limitAdTracking);
                }
                // Skips when the feature is disabled, when limit ad tracking is on, or when there
                // is no id.
                if (!app.settings.isDeferredDeepLinkEnabled() || pair.second || TextUtils.isEmpty(pair.first)) {
                    app.log().verbose.log("ADID unavailable to retrieve Deferred Deep Link. Skipping");
                    break;
                }
                com.google.android.gms.measurement.internal.k amK = app.getNetwork();
                amK.K0();
                ConnectivityManager connectivityManager = (ConnectivityManager)amK.l().getSystemService("connectivity");
                NetworkInfo activeNetworkInfo = null;
                // A SecurityException leaves the network info null, which counts as no network.
                try {
                    activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                } catch (SecurityException e) {}
                boolean b = false;
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    b = true;
                }
                if (!b) {
                    app.log().warn.log("Network is not available for Deferred Deep Link request. Skipping");
                    break;
                }
                MeasurementUtils utils = app.getUtils();
                app.getIdentity();
                String adId = pair.first;
                // retry excludes this run's increment, so the first attempt sends retry=0.
                long retry = app.getPrefs().deepLinkRetries.get() - 1L;
                Objects.requireNonNull(utils);
                URL url;
                try {
                    com.google.android.gms.common.internal.Preconditions.checkNotEmpty(adId);
                    com.google.android.gms.common.internal.Preconditions.checkNotEmpty(appId);
                    String format = String.format("v%s.%s", Long.valueOf(33025L), Integer.valueOf(utils.getClientVersion()));
                    String format2 = String.format("https://www.googleadservices.com/pagead/conversion/app/deeplink?id_type=adid&sdk_version=%s&rdid=%s&bundleid=%s&retry=%s", format, adId, appId, Long.valueOf(retry));
                    // The test flag is added only when the debug setting equals appId.
                    if (appId.equals(utils.getSettings().getValue("debug.deferred.deeplink", ""))) {
                        format2 = format2.concat("&ddl_test=1");
                    }
                    url = new URL(format2);
                } catch (MalformedURLException | IllegalArgumentException ex2) {
                    utils.log().error.log("Failed to create BOW URL for Deferred Deep Link. exception", ex2.getMessage());
                    url = null;
                }
                com.google.android.gms.measurement.internal.k network = app.getNetwork();
                ObjectWrapper callback = new ObjectWrapper(app);
                network.V();
                network.K0();
                Objects.requireNonNull(url, "null reference");
                network.a().T0(new DeepLinkRequest(network, appId, url, callback));
                break;
            }
            case(5): {
                ValueHolder holder = (ValueHolder)this.target;
                // Promotes pendingValue to activeValue.
                holder.activeValue = holder.pendingValue;
                break;
            }
            default: {
                // Handles type 6 and any unknown type. The listener is called while
                // registration.lock is held.
                CallbackRegistration registration = (CallbackRegistration)this.target;
                synchronized (registration.lock) {
                    if (registration.listener != null) {
                        CompletionListener authTokenListener = (CompletionListener)registration.listener;
                        authTokenListener.onComplete();
                    }
                    break;
                }
            }
        }
    }
}
