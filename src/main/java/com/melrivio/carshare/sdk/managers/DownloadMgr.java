/*
 * Runs the startup download and reports its progress as a percentage stream from a single shared
 * instance. start picks the path from the stored credentials: a guest signs in and runs five
 * first-phase steps, while a logged-in user runs the cities step and the loading phase at once.
 * API callbacks report to onStepDone or onOptionStepDone, which bump shared counters, push a
 * percentage into progressSubject and, once the counts are reached, call finish to complete or
 * fail the subject. listenProgressUpdate wraps that subject with a 15-second timeout, and reset
 * clears the state only after the subject has ended.
 */
package com.melrivio.carshare.sdk.managers;

import android.content.Context;

import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgCity;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleModel;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleOption;
import com.melrivio.carshare.sdk.utils.CommonUtil;
import com.melrivio.carshare.sdk.utils.RemoteIconsPathUtils;

import io.reactivex.exceptions.UndeliverableException;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.core.CityManager;
import io.reactivex.functions.Consumer;
import app.core.Diagnostics;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import app.core.HomeZonesCallback;
import app.core.LayersCallback;
import io.reactivex.Observer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;
import app.core.UserLoginCallback;

import com.bumptech.glide.Glide;

public class DownloadMgr {

    public Context context;

    /**
     * Set only once the step requests are issued, so onStepDone counts earlier reports but does
     * nothing else with them.
     */
    public boolean started;
    public int completedSteps;
    /**
     * Set by loadInitialData. It gates onOptionStepDone and stops onStepDone from starting the
     * second phase again.
     */
    public boolean loadingStarted;
    public int completedOptionSteps;

    /**
     * The last percentage from updateProgress, and also the first value a new subject replays.
     */
    public int progress;
    /**
     * True when start found credentials whose grant type is not ClientCredentials. It picks the
     * download path and the progress divisor.
     */
    public boolean loggedIn;
    public boolean hasError;
    /**
     * Set by the network listener on CODE_1101 and read only by finish to choose the failure
     * message.
     */
    public boolean authError;

    /**
     * Null when idle; start creates it and finish ends it with onComplete or onError. reset clears
     * the state only once it is null or ended.
     */
    public BehaviorSubject<Integer> progressSubject;
    /**
     * The credentials read in start, held until they are stored at the second-phase start or by
     * finish.
     */
    public VlgCredentials credentials;

    public Disposable networkSubscription;

    public DownloadMgr() {
        context = null;

        started = false;
        completedSteps = 0;
        loadingStarted = false;
        completedOptionSteps = 0;
        progress = 0;
        loggedIn = false;
        hasError = false;
        authError = false;
        progressSubject = null;
        credentials = null;
        networkSubscription = null;
    }

    /**
     * Created eagerly, so every caller of getInstance shares the same counters, flags and subject.
     */
    public static final DownloadMgr instance = new DownloadMgr();

    public static DownloadMgr getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    /**
     * Five first-phase steps: after the credentials setup, cities, home zones and layers (their
     * callbacks report here until loadInitialData starts), vehicle models and vehicle options.
     * Counts before started is set are kept but trigger nothing.
     */
    public static void onStepDone(DownloadMgr mgr, boolean noError) {
        mgr.completedSteps++;
        if (mgr.started) {
            if (!noError) {
                // hasError is sticky: only reset clears it, so one failed step turns the whole run
                // into an error.
                mgr.hasError = true;
            }
            mgr.updateProgress();
            // A logged-in user stores the pending credentials and runs the second phase; any
            // error, or a guest, ends here. A logged-in start has run the second phase from the
            // beginning (loadingStarted): the main screen's later model and option steps stop here.
            if (mgr.completedSteps == 5 && !mgr.loadingStarted) {
                if (!mgr.hasError && mgr.loggedIn) {
                    MelrivioSdkManager.Credentials_Mgr.setUserCredentials(mgr.credentials);
                    // Nulled so that finish does not store the same credentials a second time.
                    mgr.credentials = null;
                    mgr.loadInitialData();
                } else {
                    mgr.finish();
                }
            }
        }
    }

    /**
     * Sets loadingStarted before any request, so onOptionStepDone counts reports from the first
     * one on and onStepDone cannot start this phase again. The model and option requests still
     * report to onStepDone.
     */
    public final void loadInitialData() {
        loadingStarted = true;
        MelrivioSdkManager.Api_Mgr.getUser(new UserLoginCallback(this));
        MelrivioSdkManager.Api_Mgr.getHomeZones(new HomeZonesCallback(this));
        MelrivioSdkManager.Api_Mgr.getLayers(new LayersCallback(this));
        getVehicleModel(CityManager.INSTANCE.getCityId());
        getVehicleOptions(CityManager.INSTANCE.getCityId());
    }

    /**
     * The second-phase counterpart of onStepDone: it always counts, but updates progress only once
     * loadingStarted is set, and the third counted step finishes the run. Example: with 5
     * first-phase steps done, the third option step gives (5+3)*100/8 = 100.
     */
    public static void onOptionStepDone(DownloadMgr mgr, boolean noError) {
        mgr.completedOptionSteps++;
        if (mgr.loadingStarted) {
            if (!noError) {
                mgr.hasError = true;
            }
            mgr.updateProgress();
            if (mgr.completedOptionSteps == 3) {
                mgr.finish();
            }
        }
    }

    /**
     * Ends the run once. The guard skips a null, completed or failed subject, so later calls from
     * steps or the timeout do nothing.
     */
    public final void finish() {
        if (progressSubject != null && !progressSubject.hasComplete() && !progressSubject.hasThrowable()) {
            // Credentials read in start and not yet handed over, as on a guest run or a failure
            // before the second phase, are stored whatever the outcome.
            if (credentials != null) {
                MelrivioSdkManager.Credentials_Mgr.setUserCredentials(credentials);
            }
            try {
                if (hasError) {
                    if (authError) {
                        progressSubject.onError(new Throwable("Authentication Error"));
                    } else {
                        progressSubject.onError(new Throwable("Connectivity Error"));
                    }
                } else {
                    progressSubject.onComplete();
                }
            } catch (UndeliverableException ignored) {}
        }
    }

    /**
     * Integer division rounds down. Example: a logged-in run with 5 first-phase steps and 1 option
     * step gives 6*100/8 = 75; a guest with 3 steps gives 300/5 = 60.
     */
    public final void updateProgress() {
        // logged-in users go through both step sets (5 + 3)
        if (loggedIn) {
            progress = (completedSteps + completedOptionSteps) * 100 / 8;
        } else {
            progress = completedSteps * 100 / 5;
        }

        // Reached only from the two step handlers after started or loadingStarted is set, which
        // happens only after start has created the subject.
        progressSubject.onNext(progress);
    }

    /**
     * Fills each model's icon URL format with the filter-model path and asks Glide to preload it,
     * then counts one step; a failure counts a failed step. The step is counted without waiting
     * for the preloads, which Glide runs in the background.
     */
    public void getVehicleModel(String cityId) {
        MelrivioSdkManager.Api_Mgr.getVehicleModels(cityId, "FREE_FLOATING", new ApiCallback<List<VlgVehicleModel>>() {
            @Override
            public void onFailure(VlgErrorsEnum errorsEnum) {
                onStepDone(DownloadMgr.this, false);
            }

            @Override
            public void onSuccess(List<VlgVehicleModel> vehicleModels) {
                for (VlgVehicleModel vlgVehicleModel: vehicleModels) {
                    String url = String.format(vlgVehicleModel.getIconUrl(), RemoteIconsPathUtils.getFilterModel(context));
                    Glide.with(context).load(url).preload();
                }
                onStepDone(DownloadMgr.this, true);
            }
        });
    }

    /**
     * Works like getVehicleModel, but preloads each option icon twice, at the small and the normal
     * filter paths.
     */
    public void getVehicleOptions(String cityId) {
        MelrivioSdkManager.Api_Mgr.getVehicleOptions(cityId, "FREE_FLOATING", new ApiCallback<List<VlgVehicleOption>>() {
            @Override
            public void onFailure(VlgErrorsEnum errorsEnum) {
                onStepDone(DownloadMgr.this, false);
            }

            @Override
            public void onSuccess(List<VlgVehicleOption> vehicleOptions) {
                for (VlgVehicleOption plgVehicleOption: vehicleOptions) {
                    String url = String.format(plgVehicleOption.getIconUrl(), RemoteIconsPathUtils.getFilterOptionSmall(context));
                    Glide.with(context).load(url).preload();
                    url = String.format(plgVehicleOption.getIconUrl(), RemoteIconsPathUtils.getFilterOptionNormal(context));
                    Glide.with(context).load(url).preload();
                }
                onStepDone(DownloadMgr.this, true);
            }
        });
    }


    /**
     * Logged-in users skip the first phase but for the cities, and start with the loading phase directly.
     */
    public void launchLoggedDownloadingProcess() {
        // Set before the requests so that onStepDone acts on their callbacks.
        started = true;
        // The city list is not kept between launches: it is fetched as in the first phase, for the
        // main screen to choose the city from.
        getCities();
        loadInitialData();
    }

    /** The cities, a first-phase step. */
    public void getCities() {
        MelrivioSdkManager.Api_Mgr.getCities(new ApiCallback<List<VlgCity>>() {
            @Override
            public void onFailure(VlgErrorsEnum errorsEnum) {
                onStepDone(DownloadMgr.this, false);
            }

            @Override
            public void onSuccess(List<VlgCity> cities) {
                onStepDone(DownloadMgr.this, true);
            }
        });
    }

    /**
     * With no subject, nothing is subscribed and the observer gets no events, so start must run
     * first.
     */
    public void listenProgressUpdate(Observer<Integer> observer) {
        if (progressSubject == null) {
            Diagnostics.Tree[] trees = Diagnostics.trees;
        } else {
            //force a timer to detect freeze with initial delay
            Observable<Long> timer = Observable.timer(3, TimeUnit.SECONDS);
            Observable<Integer> progress = progressSubject.observeOn(AndroidSchedulers.mainThread());

            // The timer emits nothing but keeps the merged stream from completing within 3
            // seconds. If no progress value arrives for 15 seconds, the timeout error sets
            // hasError and finish fails the subject with the connectivity or authentication
            // message, while this observer receives the timeout error itself. An error from the
            // subject also passes through doOnError, where finish then does nothing because the
            // subject has already failed.
            Observable.merge(timer.ignoreElements().<Integer>toObservable(), progress).timeout(15, TimeUnit.SECONDS).doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    hasError = true;
                    finish();
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(observer);
        }
    }

    /**
     * Refuses to clear a run in progress: with a live subject nothing changes. Disposing
     * networkSubscription stops the error listener that start set up, and context is kept.
     */
    public void reset() {
        if (progressSubject == null || progressSubject.hasThrowable() || progressSubject.hasComplete()) {
            started = false;
            completedSteps = 0;
            loadingStarted = false;
            completedOptionSteps = 0;
            progress = 0;
            hasError = false;
            loggedIn = false;
            progressSubject = null;
            credentials = null;
            CommonUtil.dispose(networkSubscription);
            authError = false;

        } else {
            Diagnostics.Tree[] trees = Diagnostics.trees;
        }
    }

    public void start() {
        // Creates a fresh subject only when none exists; a running or finished one blocks a new
        // start until reset.
        if (progressSubject == null) {
            progressSubject = BehaviorSubject.create();
            progressSubject.onNext(progress);

            credentials = MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials();
            // Missing credentials count as a guest, the same as the ClientCredentials grant type.
            loggedIn = credentials != null && credentials.getGrantType() != VlgCredentials.GRANTTYPE.ClientCredentials;
            // Listens for the whole run without debounce. Each error code is forwarded to the
            // states manager, and CODE_1101 also sets authError so that finish fails with the
            // authentication message.
            networkSubscription = MelrivioSdkManager.Network_Mgr.listenForNetworkErrorNotDebounced(new Consumer<VlgErrorsEnum>() {
                @Override
                public void accept(VlgErrorsEnum vlgErrorsEnum) {
                    switch (vlgErrorsEnum) {
                        case CODE_1002:
                        case CODE_1003:
                        case CODE_1001:
                            MelrivioSdkManager.States_Mgr.fireApiStatus(StatesMgr.StateEnum.NETWORK_ERROR);
                            break;

                        case CODE_1101:
                            authError = true;
                            MelrivioSdkManager.States_Mgr.fireApiStatus(StatesMgr.StateEnum.AUTHENTICATION_ERROR);
                            break;

                        // NO_ERROR changes nothing here. hasError is set only by failed steps, the
                        // timeout or a failed guest sign-in.
                        case NO_ERROR:
                            break;
                    }
                }
            });

            if (loggedIn) {
                launchLoggedDownloadingProcess();
            } else {
                // A failed guest sign-in ends the run at once with an error, and no step is
                // requested.
                MelrivioSdkManager.Credentials_Mgr.signInAsGuest(new ApiCallback<Void>() {
                    @Override
                    public void onFailure(VlgErrorsEnum errorsEnum) {
                        errorsEnum.getValue();
                        Diagnostics.Tree[] trees = Diagnostics.trees;
                        hasError = true;
                        finish();
                    }

                    @Override
                    public void onSuccess(Void aVoid) {
                        // Set only after sign-in succeeds, so the counting begins with these five
                        // requests.
                        started = true;
                        // The guest phase's five steps: cities, home zones, layers, vehicle models
                        // and vehicle options.
                        getCities();
                        MelrivioSdkManager.Api_Mgr.getHomeZones(new HomeZonesCallback(DownloadMgr.this));
                        MelrivioSdkManager.Api_Mgr.getLayers(new LayersCallback(DownloadMgr.this));
                        getVehicleModel(CityManager.INSTANCE.getCityId());
                        getVehicleOptions(CityManager.INSTANCE.getCityId());
                    }
                });
            }
        } else {
            Diagnostics.Tree[] trees = Diagnostics.trees;
        }
    }
}
