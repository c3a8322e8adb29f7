/*
 * Retrofit service for obtaining tokens. Each method posts a form-encoded body and reads the reply
 * as an SwgApiToken. The first three post to ".", which Retrofit resolves against the base URL, so
 * the Retrofit instance that builds this interface must have the token endpoint as its base URL.
 * The three differ only in the fields they send, and the caller supplies the grant type string
 * each time. The challenge response goes to a URL given at call time instead.
 */
package com.melrivio.carshare.sdk.api;

import com.melrivio.carshare.sdk.model.swg.SwgApiToken;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface IdentityApi {
    /**
     * Retrofit skips a form field whose value is null, so either recaptcha argument passed as null
     * is simply not sent.
     */
    @FormUrlEncoded
    @POST(".")
    Call<SwgApiToken> getNewAccessToken(@Field("username") String userName,
                                        @Field("password") String password,
                                        @Field("scope") String scope,
                                        @Field("client_id") String clientID,
                                        @Field("client_secret") String clientSecret,
                                        @Field("grant_type") String grantType,
                                        @Field("recaptcha_token") String recaptchaToken,
                                        @Field("recaptcha_site_key") String captchaSiteKey
    );

    /**
     * Sends no user credentials, only the scope, the client identity and the grant type.
     */
    @FormUrlEncoded
    @POST(".")
    Call<SwgApiToken> getGuestToken(@Field("scope") String scope,
                                    @Field("client_id") String clientID,
                                    @Field("client_secret") String clientSecret,
                                    @Field("grant_type") String grantType
    );

    /**
     * Exchanges a refresh token for a new token, with the grant type string supplied by the
     * caller.
     */
    @FormUrlEncoded
    @POST(".")
    Call<SwgApiToken> getRefreshAccessToken(@Field("refresh_token") String refreshToken,
                                            @Field("client_id") String clientID,
                                            @Field("client_secret") String clientSecret,
                                            @Field("grant_type") String grantType);

    @FormUrlEncoded
    @POST
    Call<SwgApiToken> responseToChallenge(@Url String challengeUrl,
                                          @Field("session_id") String session_id,
                                          @Field("code") String token);
}
