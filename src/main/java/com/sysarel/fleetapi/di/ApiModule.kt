/*
 * Dagger module that builds the fleet API's network stack once per component. It makes a base URL
 * from the instance name, an OkHttpClient with header, extra and logging interceptors plus the
 * token refresh authenticator, a Retrofit on top of that client, and one singleton Retrofit
 * service per backend area. Dagger links them by type: the String base URL, OkHttpClient,
 * CallAdapter.Factory and GsonConverterFactory feed provideRetrofit, and every service provider
 * takes that Retrofit.
 */
package com.sysarel.fleetapi.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sysarel.fleetapi.BuildConfig
import com.sysarel.fleetapi.api.TokenRefreshAuthenticator
import com.sysarel.fleetapi.configuration.ApiConfiguration
import com.sysarel.fleetapi.service.AuthService
import com.sysarel.fleetapi.service.CustomerService
import com.sysarel.fleetapi.service.DamageReportService
import com.sysarel.fleetapi.service.InvoiceService
import com.sysarel.fleetapi.service.LanguageService
import com.sysarel.fleetapi.service.LocationService
import com.sysarel.fleetapi.service.LogService
import com.sysarel.fleetapi.service.NotificationService
import com.sysarel.fleetapi.service.PaymentService
import com.sysarel.fleetapi.service.PromotionCodeService
import com.sysarel.fleetapi.service.RentService
import com.sysarel.fleetapi.service.ReservationService
import com.sysarel.fleetapi.service.TermsService
import com.sysarel.fleetapi.service.TerritoryService
import com.sysarel.fleetapi.service.UserService
import com.sysarel.fleetapi.service.VehicleService
import com.sysarel.fleetapi.service.VehicleTypeService
import com.sysarel.fleetapi.service.VideoVerificationService

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The network graph of the fleet API; apiInstance is the host name put into BuildConfig.BASE_URL.
 */
@Module
class ApiModule(private val apiInstance: String) {

    /**
     * Every request gets the headers ApiConfiguration holds for its API version (found by the
     * version's path in the URL, else the default entry), then the extra interceptors.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(authenticator: TokenRefreshAuthenticator): OkHttpClient {
        val builder = OkHttpClient().newBuilder()
        // Read and connect timeouts are both 60 seconds; the write timeout keeps OkHttp's default.
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        // Application interceptors run in the order they are added, so these headers are set
        // before the extra interceptors and logging see the request.
        builder.addInterceptor { chain ->
            val request = chain.request()
            // The first version whose path prefix matches wins, so when one prefix starts another,
            // enum order decides. A path matching no version looks up the null key.
            val version = ApiConfiguration.ApiVersion.values().firstOrNull { version ->
                request.url.encodedPath.startsWith(version.pathUrlVersion)
            }
            // When the map has no entry for the key, the request goes out with no added headers.
            val headers = ApiConfiguration.requestHeaders[version] ?: emptyList()
            chain.proceed(request.newBuilder().apply {
                // header() replaces any header of the same name already on the request instead of
                // adding a second one.
                headers.forEach { (name, value) -> header(name, value) }
            }.build())
        }
        // The extra interceptors are copied once, when this singleton client is built;
        // interceptors added to the list afterwards never reach it.
        ApiConfiguration.interceptorsList.forEach { builder.addInterceptor(it) }
        val logging = HttpLoggingInterceptor()
        // Logging is added last among the interceptors, so it records the request after headers
        // and the extra interceptors have changed it.
        logging.level = BuildConfig.LOG_LEVEL
        builder.addInterceptor(logging)
        // OkHttp calls this on 401 responses and sends the request it returns.
        builder.authenticator(authenticator)
        return builder.build()
    }

    @Provides
    @Singleton
    fun provideConverter(): GsonConverterFactory {
        // Default Gson: no custom type adapters or naming policy are set.
        val gson: Gson = GsonBuilder().create()
        return GsonConverterFactory.create(gson)
    }

    @Provides
    @Singleton
    fun provideAdapterFactory(): CallAdapter.Factory {
        // Lets service methods return RxJava 2 types such as Single.
        return RxJava2CallAdapterFactory.create()
    }

    @Provides
    @Singleton
    fun provideRetrofit(baseUrl: String, okHttpClient: OkHttpClient,
        adapterFactory: CallAdapter.Factory,
        jsonConverterFactory: GsonConverterFactory
    ): Retrofit {
        // Retrofit.Builder rejects a base URL that does not end in a slash, so the formatted
        // BASE_URL must end with one.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(adapterFactory)
            .addConverterFactory(jsonConverterFactory)
            .client(okHttpClient)
            .build()
    }

    /**
     * String.format puts apiInstance into BASE_URL's placeholder. This plain String is the binding
     * provideRetrofit asks for, so a second String provider in the graph would clash with it.
     */
    @Provides
    @Singleton
    fun provideBaseUrl(): String = String.format(BuildConfig.BASE_URL, apiInstance)

    /**
     * Every service is a singleton proxy created from the one Retrofit, so all services share its
     * client, base URL and converter.
     */
    @Provides
    @Singleton
    fun provideAuthService(retrofit: Retrofit): AuthService = retrofit.create(AuthService::class.java)

    @Provides
    @Singleton
    fun provideUserService(retrofit: Retrofit): UserService = retrofit.create(UserService::class.java)

    @Provides
    @Singleton
    fun provideRentService(retrofit: Retrofit): RentService = retrofit.create(RentService::class.java)

    @Provides
    @Singleton
    fun provideTerritoryService(retrofit: Retrofit): TerritoryService = retrofit.create(TerritoryService::class.java)

    @Provides
    @Singleton
    fun provideLanguageService(retrofit: Retrofit): LanguageService = retrofit.create(LanguageService::class.java)

    @Provides
    @Singleton
    fun provideCustomerService(retrofit: Retrofit): CustomerService = retrofit.create(CustomerService::class.java)

    @Provides
    @Singleton
    fun providePaymentService(retrofit: Retrofit): PaymentService = retrofit.create(PaymentService::class.java)

    @Provides
    @Singleton
    fun provideDamageReportService(retrofit: Retrofit): DamageReportService =
        retrofit.create(DamageReportService::class.java)

    @Provides
    @Singleton
    fun provideVehicleService(retrofit: Retrofit): VehicleService = retrofit.create(VehicleService::class.java)

    @Provides
    @Singleton
    fun provideVehicleTypeService(retrofit: Retrofit): VehicleTypeService =
        retrofit.create(VehicleTypeService::class.java)

    @Provides
    @Singleton
    fun providePromotionCodeService(retrofit: Retrofit): PromotionCodeService =
        retrofit.create(PromotionCodeService::class.java)

    @Provides
    @Singleton
    fun provideInvoiceService(retrofit: Retrofit): InvoiceService = retrofit.create(InvoiceService::class.java)

    @Provides
    @Singleton
    fun provideReservationService(retrofit: Retrofit): ReservationService =
        retrofit.create(ReservationService::class.java)

    @Provides
    @Singleton
    fun provideNotificationService(retrofit: Retrofit): NotificationService =
        retrofit.create(NotificationService::class.java)

    @Provides
    @Singleton
    fun provideLocationService(retrofit: Retrofit): LocationService = retrofit.create(LocationService::class.java)

    @Provides
    @Singleton
    fun provideTermsService(retrofit: Retrofit): TermsService = retrofit.create(TermsService::class.java)

    @Provides
    @Singleton
    fun provideVideoVerificationService(retrofit: Retrofit): VideoVerificationService =
        retrofit.create(VideoVerificationService::class.java)

    @Provides
    @Singleton
    fun provideLogService(retrofit: Retrofit): LogService = retrofit.create(LogService::class.java)

    companion object {
        // Seconds, applied to both the read and connect timeouts.
        private const val DEFAULT_TIMEOUT = 60L
    }
}
