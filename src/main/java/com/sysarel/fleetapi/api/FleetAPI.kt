/*
 * Gathers the program's repositories behind one object, one per area such as auth, customers,
 * payments, reservations and vehicles, so callers reach them as properties. The constructor itself
 * sets none of the fields. Instead, the init block hands the new instance to the component held by
 * ApiInjector, which fills them. Callers need no setup step after construction, but that component
 * must be ready when a FleetAPI is created.
 */
package com.sysarel.fleetapi.api

import com.sysarel.fleetapi.di.ApiInjector
import com.sysarel.fleetapi.repository.AuthRepository
import com.sysarel.fleetapi.repository.CustomerRepository
import com.sysarel.fleetapi.repository.DamageReportRepository
import com.sysarel.fleetapi.repository.InvoiceRepository
import com.sysarel.fleetapi.repository.LanguageRepository
import com.sysarel.fleetapi.repository.LocationRepository
import com.sysarel.fleetapi.repository.LogRepository
import com.sysarel.fleetapi.repository.NotificationRepository
import com.sysarel.fleetapi.repository.PaymentRepository
import com.sysarel.fleetapi.repository.PromotionCodeRepository
import com.sysarel.fleetapi.repository.RentRepository
import com.sysarel.fleetapi.repository.TermsRepository
import com.sysarel.fleetapi.repository.TerritoryRepository
import com.sysarel.fleetapi.repository.UserAuthRepository
import com.sysarel.fleetapi.repository.UserRepository
import com.sysarel.fleetapi.repository.VideoVerificationRepository
import com.sysarel.fleetapi.repository.reservation.ReservationRepository
import com.sysarel.fleetapi.repository.vehicle.VehicleRepository
import com.sysarel.fleetapi.repository.vehicletype.VehicleTypeRepository

import javax.inject.Inject

class FleetAPI {
    @Inject
    lateinit var auth: AuthRepository

    @Inject
    lateinit var customer: CustomerRepository

    @Inject
    lateinit var damageReport: DamageReportRepository

    @Inject
    lateinit var invoice: InvoiceRepository

    @Inject
    lateinit var language: LanguageRepository

    @Inject
    lateinit var location: LocationRepository

    @Inject
    lateinit var log: LogRepository

    @Inject
    lateinit var notification: NotificationRepository

    @Inject
    lateinit var payment: PaymentRepository

    @Inject
    lateinit var promotionCode: PromotionCodeRepository

    @Inject
    lateinit var rent: RentRepository

     @Inject
    lateinit var reservation: ReservationRepository

    @Inject
    lateinit var terms: TermsRepository

    @Inject
    lateinit var territory: TerritoryRepository

    @Inject
    lateinit var user: UserRepository

    @Inject
    lateinit var userAuth: UserAuthRepository

     @Inject
    lateinit var vehicle: VehicleRepository

     @Inject
    lateinit var vehicleType: VehicleTypeRepository

    @Inject
    lateinit var videoVerification: VideoVerificationRepository

    init {
        // This runs as part of the constructor, so the fields are filled before the object is
        // returned. A field the component does not fill stays unset and throws on its first read,
        // as lateinit does.
        ApiInjector.component.inject(this)
    }
}
