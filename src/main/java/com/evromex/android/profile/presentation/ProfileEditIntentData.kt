/*
 * Carries a profile name, profile image and two feature flags through a Parcel so they can be
 * passed between components. writeToParcel writes the two strings and then the two booleans as 1
 * or 0, and ParcelCreator reads them back in the same order. The static CREATOR field exposes that
 * creator, as Parcelable requires.
 */
package com.evromex.android.profile.presentation

import android.os.Parcel
import android.os.Parcelable

data class ProfileEditIntentData(
    val profileName: String,
    val profileImage: String,
    val imageUploadEnabled: Boolean,
    val avatarSelectionEnabled: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(profileName)
            writeString(profileImage)
            writeInt(if (imageUploadEnabled) 1 else 0)
            writeInt(if (avatarSelectionEnabled) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileEditIntentData> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ProfileEditIntentData> {
        override fun createFromParcel(parcel: Parcel): ProfileEditIntentData {
            // Reads must follow the write order exactly; any nonzero int becomes true, and the
            // non-null assertions hold because both strings are written from non-null fields.
            return ProfileEditIntentData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ProfileEditIntentData?> {
            return arrayOfNulls(size)
        }
    }
}
