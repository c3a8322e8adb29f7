/*
 * Retrofit service for the user's account: password, terms of use, profile, current journey, promo
 * codes, referral details and PIN code. Calls that post a JSON model set Content-Type explicitly.
 * Calls about the current journey also send the user's position as headers, which Retrofit omits
 * when they are null. Calls typed Void report success only through the HTTP status.
 */
package com.melrivio.carshare.sdk.api;

import com.melrivio.carshare.sdk.model.swg.SwgApplyPromocode;
import com.melrivio.carshare.sdk.model.swg.SwgCredential;
import com.melrivio.carshare.sdk.model.swg.SwgCredentialWithToken;
import com.melrivio.carshare.sdk.model.swg.SwgExtendedJourney;
import com.melrivio.carshare.sdk.model.swg.SwgLocatedVehicle;
import com.melrivio.carshare.sdk.model.swg.SwgPinCode;
import com.melrivio.carshare.sdk.model.swg.SwgPostTermsOfUse;
import com.melrivio.carshare.sdk.model.swg.SwgReferralDetails;
import com.melrivio.carshare.sdk.model.swg.SwgUser;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {

    @Headers({
            "Content-Type:application/json"
    })
    @POST("resetLostPassword")
    Call<Void> resetLostPassword(@Body SwgCredentialWithToken body);

    @Headers({
            "Content-Type:application/json"
    })
    @POST("changePassword")
    Call<Void> changePassword(@Body SwgCredential body);

    @Headers({
            "Content-Type:application/json"
    })
    @POST("termsOfUse")
    Call<Void> vversionTermsOfUsePost(@Body SwgPostTermsOfUse body);

    @GET("user")
    Call<SwgUser> vversionUserGet();

    /**
     * includeKey is a Boolean rather than a boolean, so passing null leaves it out of the query
     * string.
     */
    @GET("user/currentJourney")
    Call<SwgExtendedJourney> vversionUserCurrentJourneyGet(@Query("includeKey") Boolean includeKey, @Header("user-lat") String userLat, @Header("user-lon") String userLon);

    /**
     * Reads only the vehicle of the current journey, with the same position headers as the journey
     * call.
     */
    @GET("user/currentJourney/vehicle")
    Call<SwgLocatedVehicle> vversionUserCurrentJourneyVehicleGet(@Header("user-lat") String userLat, @Header("user-lon") String userLon);

    @Headers({"Content-Type:application/json"})
    @POST("promocodes")
    Call<Void> vversionPromocodesPost(@Body SwgApplyPromocode body);

    @GET("users/referralCode")
    Call<SwgReferralDetails> userReferralDetailsGet();

    /**
     * The body is a bare String, so its encoding on the wire depends on the converter the Retrofit
     * instance uses, not on the Content-Type header alone.
     */
    @Headers({
            "Content-Type:application/json"
    })
    @POST("sendLostPasswordEmail")
    Call<Void> sendLostPasswordEmail(@Body String body);

    /**
     * No Content-Type header is set here, so the content type comes from the converter that writes
     * the SwgPinCode body.
     */
    @POST("user/sendPinCode")
    Call<Void> sendPinCode(@Body SwgPinCode value);
}
