/*
 * Declares the application's singleton Dagger object graph, assembled from four modules, with one
 * members-injection method for each class whose @Inject fields must be filled from it. Once the
 * component is built, each object is passed to the inject overload of its own class. Dagger then
 * fills that object's injectable fields from the modules' bindings, handing out one shared
 * instance for every binding scoped @Singleton. Objects created outside Dagger, such as
 * activities, views, models and requests, depend on this step, and their injected fields stay
 * unset until it runs.
 */
package app.injection;

import app.AppEvent;
import app.CarSharingApplication;
import app.ChooserPopup;
import app.LaunchActivity;
import app.MainActivity;
import app.SplashDrawable;
import app.api.fleetbird.ApiAdapterFleetbird;
import app.api.wunder.StripeCardPaymentRegistration;
import app.bottomsheet.BottomSheet;
import app.bottomsheet.BottomSheetTermsOfService;
import app.bottomsheet.BottomSheetView;
import app.cardview.CardFragment;
import app.cardview.CardViewControllerBase;
import app.cardview.CardViewControllerCarFreeCompact;
import app.cardview.CardViewControllerCarReserved;
import app.cardview.CardViewControllerCompactOpenCarCheck;
import app.cardview.CardViewModel;
import app.cardview.CardWidgetBillingAddressPicker;
import app.cardview.CardWidgetDurationPicker;
import app.cardview.CardWidgetLocation;
import app.cardview.CardWidgetReservationCountDown;
import app.cardview.CardWidgetSettingsButton;
import app.cardview.CardWidgetTally;
import app.communication.requests.BaseRequest;
import app.communication.requests.CarReservationHandlingRequest;
import app.features.AfterRentalPictureFeature;
import app.features.CallFeature;
import app.features.QrCodeFeature;
import app.features.VideoVerificationFeature;
import app.features.WebFeature;
import app.global.CurrentUserViewModel;
import app.global.DeepLinkManager;
import app.global.LocationDataProvider;
import app.global.ReservationDataProvider;
import app.global.TextProvider;
import app.global.TimeManager;
import app.global.UserDataProvider;
import app.handler.HelmetCheckHandler;
import app.handler.SupportPromptHandler;
import app.calrenor.CalreNorDashboardView;
import app.injection.persistence.LocalPersistenceModule;
import app.map.MapFragment;
import app.map.MapMarker;
import app.map.MapMarkerCar;
import app.map.MapMarkerCity;
import app.map.MapMarkerCluster;
import app.map.MapMarkerContainerHexGrid;
import app.map.MapMarkerController;
import app.map.MapMarkerGraphicProvider;
import app.map.MapPathController;
import app.map.MapPolygonController;
import app.map.MapWidgetLocationCarousel;
import app.map.MapWidgetSearchNavigation;
import app.model.Reservation;
import app.panelview.PanelController;
import app.panelview.PanelControllerAfterRentalPicture;
import app.panelview.PanelControllerDamageList;
import app.panelview.PanelControllerDamageReport;
import app.panelview.PanelControllerFiveStarRating;
import app.panelview.PanelControllerLogin;
import app.panelview.PanelControllerMainMenu;
import app.panelview.PanelControllerNearbyVehicles;
import app.panelview.PanelControllerPointOfInterestDetail;
import app.panelview.PanelControllerPrivacySettings;
import app.panelview.PanelControllerQrReader;
import app.panelview.PanelControllerRegistrationCardData;
import app.panelview.PanelControllerRegistrationPersonalData;
import app.panelview.PanelControllerRegistrationSuccessful;
import app.panelview.PanelControllerReservationConclusion;
import app.panelview.PanelControllerReservationHistory;
import app.panelview.PanelControllerTutorial;
import app.panelview.PanelControllerVehicleStatusReport;
import app.panelview.PanelControllerVideoVerification;
import app.panelview.PanelControllerVideoVerificationCamera;
import app.panelview.PanelControllerWeb;
import app.panelview.PanelControllerWebAndroidJsInterface;
import app.panelview.PanelFragment;
import app.pushnotification.PushNotificationWrapper;
import app.topbar.TopBarView;
import app.tracking.AdjustTracker;
import app.tracking.AnalyticsWrapper;
import app.tracking.FlurryTracker;
import app.tracking.TrackingManager;
import app.util.ui.RequestActivityIndicatorController;
import app.view.UserVerificationBannerView;

import com.sysarel.businesscomponents.di.configuration.ConfigModule;
import com.sysarel.fleetapi.di.PersistenceModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class, ConfigModule.class, PersistenceModule.class, LocalPersistenceModule.class})
public interface ApplicationComponent {
    // The overload is chosen from the argument's declared type at compile time, so Dagger fills
    // only the fields declared on that type and its supertypes, never those of a subclass of the
    // passed object.
    void inject(AppEvent object);

    // A nested class gets its own overload; injecting CarSharingApplication does not fill the
    // fields of an AppProvider, and the reverse is also true.
    void inject(CarSharingApplication.AppProvider object);

    // The application can only be injected after the component exists, and ApplicationModule
    // already needs this object in its constructor, so building the graph comes first and
    // injection follows.
    void inject(CarSharingApplication object);

    void inject(ChooserPopup object);

    void inject(LaunchActivity object);

    void inject(MainActivity object);

    void inject(SplashDrawable object);

    void inject(ApiAdapterFleetbird object);

    void inject(StripeCardPaymentRegistration object);

    void inject(BottomSheet object);

    void inject(BottomSheetTermsOfService object);

    void inject(BottomSheetView object);

    void inject(CardFragment object);

    // If the controller classes below extend CardViewControllerBase, each still needs its own
    // overload: passing one of them to this method would leave the fields declared in the subclass
    // unset.
    void inject(CardViewControllerBase object);

    void inject(CardViewControllerCarFreeCompact object);

    void inject(CardViewControllerCarReserved object);

    void inject(CardViewControllerCompactOpenCarCheck object);

    void inject(CardViewModel object);

    void inject(CardWidgetBillingAddressPicker object);

    void inject(CardWidgetDurationPicker object);

    void inject(CardWidgetLocation object);

    void inject(CardWidgetReservationCountDown object);

    void inject(CardWidgetSettingsButton object);

    void inject(CardWidgetTally object);

    // The same rule holds for requests: a CarReservationHandlingRequest must go through its own
    // overload to have its own @Inject fields filled.
    void inject(BaseRequest object);

    void inject(CarReservationHandlingRequest object);

    void inject(AfterRentalPictureFeature object);

    void inject(CallFeature object);

    void inject(QrCodeFeature object);

    void inject(VideoVerificationFeature object);

    void inject(WebFeature object);

    void inject(CurrentUserViewModel object);

    void inject(DeepLinkManager object);

    void inject(LocationDataProvider object);

    void inject(ReservationDataProvider object);

    void inject(TextProvider object);

    void inject(TimeManager object);

    void inject(UserDataProvider object);

    void inject(HelmetCheckHandler object);

    void inject(SupportPromptHandler object);

    void inject(CalreNorDashboardView object);

    void inject(MapFragment object);

    // Markers follow the same rule. If MapMarkerCar extends MapMarker, an instance held in a
    // MapMarker variable reaches this overload and loses its subclass fields.
    void inject(MapMarker object);

    void inject(MapMarkerCar object);

    void inject(MapMarkerCity object);

    void inject(MapMarkerCluster object);

    void inject(MapMarkerContainerHexGrid object);

    void inject(MapMarkerController object);

    void inject(MapMarkerGraphicProvider object);

    void inject(MapPathController object);

    void inject(MapPolygonController object);

    void inject(MapWidgetLocationCarousel object);

    void inject(MapWidgetSearchNavigation object);

    // No provider in ApplicationModule creates Reservation, so each instance that needs
    // dependencies must be passed here after construction.
    void inject(Reservation object);

    // Passing a concrete panel controller to this base overload fills only the fields declared in
    // PanelController and its supertypes.
    void inject(PanelController object);

    void inject(PanelControllerAfterRentalPicture object);

    void inject(PanelControllerDamageList object);

    void inject(PanelControllerDamageReport object);

    void inject(PanelControllerFiveStarRating object);

    void inject(PanelControllerLogin object);

    void inject(PanelControllerMainMenu object);

    void inject(PanelControllerNearbyVehicles object);

    void inject(PanelControllerPointOfInterestDetail object);

    void inject(PanelControllerPrivacySettings object);

    void inject(PanelControllerQrReader object);

    void inject(PanelControllerRegistrationCardData object);

    void inject(PanelControllerRegistrationPersonalData object);

    void inject(PanelControllerRegistrationSuccessful object);

    void inject(PanelControllerReservationConclusion object);

    void inject(PanelControllerReservationHistory object);

    void inject(PanelControllerTutorial object);

    void inject(PanelControllerVehicleStatusReport object);

    void inject(PanelControllerVideoVerification object);

    void inject(PanelControllerVideoVerificationCamera object);

    void inject(PanelControllerWeb object);

    void inject(PanelControllerWebAndroidJsInterface object);

    void inject(PanelFragment object);

    void inject(PushNotificationWrapper object);

    // BarButton and TopBarView are separate overloads; injecting a TopBarView does not reach any
    // BarButton instances it holds.
    void inject(TopBarView.BarButton object);

    void inject(TopBarView object);

    void inject(AdjustTracker object);

    void inject(AnalyticsWrapper object);

    void inject(FlurryTracker object);

    void inject(TrackingManager object);

    void inject(RequestActivityIndicatorController object);

    // A new class with @Inject fields needs a new overload here. Without one, Java picks the
    // closest supertype overload if any exists, which silently skips the new class's own fields.
    void inject(UserVerificationBannerView object);
}
