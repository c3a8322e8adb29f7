/*
 * Builds its own Retrofit stack for the directions service, separate from the injected fleet
 * client: a plain OkHttpClient with the RxJava 2 call adapter and the Gson converter. The default
 * base URL fills BuildConfig.BASE_URL's placeholder the same way ApiModule does with its instance
 * name.
 */
package com.sysarel.directionsapi.api

import com.sysarel.directionsapi.repository.DirectionsRepository
import com.sysarel.directionsapi.service.DirectionsService
import com.sysarel.fleetapi.BuildConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Entry point of the directions (route) requests; the service is reached on the fleet backend's
 * host pattern under the instance name DIRECTIONS_INSTANCE.
 */
class DirectionsAPI(baseUrl: String = String.format(BuildConfig.BASE_URL, DIRECTIONS_INSTANCE)) {

    /**
     * Because the client is a bare OkHttpClient, these requests get none of the headers,
     * interceptors, timeouts or token refresh that ApiModule adds.
     */
    @JvmField
    val directions: DirectionsRepository = DirectionsRepository(
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient())
            .build()
            .create(DirectionsService::class.java)
    )

    companion object {
        const val DIRECTIONS_INSTANCE = "directions"
    }
}
