/*
 * Carries the phone number and password from registration to the login step as a Parcelable.
 * writeToParcel and the private Parcel constructor must keep the same field order, phone number
 * first, or the two values are swapped on reading.
 */
package registration

import android.os.Parcel
import android.os.Parcelable

data class RegisterToLoginData(val phoneNumber: String,
                               val password: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(phoneNumber)
        dest.writeString(password)
    }

    companion object CREATOR : Parcelable.Creator<RegisterToLoginData> {
        override fun createFromParcel(parcel: Parcel): RegisterToLoginData {
            return RegisterToLoginData(parcel)
        }

        override fun newArray(size: Int): Array<RegisterToLoginData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null string read from the parcel throws through !!, so both fields must have been written.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
    )
}
