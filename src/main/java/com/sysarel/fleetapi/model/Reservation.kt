/*
 * Carries one reservation record, with every field nullable, so it can be passed between Android
 * components in a Parcel. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two must always be changed
 * together. Nullable numbers, booleans and enums are written with a leading int flag. Strings go
 * straight through writeString and readString, which carry null themselves. Enums travel by their
 * constant name and are rebuilt with valueOf.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable
import com.sysarel.fleetapi.model.base.DefaultV3ErrorResponse

/**
 * The same code, error and key values are both overridden here and passed to
 * DefaultV3ErrorResponse, so one instance can hold reservation data, an error response, or both.
 */
data class Reservation(
  val reservationId: Int? = null,
  val serviceType: ServiceType? = null,
  val carId: Int? = null,
  val cost: Double? = null,
  val drivenDistance: Int? = null,
  val licencePlate: String? = null,
  val startAddress: String? = null,
  val endAddress: String? = null,
  val userId: Int? = null,
  val isParkModeEnabled: Boolean? = null,
  val damageDescription: String? = null,
  val usageTime: Long? = null,
  val parkTime: Long? = null,
  val bonusMetersUsed: Int? = null,
  val bonusCashUsed: Int? = null,
  val hardwareAuth: Int? = null,
  val hardwareId: String? = null,
  val reservationState: ReservationState? = null,
  val currencyCode: String? = null,
  val openPin: String? = null,
  val fuelCardPin: String? = null,
  val endTime: Long? = null,
  val startTime: Long? = null,
  val openCallSuccessful: Boolean? = null,
  val openCallSuccessfulTime: Long? = null,
  val closeCallSuccessful: Boolean? = null,
  val closeCallSuccessfulTime: Long? = null,
  val currencySymbol: String? = null,
  override val code: Int? = null,
  override val error: String? = null,
  override val key: String? = null
) : Parcelable, DefaultV3ErrorResponse(code, error, key) {

  // Nullable non-string values are preceded by a presence flag: 1 = value follows, 0 = null.
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Worked example: reservationId = 42 writes the ints 1 and 42, while null writes only 0. The
    // reader reads the flag first and reads the value only when the flag is non-zero, so both
    // sides stay aligned.
    reservationId?.let { parcel.writeInt(1);parcel.writeInt(reservationId) } ?: parcel.writeInt(0)
    // Only the enum name is written. createFromParcel calls ServiceType.valueOf on it, which
    // throws if no constant has that name, so renaming a constant breaks reading of parcels that
    // still hold the old name.
    serviceType?.let { parcel.writeInt(1);parcel.writeString(serviceType.name) } ?: parcel.writeInt(0)
    carId?.let { parcel.writeInt(1);parcel.writeInt(carId) } ?: parcel.writeInt(0)
    cost?.let { parcel.writeInt(1);parcel.writeDouble(cost) } ?: parcel.writeInt(0)
    drivenDistance?.let { parcel.writeInt(1);parcel.writeInt(drivenDistance) } ?: parcel.writeInt(0)
    // No presence flag is written here, because writeString records null itself and readString
    // returns it.
    parcel.writeString(licencePlate)
    parcel.writeString(startAddress)
    parcel.writeString(endAddress)
    userId?.let { parcel.writeInt(1);parcel.writeInt(userId) } ?: parcel.writeInt(0)
    // A Boolean takes two ints: true writes 1,1, false writes 1,0, and null writes a single 0.
    isParkModeEnabled?.let { parcel.writeInt(1);parcel.writeInt(if (isParkModeEnabled) 1 else 0) } ?: parcel.writeInt(0)
    parcel.writeString(damageDescription)
    usageTime?.let { parcel.writeInt(1);parcel.writeLong(usageTime) } ?: parcel.writeInt(0)
    parkTime?.let { parcel.writeInt(1);parcel.writeLong(parkTime) } ?: parcel.writeInt(0)
    bonusMetersUsed?.let { parcel.writeInt(1);parcel.writeInt(bonusMetersUsed) } ?: parcel.writeInt(0)
    bonusCashUsed?.let { parcel.writeInt(1);parcel.writeInt(bonusCashUsed) } ?: parcel.writeInt(0)
    hardwareAuth?.let { parcel.writeInt(1);parcel.writeInt(hardwareAuth) } ?: parcel.writeInt(0)
    parcel.writeString(hardwareId)
    // This is encoded the same way as serviceType, so the same valueOf rule applies to
    // ReservationState names.
    reservationState?.let { parcel.writeInt(1);parcel.writeString(reservationState.name) } ?: parcel.writeInt(0)
    parcel.writeString(currencyCode)
    parcel.writeString(openPin)
    parcel.writeString(fuelCardPin)
    endTime?.let { parcel.writeInt(1);parcel.writeLong(endTime) } ?: parcel.writeInt(0)
    startTime?.let { parcel.writeInt(1);parcel.writeLong(startTime) } ?: parcel.writeInt(0)
    openCallSuccessful?.let { parcel.writeInt(1);parcel.writeInt(if (openCallSuccessful) 1 else 0)} ?: parcel.writeInt(0)
    openCallSuccessfulTime?.let { parcel.writeInt(1);parcel.writeLong(openCallSuccessfulTime) } ?: parcel.writeInt(0)
    closeCallSuccessful?.let { parcel.writeInt(1);parcel.writeInt(if (closeCallSuccessful) 1 else 0)} ?: parcel.writeInt(0)
    closeCallSuccessfulTime?.let { parcel.writeInt(1);parcel.writeLong(closeCallSuccessfulTime) } ?: parcel.writeInt(0)
    parcel.writeString(currencySymbol)
    // code is the only error field that needs a flag; error and key are strings.
    code?.let { parcel.writeInt(1);parcel.writeInt(code) } ?: parcel.writeInt(0)
    parcel.writeString(error)
    parcel.writeString(key)
  }

  /**
   * Zero means the written contents include no file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Android rebuilds Parcelable objects through a static field named CREATOR, and naming the
   * companion object CREATOR supplies that field.
   */
  companion object CREATOR : Parcelable.Creator<Reservation> {
    override fun createFromParcel(parcel: Parcel): Reservation {
      // Kotlin evaluates arguments in the order they are written at the call site. The named
      // arguments below therefore consume the parcel in exactly the writeToParcel order, and
      // reordering them would misread every later field.
      return Reservation(
        reservationId = if (parcel.readInt() != 0) parcel.readInt() else null,
        serviceType = if (parcel.readInt() != 0) ServiceType.valueOf(parcel.readString()!!) else null,
        carId = if (parcel.readInt() != 0) parcel.readInt() else null,
        cost = if (parcel.readInt() != 0) parcel.readDouble() else null,
        drivenDistance = if (parcel.readInt() != 0) parcel.readInt() else null,
        licencePlate = parcel.readString(),
        startAddress = parcel.readString(),
        endAddress = parcel.readString(),
        userId = if (parcel.readInt() != 0) parcel.readInt() else null,
        isParkModeEnabled = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        damageDescription = parcel.readString(),
        usageTime = if (parcel.readInt() != 0) parcel.readLong() else null,
        parkTime = if (parcel.readInt() != 0) parcel.readLong() else null,
        bonusMetersUsed = if (parcel.readInt() != 0) parcel.readInt() else null,
        bonusCashUsed = if (parcel.readInt() != 0) parcel.readInt() else null,
        hardwareAuth = if (parcel.readInt() != 0) parcel.readInt() else null,
        hardwareId = parcel.readString(),
        reservationState = if (parcel.readInt() != 0) ReservationState.valueOf(parcel.readString()!!) else null,
        currencyCode = parcel.readString(),
        openPin = parcel.readString(),
        fuelCardPin = parcel.readString(),
        endTime = if (parcel.readInt() != 0) parcel.readLong() else null,
        startTime = if (parcel.readInt() != 0) parcel.readLong() else null,
        openCallSuccessful = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        openCallSuccessfulTime = if (parcel.readInt() != 0) parcel.readLong() else null,
        closeCallSuccessful = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        closeCallSuccessfulTime = if (parcel.readInt() != 0) parcel.readLong() else null,
        currencySymbol = parcel.readString(),
        code = if (parcel.readInt() != 0) parcel.readInt() else null,
        error = parcel.readString(),
        key = parcel.readString()
      )
    }

    /**
     * Returns an empty array of the requested size, which the Parcel machinery fills when reading
     * typed arrays.
     */
    override fun newArray(size: Int): Array<Reservation?> {
      return arrayOfNulls(size)
    }
  }
}
