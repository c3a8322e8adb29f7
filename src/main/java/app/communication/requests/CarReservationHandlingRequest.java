/*
 * Builds the reservation and car commands for the current user: create, cancel, rate, send
 * after-rental pictures, fetch details, and lock or unlock. Each public method records a type in
 * _type, builds the URL with HttpRequestBuilder and hands the request to executeRequest, which
 * runs it in the background. When the response is built, customResponseSetup copies _type and the
 * first returned reservation into a CarReservationHandlingResponse. Because _type is a single
 * field read later on another thread, an instance should run one request at a time; a second call
 * before the first response is built changes the type reported for the first.
 */
package app.communication.requests;

import android.content.Context;
import android.widget.Toast;

import app.CarSharingApplication;
import app.R;
import app.communication.HttpRequestBuilder;
import app.communication.responses.BaseResponse;
import app.communication.responses.CarReservationHandlingResponse;
import app.global.LocationDataProvider;
import app.injection.ApplicationModule;
import app.model.Reservation;
import app.model.ReservationCreateModel;
import app.model.SpotcarError;
import app.model.UserAccount;
import app.vehicle.VehicleBase;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import org.apache.http.client.methods.HttpRequestBase;
import org.json.JSONException;

public class CarReservationHandlingRequest extends BaseRequest {

    /**
     * Set by each public method before executeRequest and read back on the request thread in
     * customResponseSetup.
     */
    private CarReservationHandlingType _type;
    @Inject protected LocationDataProvider locationDataProvider;

    /**
     * True while any begin, end, open or quick-open request is registered with the request
     * manager, queried by the sub-URL resource strings.
     */
    public static boolean isReservationStateAlteringRequestRunning(Context context) {

        return CarSharingApplication.requestManager().isRequestRunning(context.getString(R.string.url_sub_reservation_begin)) ||
               CarSharingApplication.requestManager().isRequestRunning(context.getString(R.string.url_sub_reservation_end)) ||
               CarSharingApplication.requestManager().isRequestRunning(context.getString(R.string.url_sub_car_open)) ||
               CarSharingApplication.requestManager().isRequestRunning(context.getString(R.string.url_sub_car_quick_open));
    }

    /**
     * Needs rcm.vehicleBase; the duration is optional.
     */
    public void createReservation(final ReservationCreateModel rcm) {

        final VehicleBase vehicle = rcm.vehicleBase;
        Long reservationDurationSeconds = rcm.reservationDurationSeconds;

        // Fails before _type or any request state changes.
        if(vehicle == null){
            throw new IllegalArgumentException();
        }
        _type = CarReservationHandlingType.CreateReservation;

        HttpRequestBuilder builder = new HttpRequestBuilder(context.getString(R.string.url_sub_reservation_begin), context);
        builder.setOperationType(HttpRequestBuilder.HttpRequestOperationType.Post)
               .injectIdAsUrlSegment(context.getResources().getString(R.string.url_param_key_userId), user().getUserId())
               .appendParameter("carId", vehicle.getVehicleId());
        // For example, 1800 adds a duration parameter of 1800, while null, 0 or -5 omit it.
        if(reservationDurationSeconds != null && reservationDurationSeconds > 0) {
            builder.appendParameter("duration", reservationDurationSeconds);
        }

        executeRequest(builder.build(), CarReservationHandlingResponse.class, true);
    }

    public void cancelReservation() {

        // Runs injection again before locationDataProvider is read below.
        ApplicationModule.getComponent().inject(this);

        _type = CarReservationHandlingType.CancelReservation;

        UserAccount user = user();
        // The position may be null; lat and lon are then left out of the request.
        LatLng p = locationDataProvider.getUserPosition();

        HttpRequestBuilder builder = new HttpRequestBuilder(context.getString(R.string.url_sub_reservation_end), context);
        // Both ids come from the current user, so this ends the reservation stored on the account,
        // not one passed in.
        builder.setOperationType(HttpRequestBuilder.HttpRequestOperationType.Post)
                .injectIdAsUrlSegment(context.getResources().getString(R.string.url_param_key_userId),
                        user.getUserId())
                .injectIdAsUrlSegment(context.getResources().getString(R.string.url_param_key_reservationID),
                        user.getReservationId());
        if(p != null){
            builder.appendParameter("lat", p.latitude).appendParameter("lon", p.longitude);
        }

        executeRequest(builder.build(), CarReservationHandlingResponse.class, true);
    }

    public void rateReservation(long reservationId,
                                int rating)
    {
        ApplicationModule.getComponent().inject(this);

        _type = CarReservationHandlingType.RateReservation;

        HttpRequestBuilder builder = new HttpRequestBuilder(context.getString(R.string.url_sub_reservation_rating), context);
        HttpRequestBase request = builder
            .setOperationType(HttpRequestBuilder.HttpRequestOperationType.Post)
            .injectIdAsUrlSegment(context.getResources().getString(R.string.url_param_key_reservationID),
                (int)reservationId)
            .appendParameter("star", rating)
            .build();

        // Uses BaseResponse, so customResponseSetup sets nothing and subscribers see only success
        // and error, without the request type.
        executeRequest(request, BaseResponse.class, true);
    }

    public void sendAfterRentalPictures(long reservationId,
                                        String[] pictures)
    {
        ApplicationModule.getComponent().inject(this);

        // The reservation id is narrowed to int for the URL segment, so it must fit in the int
        // range.
        _type = CarReservationHandlingType.AfterRentalPictures;

        HttpRequestBuilder builder = new HttpRequestBuilder(context.getString(R.string.url_sub_reservation_after_rental_pictures), context);
        HttpRequestBase request = builder
            .setOperationType(HttpRequestBuilder.HttpRequestOperationType.Post)
            .injectIdAsUrlSegment(context.getResources().getString(R.string.url_param_key_reservationID),
                (int)reservationId)
            .appendParameter("afterRentalPictures", pictures)
            .build();

        // As with rating, the result is a plain BaseResponse.
        executeRequest(request, BaseResponse.class, true);
    }

    /**
     * Fetches one reservation by id for the current user; the reply reaches subscribers as a
     * CarReservationHandlingResponse tagged UpdateReservation.
     */
    public void updateReservation(long reservationId){
        _type = CarReservationHandlingType.UpdateReservation;

        UserAccount user = user();

        HttpRequestBuilder builder = new HttpRequestBuilder(context.getString(R.string.url_sub_reservation_detail), context);
        HttpRequestBase request = builder
                .setOperationType(HttpRequestBuilder.HttpRequestOperationType.Get)
                .injectIdAsUrlSegment(context.getResources().getString(R.string.url_param_key_userId), user.getUserId())
                .injectIdAsUrlSegment(context.getResources().getString(R.string.url_param_key_reservationID), (int)reservationId)
                .build();

        executeRequest(request, CarReservationHandlingResponse.class, true);
    }

    public void lockCar(){
        _type = CarReservationHandlingType.LockCar;
        setLockState(true);
    }

    public void unlockCar(){
        _type = CarReservationHandlingType.UnlockCar;
        setLockState(false);
    }

    /**
     * true selects the lock-begin URL and false the lock-end URL; both post to the current user's
     * current reservation.
     */
    private void setLockState(boolean locked) {

        int urlLocationId;
        if(locked) {
            //Lock
            urlLocationId = R.string.url_sub_car_lock_begin;
        } else {
            //Unlock
            urlLocationId = R.string.url_sub_car_lock_end;
        }

        HttpRequestBuilder builder = new HttpRequestBuilder(context.getString(urlLocationId), context);
        HttpRequestBase request = builder
                .setOperationType(HttpRequestBuilder.HttpRequestOperationType.Post)
                .injectIdAsUrlSegment(context.getResources().getString(R.string.url_param_key_userId), user().getUserId())
                .injectIdAsUrlSegment(context.getResources().getString(R.string.url_param_key_reservationID), user().getReservationId())
                .build();

        executeRequest(request, CarReservationHandlingResponse.class, true);
    }

    /**
     * Throws when nobody is logged in; each caller then fails on its own thread before
     * executeRequest is reached.
     */
    private UserAccount user() {
        UserAccount user = CarSharingApplication.userDataProvider().getCurrentUser();
        if(user == null) {
            throw new IllegalStateException("User must be logged in to handle their reservations!");
        }
        return user;
    }

    private void showErrorToast(SpotcarError error) {
        // do not show toast if no error exists
        if(error == null) {
            return;
        }
        String errorText = textProvider.get(error.getMessageResource()).setBlockingReason(user()).toString();
        Toast.makeText(context, errorText, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs on the request thread from buildResponse, and only when data was parsed.
     */
    @Override
    protected void customResponseSetup(BaseResponse response, ResponseBuilder rb) throws JSONException {

        if(response instanceof CarReservationHandlingResponse) {
            CarReservationHandlingResponse rcr = (CarReservationHandlingResponse)response;
            // Only the first array element is used; an empty array leaves reservationList
            // untouched.
            boolean resultObjectExists = rb.responseData != null && rb.responseData.length() > 0;
            if(resultObjectExists) {
                Reservation result = Reservation.fromJSON(rb.responseData.getJSONObject(0));
                rcr.reservationList = new ArrayList<>(Arrays.asList(result));
            }

            // Set even when the array is empty, so subscribers can tell which command the response
            // answers.
            rcr.requestType = _type;
        }

    }

    public enum CarReservationHandlingType{
        CreateReservation,
        CancelReservation,
        OpenCar,
        LockCar,
        UnlockCar,
        UpdateReservation,
        RateReservation,
        AfterRentalPictures,
        GreetCar,
        DisableCarCentralLock,
    }
}
