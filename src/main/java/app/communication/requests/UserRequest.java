package app.communication.requests;

import app.R;
import app.communication.HttpRequestBuilder;
import app.communication.responses.BaseResponse;
import app.communication.responses.UserResponse;
import app.model.UserAccount;

import org.apache.http.client.methods.HttpRequestBase;
import org.json.JSONException;

/***
 * Class to handle server requests for operations on user resources
 *
 */
@Deprecated
public class UserRequest extends BaseRequest {

    /***
     * Boolean flag if request is a registration request
     */
    private boolean _isRegistration = false;

    /***
     * Creates a new Instance of the UserRequest class
     */
    public UserRequest() {
        // Leaves the registration flag false, so responses from requestUserDetail report
        // didRegister as false.
        super();
    }

    /***
     * Sends a request to the backend to obtain the user detail (User-Account-Detail)
     * @param userAccount specifies the user to be loaded
     */
    @Deprecated
    public void requestUserDetail(UserAccount userAccount) {
        // A null account is rejected with an exception and no request is sent.
        if (userAccount != null) {
            String urlSub = context.getString(R.string.url_sub_user_detail);

            // Compile final request
            HttpRequestBase request = new HttpRequestBuilder(urlSub, context)
                    .setOperationType(HttpRequestBuilder.HttpRequestOperationType.Get)
                    .injectIdAsUrlSegment(context.getString(R.string.url_param_key_userId), userAccount.getUserId())
                    .build();

            // Execute compiled requests
            executeRequest(request, UserResponse.class, false);
        } else {
            throw new IllegalArgumentException("User argument must not be null");
        }
    }

    /***
     * Sends a request to the backend to obtain the user detail of the current user (User-Acccount-Self-Detail)
     * @param accessToken indicates which user account is authorized to perform the request
     */
    public void requestUserDetailRegistration(String accessToken) {
        if (accessToken != null) {
            // The flag is set before the request goes out because customResponseSetup copies it
            // into the response's didRegister field.
            _isRegistration = true;

            String urlSub = context.getString(R.string.url_sub_user_detail_self);

            // Compile final request
            HttpRequestBase request = new HttpRequestBuilder(urlSub, context)
                    .setOperationType(HttpRequestBuilder.HttpRequestOperationType.Get)
                    .build();

            // The self-detail endpoint carries no user id, so the bearer token alone selects the
            // account.
            request.addHeader("Authorization", "Bearer " + accessToken);

            // Execute compiled requests
           executeRequest(request, UserResponse.class, false);
        } else {
            // A null token is rejected with an exception, and the registration flag stays
            // unchanged.
            throw new IllegalArgumentException("Access token argument must not be null");
        }



    }

    /***
     * Transforms the server response to an instance of the support wrapper.
     * @param responseInstance specifies the instance of the response scheme
     * @param instance specifies the builder scheme instance which provides the actual data as well as any meta data about the server response
     * @throws JSONException
     */
    @Override
    protected void customResponseSetup(BaseResponse responseInstance, ResponseBuilder instance) throws JSONException {
        // Responses of any other type pass through untouched.
        if (responseInstance instanceof UserResponse) {
            // Set the data
            UserResponse sharedData = (UserResponse)responseInstance;

            // An empty array counts as failure, just like a missing one, so the response fails
            // even when there is no error.
            boolean dataSetupSuccess = instance.responseData != null && instance.responseData.length() > 0;

            // Success needs both no error and at least one data element.
            responseInstance.setSuccess(instance.error == null && dataSetupSuccess);

            // Only the first element of the data array is parsed into the user.
            if (dataSetupSuccess) {
                // Setup data instance
                sharedData.user = UserAccount.fromJSON(instance.responseData.getJSONObject(0));

                // Add pending reservation
                if (sharedData.user.getReservationId() != null && sharedData.user.getReservationId() != 0) {
                    // Load reservation
                    ReservationRequest reservationRequest = new ReservationRequest();

                    // A reservation id that is null or zero means none is pending, so no follow-up
                    // request is sent.
                    reservationRequest.requestReservation(sharedData.user.getReservationId(), false);
                }
            }

            // This is copied even when the data is missing, so a failed registration lookup still
            // reports didRegister as true.
            sharedData.didRegister = _isRegistration;
        }
    }
}
