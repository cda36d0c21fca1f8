/*
 * Parcels a nullable recipe id together with a deep-link flag; the id goes first, then the flag as
 * an int, and the CREATOR reads them in that order.
 */
package com.evromex.android.foundation.presentation.detailinfo

import android.os.Parcel
import android.os.Parcelable
import annotations.DataModelAnnotation

@DataModelAnnotation
data class MideVioDetailInfo(
    val recipeId: String?,
    val openedFromDeeplink: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(recipeId)
        // True is written as 1 and false as 0; on read any nonzero int becomes true.
        dest.writeInt(if (openedFromDeeplink) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MideVioDetailInfo> {
            override fun createFromParcel(parcel: Parcel): MideVioDetailInfo =
                MideVioDetailInfo(
                    recipeId = parcel.readString(),
                    openedFromDeeplink = parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<MideVioDetailInfo?> =
                arrayOfNulls(size)
        }
    }
}
