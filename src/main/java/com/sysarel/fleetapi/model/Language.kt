/*
 * Describes a language by optional id, name and code and makes it Parcelable. The parcel
 * constructor reads back the layout that writeToParcel produces: a presence flag, then the id if
 * present, then the two strings.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable

data class Language(
  val languageId: Int? = null,
  val name: String? = null,
  val code: String? = null
) : Parcelable {
  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<Language> = Creator()
  }

  class Creator : Parcelable.Creator<Language> {
    override fun createFromParcel(parcel: Parcel) : Language {
      return Language(parcel)
    }

    override fun newArray(size: Int) : Array<Language?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * If the first int is 0 the id is null and no id int follows. Otherwise the next int is the id.
   */
  constructor(
    parcel: Parcel
  ) : this(
    if (parcel.readInt() == 0) null else parcel.readInt(),
    parcel.readString(),
    parcel.readString()
  ) {
  }

  /**
   * Writes the fields in the order the parcel constructor reads them. A languageId of 5 writes 1
   * then 5, and a null id writes just 0.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    val languageId = this.languageId
    if (languageId != null) {
      dest.writeInt(1)
      dest.writeInt(languageId)
    } else {
      dest.writeInt(0)
    }
    dest.writeString(name)
    dest.writeString(code)
  }

  override fun describeContents() : Int {
    return 0
  }
}
