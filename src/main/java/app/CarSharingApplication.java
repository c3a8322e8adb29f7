/*
 * Sets up the fleet app at process start. It starts Firebase and the fleet API's graph, then
 * builds the app's Dagger component and stores it in ApplicationModule before anything is
 * injected. It then fills AppProvider and the application itself from that component and starts
 * the payment, verification, territory and two-factor libraries. Last, it tries the stored login
 * and turns on the clock ticks. The static accessors work only after onCreate has stored
 * appProvider.
 */
package app;

import android.app.Application;
import android.content.Context;

import app.communication.RequestManager;
import app.global.ReservationDataProvider;
import app.global.TimeManager;
import app.global.UserDataProvider;
import app.injection.ApplicationComponent;
import app.injection.ApplicationModule;
import app.injection.DaggerApplicationComponent;
import app.model.UserAccount;

import com.google.firebase.FirebaseApp;
import com.sysarel.businesscomponents.di.TerritoriesInjector;
import com.sysarel.businesscomponents.di.twofactorauth.TwoFactorAuthInjector;
import com.sysarel.fleetapi.di.ApiInjector;
import com.sysarel.fleetapi.di.ApiModule;
import com.sysarel.fleetapi.di.PersistenceModule;
import com.sysarel.paymentapi.di.payfort.PayfortInjector;
import com.sysarel.verification.di.VerificationInjector;

import javax.inject.Inject;

/**
 * The fleet program's Application: builds the Dagger graph, hands it to ApplicationModule for
 * the objects built outside it, starts the payment and verification libraries and sets the
 * providers going (stored login, clock ticks).
 */
public class CarSharingApplication extends Application {

    /**
     * Host name put into the fleet API's base address.
     */
    private static final String API_INSTANCE = "mobile";

    /**
     * The graph's providers, for code that is not injected; set in onCreate.
     */
    private static AppProvider appProvider;

    @Inject protected Context context;
    @Inject protected TimeManager timeManager;
    @Inject protected UserDataProvider userDataProvider;

    /**
     * Holds the providers that static callers reach through CarSharingApplication.
     */
    public static class AppProvider {
        @Inject protected UserDataProvider userDataProvider;
        @Inject protected ReservationDataProvider reservationDataProvider;
        @Inject protected RequestManager requestManager;
    }

    /**
     * appProvider is null until onCreate has run, so calling this earlier throws a
     * NullPointerException.
     */
    public static UserDataProvider userDataProvider() {
        return appProvider.userDataProvider;
    }

    public static RequestManager requestManager() {
        return appProvider.requestManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Firebase from the app's google-services values: ApplicationModule plants the crash-report tree.
        FirebaseApp.initializeApp(this);
        // The fleet API's own graph (PaymentInjector.init only forwards here), with the stored login or
        // none (an empty token): FleetAPI injects itself from it when the graph builds it.
        ApiInjector.INSTANCE.init(currentAccessToken(), API_INSTANCE, this);

        // The component is set before anything is injected: the providers inject themselves
        // through ApplicationModule.getComponent() in their constructors.
        ApplicationComponent component = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .apiModule(new ApiModule(API_INSTANCE))
                .persistenceModule(new PersistenceModule(this))
                .build();
        ApplicationModule.setComponent(component);

        // The provider is filled completely before it is stored in the static field, so the static
        // accessors never see it half injected.
        AppProvider provider = new AppProvider();
        component.inject(provider);
        appProvider = provider;
        // The application's own fields are injected after the component is set, so the providers'
        // constructors can reach the graph.
        component.inject(this);

        // Payment, verification, territory and two-factor libraries keep their own graphs.
        PayfortInjector.INSTANCE.init();
        VerificationInjector.INSTANCE.initialize();
        TerritoriesInjector.INSTANCE.initialize();
        TwoFactorAuthInjector.INSTANCE.initialize();

        // Runs after every graph and library is started, since logging in may use them.
        userDataProvider.tryLoginFromPersistedData();
        timeManager.setTickEnabled(true);
    }

    /**
     * The stored user's fleet API token, or null when nobody is logged in.
     */
    private String currentAccessToken() {
        UserAccount user = UserAccount.get(this);
        // With no stored account this returns null instead of a token.
        return user != null ? user.getAccessTokenV4() : null;
    }
}
