/*
 * Holds a customer record made of nullable fields and converts it to and from an Android Parcel.
 * writeToParcel writes the fields in declaration order. Each nullable Int or Boolean field gets a
 * 1/0 presence marker before its value, while String fields go straight through writeString.
 * Creator.createFromParcel reads the fields in the same order and rebuilds the object by position.
 * The write order, the read order and the constructor parameter order must therefore stay in step.
 * The companion's CREATOR field is how the Parcelable mechanism reaches Creator.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable

data class Customer(
    val customerId: Int? = null,
    val customerReference: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val locationId: Int? = null,
    val pin: String? = null,
    val planId: Int? = null,
    val mobile: String? = null,
    val bonusMeters: Int? = null,
    val referralCode: String? = null,
    val languageId: Int? = null,
    val isDev: Boolean? = null,
    val isActive: Boolean? = null,
    val isBlocked: Boolean? = null,
    val isDriverLicenseVerified: Boolean? = null,
    val sessionId: Int? = null,
    val paymentAuthorizationRequired: Boolean? = null,
    val paymentAuthorizationUrl: String? = null
) : Parcelable {
  /**
   * For example, customerId = 42 writes 1 then 42, while customerId = null writes only 0, so the
   * reader must check the marker before it reads a value.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (customerId != null) {
      parcel.writeInt(1)
      parcel.writeInt(customerId)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(customerReference)
    parcel.writeString(firstName)
    parcel.writeString(lastName)
    parcel.writeString(email)
    if (locationId != null) {
      parcel.writeInt(1)
      parcel.writeInt(locationId)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(pin)
    if (planId != null) {
      parcel.writeInt(1)
      parcel.writeInt(planId)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(mobile)
    if (bonusMeters != null) {
      parcel.writeInt(1)
      parcel.writeInt(bonusMeters)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(referralCode)
    if (languageId != null) {
      parcel.writeInt(1)
      parcel.writeInt(languageId)
    } else {
      parcel.writeInt(0)
    }
    // A present Boolean takes two ints: marker 1, then 1 for true or 0 for false. So isDev = false
    // writes 1,0, and null writes just 0.
    if (isDev != null) {
      parcel.writeInt(1)
      parcel.writeInt(if (isDev == true) 1 else 0)
    } else {
      parcel.writeInt(0)
    }
    if (isActive != null) {
      parcel.writeInt(1)
      parcel.writeInt(if (isActive == true) 1 else 0)
    } else {
      parcel.writeInt(0)
    }
    if (isBlocked != null) {
      parcel.writeInt(1)
      parcel.writeInt(if (isBlocked == true) 1 else 0)
    } else {
      parcel.writeInt(0)
    }
    if (isDriverLicenseVerified != null) {
      parcel.writeInt(1)
      parcel.writeInt(if (isDriverLicenseVerified == true) 1 else 0)
    } else {
      parcel.writeInt(0)
    }
    if (sessionId != null) {
      parcel.writeInt(1)
      parcel.writeInt(sessionId)
    } else {
      parcel.writeInt(0)
    }
    if (paymentAuthorizationRequired != null) {
      parcel.writeInt(1)
      parcel.writeInt(if (paymentAuthorizationRequired == true) 1 else 0)
    } else {
      parcel.writeInt(0)
    }
    // This is the last field written. A new field has to be added here and at the same position in
    // createFromParcel and the constructor.
    parcel.writeString(paymentAuthorizationUrl)
  }

  /**
   * Returning 0 declares that the parcel carries no special contents such as file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<Customer> {
    override fun createFromParcel(parcel: Parcel): Customer {
      // Arguments are positional, so each read expression must line up with its constructor
      // parameter. One misplaced read shifts and misassigns every later field.
      return Customer(
          if (parcel.readInt() != 0) {
            parcel.readInt()
          } else {
            null
          },
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          if (parcel.readInt() != 0) {
            parcel.readInt()
          } else {
            null
          },
          parcel.readString(),
          if (parcel.readInt() != 0) {
            parcel.readInt()
          } else {
            null
          },
          parcel.readString(),
          if (parcel.readInt() != 0) {
            parcel.readInt()
          } else {
            null
          },
          parcel.readString(),
          if (parcel.readInt() != 0) {
            parcel.readInt()
          } else {
            null
          },
          if (parcel.readInt() != 0) {
            // Any nonzero value reads back as true, which matches the 1 that writeToParcel writes
            // for true.
            parcel.readInt() != 0
          } else {
            null
          },
          if (parcel.readInt() != 0) {
            parcel.readInt() != 0
          } else {
            null
          },
          if (parcel.readInt() != 0) {
            parcel.readInt() != 0
          } else {
            null
          },
          if (parcel.readInt() != 0) {
            parcel.readInt() != 0
          } else {
            null
          },
          if (parcel.readInt() != 0) {
            parcel.readInt()
          } else {
            null
          },
          if (parcel.readInt() != 0) {
            parcel.readInt() != 0
          } else {
            null
          },
          parcel.readString())
    }

    /**
     * The framework receives an array of all-null slots to fill.
     */
    override fun newArray(size: Int): Array<Customer?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Customer> = Creator()
  }
}
