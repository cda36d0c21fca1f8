/*
 * A two-value enum made Parcelable by hand, so it can serve as a ProfileMenuItem destination. It
 * is written as its name and read back through valueOf.
 */
package app.profile2

import android.os.Parcel
import android.os.Parcelable

enum class ProfileMenuSection : Parcelable {
    LEGAL_INFORMATION,
    ACCOUNT_SETTINGS,
    ;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ProfileMenuSection> {
        /**
         * A null string fails at !!, and an unknown name makes valueOf throw
         * IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): ProfileMenuSection = valueOf(
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<ProfileMenuSection?> = arrayOfNulls(size)
    }
}
