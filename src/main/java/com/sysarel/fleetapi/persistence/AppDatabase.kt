/*
 * Provides one process-wide Room database holding the six fleet entity tables, with Converters
 * handling column types Room cannot store directly. Callers get it through getDatabase and reach
 * data only through the three DAO accessors, while clearAllTables empties the current instance in
 * the background.
 */
package com.sysarel.fleetapi.persistence

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.sysarel.fleetapi.model.Reservation
import com.sysarel.fleetapi.model.ReservationOption
import com.sysarel.fleetapi.model.Vehicle
import com.sysarel.fleetapi.model.VehicleImage
import com.sysarel.fleetapi.model.VehicleType
import com.sysarel.fleetapi.model.VehicleTypeDealer
import com.sysarel.fleetapi.persistence.dao.ReservationDao
import com.sysarel.fleetapi.persistence.dao.VehicleDao
import com.sysarel.fleetapi.persistence.dao.VehicleTypeDao
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Database(entities = [Vehicle::class, VehicleType::class, Reservation::class, ReservationOption::class, VehicleImage::class,
    VehicleTypeDealer::class], version = 8, exportSchema = false)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun vehiclesDao(): VehicleDao
    abstract fun vehicleTypeDao(): VehicleTypeDao
    abstract fun reservationDao(): ReservationDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * With fallbackToDestructiveMigration, opening a database at an older schema version than
         * 8 with no migration path drops and recreates every table, losing stored rows.
         */
        private fun buildDatabase(appContext: Context): AppDatabase {
            return Room.databaseBuilder(appContext,
                    AppDatabase::class.java,
                    "sysarel_database")
                .fallbackToDestructiveMigration()
                .build()
        }

        fun getDatabase(context: Context): AppDatabase {
            // Double-checked locking: the second null check inside synchronized stops two threads
            // from each building an instance, so only the first caller's context is used.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        fun clearAllTables() {
            // Runs on GlobalScope so the clear happens off the calling thread; the call returns
            // before the tables are emptied, and it does nothing if no instance was built yet.
            GlobalScope.launch {
                INSTANCE?.clearAllTables()
            }
        }
    }
}
