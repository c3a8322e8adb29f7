/*
 * Dagger module that binds the constructor's context under the "context" name and builds one
 * AppDatabase from it, then supplies that database's DAOs; every binding is @Singleton, so each
 * instance is reused.
 */
package com.sysarel.fleetapi.di

import android.content.Context
import com.sysarel.fleetapi.persistence.AppDatabase
import com.sysarel.fleetapi.persistence.dao.ReservationDao
import com.sysarel.fleetapi.persistence.dao.VehicleDao
import com.sysarel.fleetapi.persistence.dao.VehicleTypeDao
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
class PersistenceModule(private val context: Context) {

    @Provides
    @Singleton
    fun provideAppDatabase(@Named("context") context: Context): AppDatabase {
        return AppDatabase.getDatabase(context)
    }

    @Named("context")
    @Provides
    @Singleton
    fun provideContext(): Context = context

    @Provides
    @Singleton
    fun provideVehicleDao(db: AppDatabase): VehicleDao {
        return db.vehiclesDao()
    }

    @Provides
    @Singleton
    fun provideVehicleTypeDao(db: AppDatabase): VehicleTypeDao {
        return db.vehicleTypeDao()
    }

    @Provides
    @Singleton
    fun provideReservationDao(db: AppDatabase): ReservationDao {
        return db.reservationDao()
    }
}
