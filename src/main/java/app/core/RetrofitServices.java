/*
 * One set of credentials' API clients, all built on a single shared Retrofit instance. The
 * constructor builds that instance through a new AuthSession for the credentials. It then creates
 * every service interface from it, so all of them share the same base URL and HTTP client. Each
 * RetrofitServices is fixed to the credentials it was built with, so other credentials need a new
 * instance. Field names do not always match the interface they hold: themesApi is
 * ConfigurationApi, availabilityApi is AvailableVehiclesApi.
 */
package app.core;

import com.melrivio.carshare.sdk.api.AvailableVehiclesApi;
import com.melrivio.carshare.sdk.api.CityApi;
import com.melrivio.carshare.sdk.api.ConfigurationApi;
import com.melrivio.carshare.sdk.api.JourneyApi;
import com.melrivio.carshare.sdk.api.MappingApi;
import com.melrivio.carshare.sdk.api.PricingApi;
import com.melrivio.carshare.sdk.api.ScheduledBookingApi;
import com.melrivio.carshare.sdk.api.TripScheduleApi;
import com.melrivio.carshare.sdk.api.UserApi;
import com.melrivio.carshare.sdk.api.VehicleApi;
import com.melrivio.carshare.sdk.api.ZonesDetailsApi;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;

import retrofit2.Retrofit;

/**
 * The API services of one set of credentials: one Retrofit instance on the base URL of the
 * credentials' grant type (guest or customer), whose client adds the token and refreshes it.
 */
public class RetrofitServices {
    public final Retrofit retrofit;
    public final UserApi userApi;
    public final JourneyApi journeysApi;
    public final ScheduledBookingApi bookingsApi;
    public final TripScheduleApi scheduledTripsApi;
    public final ConfigurationApi themesApi;
    public final VehicleApi vehiclesApi;
    public final AvailableVehiclesApi availabilityApi;
    public final CityApi citiesApi;
    public final MappingApi mappingApi;
    public final PricingApi pricingApi;
    public final ZonesDetailsApi zonesApi;

    public RetrofitServices(VlgCredentials credentials) {
        // A fresh AuthSession is made here with null as its second argument. Only the Retrofit it
        // builds is kept; the session itself is not stored.
        retrofit = new AuthSession(credentials, null).buildRetrofit(credentials);
        // All the interfaces below are created from the same Retrofit, so they share its base URL,
        // client and interceptors. This order of creation does not matter.
        userApi = retrofit.create(UserApi.class);
        journeysApi = retrofit.create(JourneyApi.class);
        bookingsApi = retrofit.create(ScheduledBookingApi.class);
        scheduledTripsApi = retrofit.create(TripScheduleApi.class);
        themesApi = retrofit.create(ConfigurationApi.class);
        vehiclesApi = retrofit.create(VehicleApi.class);
        availabilityApi = retrofit.create(AvailableVehiclesApi.class);
        citiesApi = retrofit.create(CityApi.class);
        mappingApi = retrofit.create(MappingApi.class);
        pricingApi = retrofit.create(PricingApi.class);
        zonesApi = retrofit.create(ZonesDetailsApi.class);
    }
}
