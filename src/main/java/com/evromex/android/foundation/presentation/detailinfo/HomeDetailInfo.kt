/*
 * Bundles the selected tab index, an optional nested Parcelable for that tab and a flag, and
 * writes them to a Parcel in a fixed order that createFromParcel reads back.
 */
package com.evromex.android.foundation.presentation.detailinfo

import android.os.Parcel
import android.os.Parcelable
import annotations.DataModelAnnotation

@DataModelAnnotation
data class HomeDetailInfo(
    val selectedTab: Int,
    val tabDetailInfo: Parcelable? = null,
    val forYouEnabled: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(selectedTab)
        // A null tabDetailInfo is written as a null marker and read back as null, so the default
        // survives a round trip.
        dest.writeParcelable(tabDetailInfo, flags)
        // The Boolean is stored as an int, 1 for true and 0 for false.
        dest.writeInt(if (forYouEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeDetailInfo> {
            override fun createFromParcel(parcel: Parcel): HomeDetailInfo = HomeDetailInfo(
                selectedTab = parcel.readInt(),
                tabDetailInfo = parcel.readParcelable(HomeDetailInfo::class.java.classLoader),
                forYouEnabled = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<HomeDetailInfo?> = arrayOfNulls(size)
        }
    }
}
