/*
 * Gathers the SDK's managers as static fields, each filled once from its getInstance call or its
 * INSTANCE field when this class is first loaded. A lazily created singleton holds the application
 * context and builds the Realm configuration. MelrivioSdkApplication.initSdk sets appContext and
 * isScheduleBookingApp, initializes these managers and uses buildRealmConfiguration to open the
 * database.
 */
package com.melrivio.carshare.sdk;

import android.content.Context;

import com.melrivio.carshare.ble.BluetoothMgr;
import com.melrivio.carshare.sdk.managers.StatesMgr;
import com.melrivio.carshare.sdk.managers.DownloadMgr;
import com.melrivio.carshare.sdk.managers.JourneyMgr;
import com.melrivio.carshare.sdk.managers.NetworkObserver;
import com.melrivio.carshare.sdk.managers.DataPoller;

import io.realm.RealmConfiguration;

import app.core.EmptyHolder;
import app.core.BookingsRepository;
import app.core.VehicleModelMgr;
import app.core.StationMgr;
import app.core.VehicleFilterManager;
import app.core.DebugMgr;
import app.core.PricingMgr;
import app.core.CitiesMgr;
import app.core.VehiclesMgr;
import app.core.SdkMigration;
import app.core.ParkingsMgr;
import app.core.HomeZonesMgr;
import app.core.CarshareApi;
import app.core.LocationTracker;
import app.core.CredentialManager;

/**
 * Singleton
 *
 */
public class MelrivioSdkManager {

    /**
     * initSdk sets this field, and it stays null until then.
     */
    public Context appContext;

    /**
     * These static initializers run in declaration order when the class first loads, before any
     * initSdk call.
     */
    public static DownloadMgr Initializer_Mgr                        = DownloadMgr.getInstance();
    public static LocationTracker Locator_Mgr                        = LocationTracker.getInstance();
    public static NetworkObserver Network_Mgr                        = NetworkObserver.getInstance();
    public static VehiclesMgr Vehicles_Mgr                       = VehiclesMgr.getInstance();
    public static ParkingsMgr Parkings_Mgr                       = ParkingsMgr.getInstance();
    public static HomeZonesMgr HomeZones_Mgr                    = HomeZonesMgr.getInstance();
    public static CredentialManager Credentials_Mgr                 = CredentialManager.getInstance();
    public static JourneyMgr Journey_Mgr                                = JourneyMgr.getInstance();
    public static StatesMgr States_Mgr                                = StatesMgr.getInstance();
    public static CarshareApi Api_Mgr                                    = CarshareApi.getInstance();
    public static DataPoller Scheduler_Mgr                                = DataPoller.getInstance();
    public static VehicleFilterManager VehiclesFilter_Mgr               = VehicleFilterManager.getInstance();
    public static BluetoothMgr Bluetooth_Mgr                    = BluetoothMgr.getInstance();
    public static CitiesMgr Cities_Mgr                            = CitiesMgr.getInstance();
    public static PricingMgr Pricing_Mgr                           = PricingMgr.getInstance();
    /**
     * The fields ending in _SB take INSTANCE or instance fields rather than getInstance results,
     * and initSdk only checks that they are not null.
     */
    public static DebugMgr Debug_Mgr_SB = DebugMgr.INSTANCE;
    public static VehicleModelMgr VehicleModel_Mgr_SB = VehicleModelMgr.INSTANCE;
    public static StationMgr Station_Mgr_SB = StationMgr.INSTANCE;
    public static BookingsRepository Booking_Mgr_SB = BookingsRepository.INSTANCE;
    public static EmptyHolder Initializer_Mgr_SB = EmptyHolder.instance;

    /**
     * This boxed flag defaults to FALSE, and initSdk overwrites it with its scheduleBookingApp
     * argument.
     */
    public static Boolean isScheduleBookingApp = Boolean.FALSE;

    public static MelrivioSdkManager instance = null;

    private MelrivioSdkManager() {
    }

    /**
     * The instance is created on the first call and returned on later calls.
     */
    public static MelrivioSdkManager getInstance() {
        if(instance == null) {
            instance = new MelrivioSdkManager();
        }
        return instance;
    }

    /**
     * Each call builds a new configuration with schema version 4, SdkMigration and
     * deleteRealmIfMigrationNeeded. initSdk calls this again after deleting a database that failed
     * to open.
     */
    public final RealmConfiguration buildRealmConfiguration() {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.schemaVersion(4L);
        builder.migration(new SdkMigration());
        builder.deleteRealmIfMigrationNeeded();
        return builder.build();
    }
}
