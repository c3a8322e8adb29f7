/*
 * Requests one reservation's details or the current user's reservation history and delivers both
 * as a ReservationResponse on the EventBus. Both methods build the URL from resource strings and
 * the current user's id, then hand the request to executeRequest. customResponseSetup turns every
 * element of the parsed array into a Reservation, so a single object and a list both arrive as a
 * list.
 */
package app.communication.requests;

import app.CarSharingApplication;
import app.R;
import app.communication.HttpRequestBuilder;
import app.communication.responses.BaseResponse;
import app.communication.responses.ReservationResponse;
import app.model.Reservation;
import app.model.UserAccount;

import java.util.ArrayList;

import org.apache.http.client.methods.HttpRequestBase;
import org.json.JSONException;

@Deprecated
public class ReservationRequest extends BaseRequest {

    public void requestReservation(Integer reservationId) {
      // Defaults refreshHardwareAuth to false.
      requestReservation(reservationId, false);
    }
	
    public void requestReservation(Integer reservationId, boolean refreshHardwareAuth) {
        String uri = context.getString(R.string.url_sub_reservation_detail);
        HttpRequestBase request = new HttpRequestBuilder(uri, context)
                .setOperationType(HttpRequestBuilder.HttpRequestOperationType.Get)
                .injectIdAsUrlSegment(context.getString(R.string.url_param_key_userId), user().getUserId())
                .injectIdAsUrlSegment(context.getString(R.string.url_param_key_reservationID), reservationId)
                .appendParameter("refreshHardwareAuth", (refreshHardwareAuth ? "true" : "false"))
                .build();
        // showError is false here, so failures reach subscribers only through the response's
        // error, with no toast; the history call below does show one.
        executeRequest(request, ReservationResponse.class, false);
    }

    public void requestReservationHistory() {
        String uri = context.getString(R.string.url_sub_reservation_history_list);
        HttpRequestBase request = new HttpRequestBuilder(uri, context)
                .setOperationType(HttpRequestBuilder.HttpRequestOperationType.Post)
                .injectIdAsUrlSegment(context.getString(R.string.url_param_key_userId), user().getUserId())
                .build();
        executeRequest(request, ReservationResponse.class, true);
    }

    /**
     * Throws IllegalStateException on the caller's thread when no user is logged in, before any
     * request is built.
     */
    private UserAccount user() {
        UserAccount user = CarSharingApplication.userDataProvider().getCurrentUser();
        if(user == null) {
            throw new IllegalStateException("User must be logged in to request reservations!");
        }
        return user;
    }

    @Override
    protected void customResponseSetup(BaseResponse response, ResponseBuilder rb) throws JSONException {
        if(response instanceof ReservationResponse) {
            ReservationResponse rr = (ReservationResponse)response;

            // For example, a history reply of three objects gives three reservations in server
            // order; one bad element throws JSONException, which buildResponse turns into an
            // unexpected error for the whole response.
            rr.reservationList = new ArrayList<>(rb.responseData.length());
            for(int i = 0, length = rb.responseData.length(); i < length; i++) {
                rr.reservationList.add(Reservation.fromJSON(rb.responseData.getJSONObject(i)));
            }
        }
    }
}
