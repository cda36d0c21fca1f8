/*
 * Parcels a single flag that defaults to false, encoded as one int so the CREATOR can turn it back
 * into the Boolean.
 */
package com.evromex.android.foundation.presentation.detailinfo

import android.os.Parcel
import android.os.Parcelable
import annotations.DataModelAnnotation

@DataModelAnnotation
data class ProfileMembershipDetailInfo(
    val shouldStartInAppPurchaseFlow: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // 1 stands for true and 0 for false; createFromParcel maps any nonzero value to true, so a
        // default instance round-trips with the flag false.
        dest.writeInt(if (shouldStartInAppPurchaseFlow) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileMembershipDetailInfo> {
            override fun createFromParcel(parcel: Parcel): ProfileMembershipDetailInfo =
                ProfileMembershipDetailInfo(
                    shouldStartInAppPurchaseFlow = parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<ProfileMembershipDetailInfo?> =
                arrayOfNulls(size)
        }
    }
}
