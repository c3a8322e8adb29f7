/*
 * Decides which hardware buttons to show by combining remote configuration flags with a
 * reservation state that callers set. Every property is a getter, so it reads the configuration
 * and reservationState on each access, and a change to either is seen at once.
 */
package com.sysarel.businesscomponents.bottomsheet

import com.sysarel.businesscomponents.configuration.FleetRemoteConfig

import javax.inject.Inject

/**
 * Which hardware actions the hardware actions sheet offers, from the remote configuration and the
 * state of the reservation: before the rental only the horn (to find the vehicle), once the car is
 * open every action the configuration enables.
 */
class HardwareActionsConfig @Inject constructor(private val fleetRemoteConfig: FleetRemoteConfig) {

    enum class ReservationState {
        PRE_RESERVATION,
        CAR_OPEN
    }

    /**
     * Starts as PRE_RESERVATION; only switching it to CAR_OPEN unlocks the lock and compartment
     * actions.
     */
    var reservationState: ReservationState = ReservationState.PRE_RESERVATION

    private val carOpen get() = reservationState == ReservationState.CAR_OPEN

    val honkEnabled get() = fleetRemoteConfig.isHonkEnabled()

    val centralLockEnabled get() = carOpen && fleetRemoteConfig.isCentralLockEnabled()

    val cableLockEnabled get() = carOpen && fleetRemoteConfig.isCableLockEnabled()

    val saddleCompartmentEnabled get() = carOpen && fleetRemoteConfig.isSaddleCompartmentEnabled()

    val tailboxEnabled get() = carOpen && fleetRemoteConfig.isTailboxLockEnabled()

    /**
     * True when the sheet has at least one action to offer in the current state.
     */
    fun isMultipleHardwareButtonEnabled() =
        honkEnabled || centralLockEnabled || cableLockEnabled || saddleCompartmentEnabled || tailboxEnabled
}
