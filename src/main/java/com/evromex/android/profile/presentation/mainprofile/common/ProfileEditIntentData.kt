/*
 * Carries a profile's name, image and image-upload flag between screens as a Parcelable. The three
 * fields are written and read back in the same order.
 */
package com.evromex.android.profile.presentation.mainprofile.common

import android.os.Parcel
import android.os.Parcelable

@androidx.annotation.Keep
data class ProfileEditIntentData(
    val profileName: String,
    val profileImage: String,
    val imageUploadEnabled: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(profileName)
        dest.writeString(profileImage)
        // The flag is stored as 1 or 0, and createFromParcel turns any nonzero value back into
        // true.
        dest.writeInt(if (imageUploadEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileEditIntentData> = object : Parcelable.Creator<ProfileEditIntentData> {
            override fun createFromParcel(parcel: Parcel): ProfileEditIntentData =
                ProfileEditIntentData(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)

            override fun newArray(size: Int): Array<ProfileEditIntentData?> = arrayOfNulls(size)
        }
    }
}
