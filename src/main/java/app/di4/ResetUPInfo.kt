/*
 * Holds a phone number, a password and an optional type as a Parcelable, stored as three strings
 * in declaration order.
 */
package app.di4

import android.os.Parcel
import android.os.Parcelable

data class ResetUPInfo(val phoneNumber: String, val password: String, val type: String? = null) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(phoneNumber)
        dest.writeString(password)
        dest.writeString(type)
    }

    class ResetUPInfoCreator : Parcelable.Creator<ResetUPInfo> {
        /**
         * The first two reads throw if their string is null. The third may be null, matching the
         * optional type.
         */
        override fun createFromParcel(parcel: Parcel): ResetUPInfo =
            ResetUPInfo(parcel.readString()!!, parcel.readString()!!, parcel.readString())

        override fun newArray(size: Int): Array<ResetUPInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResetUPInfo> = ResetUPInfoCreator()
    }
}
