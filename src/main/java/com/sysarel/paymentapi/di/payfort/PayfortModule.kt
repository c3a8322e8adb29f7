/*
 * Supplies the networking objects for Payfort calls. An OkHttp client with timeouts and logging, a
 * Gson converter and an RxJava2 call adapter are combined by provideRetrofit into one Retrofit
 * instance, which then creates the PayfortService implementation. The @Singleton annotations keep
 * one instance of each per component.
 */
package com.sysarel.paymentapi.di.payfort

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sysarel.paymentapi.BuildConfig
import com.sysarel.paymentapi.service.PayfortService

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

@Module
class PayfortModule {

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient().newBuilder()
        // Read and connect waits both use DEFAULT_TIMEOUT, which is 60 seconds.
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        val logging = HttpLoggingInterceptor()
        // Log verbosity comes from the build configuration, so logging can differ between build
        // types.
        logging.level = BuildConfig.LOG_LEVEL
        builder.addInterceptor(logging)
        return builder.build()
    }

    @Provides
    @Singleton
    fun provideConverter(): GsonConverterFactory {
        val gson: Gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
        return GsonConverterFactory.create(gson)
    }


    @Provides
    @Singleton
    fun provideAdapterFactory(): CallAdapter.Factory {
        return RxJava2CallAdapterFactory.create()
    }


    /**
     * baseUrl comes from provideBaseUrl, the module's only unqualified String binding.
     */
    @Provides
    @Singleton
    fun provideRetrofit(baseUrl: String, okHttpClient: OkHttpClient,
        adapterFactory: CallAdapter.Factory,
        jsonConverterFactory: GsonConverterFactory
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(adapterFactory)
            .addConverterFactory(jsonConverterFactory)
            .client(okHttpClient)
            .build()
    }


    @Provides
    @Singleton
    fun providePayfortService(retrofit: Retrofit): PayfortService {
        return retrofit.create(PayfortService::class.java)
    }


    @Provides
    @Singleton
    fun provideBaseUrl(): String {
        // Retrofit requires a base URL that ends with a slash, which this one does.
        return "https://paymentservices.payfort.com/FortAPI/"
    }

    companion object {
        private const val DEFAULT_TIMEOUT = 60L
    }
}
