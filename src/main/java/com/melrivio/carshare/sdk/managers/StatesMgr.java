/*
 * Derives one app-wide state from the credentials, the current journey and network errors, and
 * publishes it on a subject that replays the latest value. startStatesManager subscribes to all
 * three sources: journey and credential updates rerun updateState, while network codes force an
 * error state directly. Error states stick, because updateState ignores them until NO_ERROR clears
 * the state and recomputes it.
 */
package com.melrivio.carshare.sdk.managers;

import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;
import com.melrivio.carshare.sdk.utils.CommonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.BehaviorSubject;

public class StatesMgr {

    public enum StateEnum {
        UNKNOWN,
        NETWORK_ERROR,
        AUTHENTICATION_ERROR,
        GUEST,
        CONNECTED,
        ON_BOOK,
        IN_TRIP,
        ON_STOP_OVER
    }

    public final BehaviorSubject<StateEnum> statesSubject;
    /**
     * The last state fired, read directly by updateState and getLastStatus.
     */
    public StateEnum status;

    public Disposable journeySubscription;
    public Disposable networkErrorSubscription;
    public Disposable credentialsSubscription;

    public StatesMgr() {
        statesSubject = BehaviorSubject.create();
        status = StateEnum.UNKNOWN;
        journeySubscription = null;
        networkErrorSubscription = null;
        credentialsSubscription = null;
    }

    public static final StatesMgr instance = new StatesMgr();

    public static StatesMgr getInstance() {
        return instance;
    }

    /**
     * Emits even when the state is unchanged. DownloadMgr also calls it to report network and
     * authentication errors.
     */
    public void fireApiStatus(StateEnum lastStatus) {
        status = lastStatus;
        statesSubject.onNext(status);
    }

    public StateEnum getLastStatus() {
        return status;
    }

    /**
     * No credentials or no journey gives UNKNOWN, and ClientCredentials gives GUEST. Otherwise an
     * empty or UNKNOWN journey gives CONNECTED, ON_BOOK, IN_TRIP and ON_STOP_OVER map to the same
     * names, and any other journey status stays UNKNOWN. It emits only on change; for example, a
     * logged-in user whose journey becomes IN_TRIP moves from CONNECTED to IN_TRIP with one
     * emission.
     */
    public static void updateState(StatesMgr mgr) {
        if (mgr.status.equals(StateEnum.NETWORK_ERROR) || mgr.status.equals(StateEnum.AUTHENTICATION_ERROR)) {
            return;
        }

        VlgJourney currentJourney = MelrivioSdkManager.Journey_Mgr.getJourney();
        VlgCredentials currentCredentials = MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials();

        StateEnum newStatus = StateEnum.UNKNOWN;

        if (currentCredentials != null && currentJourney != null) {
            if (currentCredentials.getGrantType() == VlgCredentials.GRANTTYPE.ClientCredentials) {
                newStatus = StateEnum.GUEST;
            } else {
                if (currentJourney.isEmpty()  || currentJourney.getStatus().equals(VlgJourney.JourneyStatus.UNKNOWN)) {
                    newStatus = StateEnum.CONNECTED;
                } else {
                    if (currentJourney.getStatus().equals(VlgJourney.JourneyStatus.ON_BOOK)) newStatus = StateEnum.ON_BOOK;
                    else if (currentJourney.getStatus().equals(VlgJourney.JourneyStatus.IN_TRIP)) newStatus = StateEnum.IN_TRIP;
                    else if (currentJourney.getStatus().equals(VlgJourney.JourneyStatus.ON_STOP_OVER)) newStatus = StateEnum.ON_STOP_OVER;
                }
            }
        }

        if (!mgr.status.equals(newStatus)) {
            mgr.fireApiStatus(newStatus);
        }
    }


    /**
     * Pushes the current state, UNKNOWN before any update, so subscribers get a value right away.
     */
    public void init() {
        statesSubject.onNext(status);
    }

    /**
     * Unlike the journey stream, there is no distinctUntilChanged here, so repeated fires and the
     * values pushed by init and stopStatesManager all reach the consumer.
     */
    public Disposable listenStateUpdate(Consumer<StateEnum> consumer) {
        return statesSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(consumer, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Pair each call with stopStatesManager, since the fields are overwritten. The journey stream
     * replays its latest value, so subscribing runs updateState at once when a journey is held.
     */
    public void startStatesManager() {
        journeySubscription = MelrivioSdkManager.Journey_Mgr.listenJourneyUpdate(new Consumer<VlgJourney>() {
            @Override
            public void accept(VlgJourney currentJourney) {
                updateState(StatesMgr.this);
            }
        });

        credentialsSubscription = MelrivioSdkManager.Credentials_Mgr.listenActiveCredential(new Consumer<VlgCredentials>() {
            @Override
            public void accept(VlgCredentials credential) {
                updateState(StatesMgr.this);
            }
        });

        networkErrorSubscription = MelrivioSdkManager.Network_Mgr.listenForNetworkError(new Consumer<VlgErrorsEnum>() {
            @Override
            public void accept(VlgErrorsEnum vlgErrorsEnum) {
                switch (vlgErrorsEnum) {
                    case CODE_1002:
                    case CODE_1003:
                    case CODE_1001:
                        fireApiStatus(StateEnum.NETWORK_ERROR);
                        break;

                    case CODE_1101:
                        fireApiStatus(StateEnum.AUTHENTICATION_ERROR);
                        break;

                    // Recovery only happens from UNKNOWN or an error state; forcing UNKNOWN first
                    // makes updateState bypass its error guard, and leaving an error state always emits.
                    case NO_ERROR:
                        if (status.equals(StateEnum.UNKNOWN) || status.equals(StateEnum.NETWORK_ERROR) || status.equals(StateEnum.AUTHENTICATION_ERROR)) {
                            StateEnum previousStatus = status;
                            status = StateEnum.UNKNOWN;
                            updateState(StatesMgr.this);
                            // Example: from NETWORK_ERROR with no credentials, updateState
                            // computes UNKNOWN, equal to the forced status, and stays silent, so
                            // this line emits UNKNOWN.
                            if (status.equals(StateEnum.UNKNOWN) && !previousStatus.equals(StateEnum.UNKNOWN)) {
                                fireApiStatus(status);
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * Disposes all three listeners, then re-emits the current state to existing subscribers.
     */
    public void stopStatesManager() {
        CommonUtil.dispose(journeySubscription, credentialsSubscription, networkErrorSubscription);
        statesSubject.onNext(status);
    }
}
