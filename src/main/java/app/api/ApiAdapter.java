/*
 * Declares the contract the app uses for fleet data: selecting a vehicle and observing its
 * updates, fetching points of interest, territories and single vehicles, reservations,
 * verification, damage reports, payment gateway setup, and looking up vehicle types and saving
 * vehicles. Most data calls return RxJava Observables, while getVehicle hands its result to an
 * OnFetchVehicle callback instead.
 */
package app.api;

import app.data.models.Response;
import app.data.models.Verification;
import app.handler.DamageReportHandler;
import app.model.PointOfInterest;
import app.model.Reservation;
import app.model.UserAccount;
import app.vehicle.VehicleBase;
import app.vehicle.VehicleTypeBase;

import com.sysarel.fleetapi.api.FleetAPI;
import com.sysarel.fleetapi.model.Territory;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public interface ApiAdapter {

    long VEHICLE_TYPE_DEFAULT = -2;

    VehicleBase getSelectedVehicle();
    void selectVehicle(VehicleBase vehicle);
    void deselectAllVehicles();
    PublishSubject<VehicleBase> onSelectedVehicleUpdate();

    Observable<List<PointOfInterest>> getPointsOfInterest();
    Observable<List<Territory>> getTerritories();
    void getVehicle(long vehicleId, OnFetchVehicle fetchVehicle);

    Observable<Reservation> getReservation(UserAccount account, long vehicleId);
    Observable<Response> submitVerification(Verification verification);
    Observable<Boolean> sendDamageReport(DamageReportHandler handler, FleetAPI fleetAPI);

    Observable<PaymentGateway> getPaymentGateway(String paymentGatewayType);
    Observable<Boolean> createPaymentMethod(PaymentMethod paymentMethod);
    Observable<String> setupStripePaymentGateway();

    VehicleTypeBase getVehicleType(long id);
    void save(VehicleBase vehicleDTO);

    /**
     * Callback for getVehicle; it receives the fetched vehicle.
     */
    interface OnFetchVehicle {
        void onFetch(VehicleBase vehicle);
    }

    /**
     * Marker type with no methods; the classes below that implement it carry no fields, so only
     * their class tells them apart.
     */
    interface RequestOption {

    }

    class RequestOptionForceRefresh implements RequestOption {

    }

    class RequestOptionFleetAddons implements RequestOption {

    }

    /**
     * Holds a file path that is set once in the constructor and cannot change afterwards.
     */
    class DatabaseIdentifier {
        public final String filePath;

        public DatabaseIdentifier(String filePath) {
            this.filePath = filePath;
        }
    }
}
