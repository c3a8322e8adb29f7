/*
 * Implements ApiAdapter by handing most data calls to the injected FleetbirdRequests and vehicle
 * calls to VehicleController and the persistence layer. The constructor injects the dependencies
 * through the application component, so the fields are set before any method runs. Selecting a
 * vehicle starts a repeating poll that refreshes selectedVehicle and pushes each result to the
 * update subject, until the next selection or deselectAllVehicles disposes it. Reservation errors
 * are shown as HUD messages posted on the main thread.
 */
package app.api.fleetbird;

import android.os.Handler;
import android.os.Looper;

import app.api.ApiAdapter;
import app.api.PaymentGateway;
import app.api.PaymentMethod;
import app.controller.vehicle.PersistenceController;
import app.controller.vehicle.VehicleController;
import app.data.models.NetworkError;
import app.data.models.Response;
import app.data.models.Verification;
import app.handler.DamageReportHandler;
import app.calrenor.HudMessageContentInfo;
import app.calrenor.CalreNorManager;
import app.injection.ApplicationModule;
import app.model.PointOfInterest;
import app.model.Reservation;
import app.model.UserAccount;
import app.vehicle.VehicleBase;
import app.vehicle.VehicleTypeBase;
import app.vehicle.dto.VehicleDTO;
import app.vehicle.dto.VehicleTypeDTO;

import com.sysarel.fleetapi.api.FleetAPI;
import com.sysarel.fleetapi.model.Territory;
import com.sysarel.fleetapi.persistence.dao.VehicleDao;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class ApiAdapterFleetbird implements ApiAdapter {

    @Inject protected CalreNorManager calreNorManager;
    @Inject protected FleetAPI fleetApi;
    @Inject protected VehicleController vehicleController;
    @Inject protected PersistenceController<VehicleTypeDTO> vehicleTypePersistenceController;
    @Inject protected VehicleDao vehicleDao;
    @Inject protected FleetbirdRequests requests;

    /**
     * Holds only VehicleDTO instances, because selectVehicle ignores any other VehicleBase type.
     */
    private VehicleDTO selectedVehicle;
    private final PublishSubject<VehicleBase> selectedVehicleUpdateSubject = PublishSubject.create();
    private Disposable selectedVehicleRequestSubscription;

    /**
     * Collects the subscriptions made by getVehicle.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public ApiAdapterFleetbird() {
        ApplicationModule.getComponent().inject(this);
    }

    @Override
    public void selectVehicle(VehicleBase vehicle) {
        // A vehicle that is not a VehicleDTO is ignored, which leaves the previous selection and
        // its poll running.
        if (!(vehicle instanceof VehicleDTO)) {
            return;
        }
        selectedVehicle = (VehicleDTO) vehicle;

        // The previous poll is disposed first so that two polls never overwrite selectedVehicle
        // with different vehicles.
        if (selectedVehicleRequestSubscription != null) {
            selectedVehicleRequestSubscription.dispose();
        }

        // repeatWhen resubscribes 5000 ms after each completion, so the vehicle is reloaded about
        // every five seconds. An error ends the poll and is only logged.
        selectedVehicleRequestSubscription = vehicleController
                .getVehicleById(vehicle.getVehicleId())
                .repeatWhen(flowable -> flowable.delay(5000, TimeUnit.MILLISECONDS))
                .subscribe(vehicleDTO -> {
                    selectedVehicle = vehicleDTO;
                    selectedVehicleUpdateSubject.onNext(vehicleDTO);
                }, Timber::e);
    }

    @Override
    public VehicleBase getSelectedVehicle() {
        return selectedVehicle;
    }

    @Override
    public void deselectAllVehicles() {
        // No value is emitted on the update subject here, so its observers are not told about the
        // deselection.
        selectedVehicle = null;
        if (selectedVehicleRequestSubscription != null) {
            selectedVehicleRequestSubscription.dispose();
            selectedVehicleRequestSubscription = null;
        }
    }

    @Override
    public PublishSubject<VehicleBase> onSelectedVehicleUpdate() {
        return selectedVehicleUpdateSubject;
    }

    @Override
    public Observable<List<PointOfInterest>> getPointsOfInterest() {
        return requests.requestPointsOfInterest().map(list -> list);
    }

    @Override
    public Observable<List<Territory>> getTerritories() {
        return requests.requestTerritories(fleetApi);
    }

    @Override
    public void getVehicle(long vehicleId, OnFetchVehicle fetchVehicle) {
        // A null vehicle is logged instead of being passed on. The callback runs on whatever
        // thread the controller emits on.
        compositeDisposable.add(vehicleController.getVehicleById(vehicleId).subscribe((vehicleDTO) -> {
            if (vehicleDTO != null) {
                fetchVehicle.onFetch(vehicleDTO);
            } else {
                Timber.e("Vehicle is null");
            }
        }, Timber::e));
    }

    @Override
    public Observable<Reservation> getReservation(UserAccount account, long vehicleId) {
        // showError is passed as the error callback so that reservation failures reach the HUD.
        return requests.requestReservation(account.getUserId(), vehicleId, this::showError);
    }

    @Override
    public Observable<Response> submitVerification(Verification verification) {
        return requests.submitVerification(verification);
    }

    @Override
    public Observable<Boolean> sendDamageReport(DamageReportHandler damageReportHandler, FleetAPI fleetAPI) {
        return requests.sendDamageReport(damageReportHandler, fleetAPI);
    }

    @Override
    public Observable<PaymentGateway> getPaymentGateway(String paymentGatewayType) {
        return requests.getPaymentGateway(paymentGatewayType);
    }

    @Override
    public Observable<Boolean> createPaymentMethod(PaymentMethod paymentMethod) {
        return requests.createPaymentMethod(paymentMethod);
    }

    @Override
    public Observable<String> setupStripePaymentGateway() {
        return requests.setupStripePaymentGateway();
    }

    @Override
    public VehicleTypeBase getVehicleType(long id) {
        return vehicleTypePersistenceController.getEntity(id);
    }

    @Override
    public void save(VehicleBase vehicleBase) {
        // The cast requires a VehicleDTO; any other VehicleBase throws ClassCastException.
        vehicleDao.saveAsync(((VehicleDTO) vehicleBase).getVehicle());
    }

    /**
     * Posts through the main looper so the HUD message is sent from the main thread, whatever
     * thread reported the error.
     */
    private void showError(NetworkError error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            calreNorManager.post(HudMessageContentInfo.createErrorMessage(error));
        });
    }
}
