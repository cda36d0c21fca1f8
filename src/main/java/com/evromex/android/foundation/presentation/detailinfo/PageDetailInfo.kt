/*
 * Wraps a single page-name string in a Parcelable, written as the only value in the parcel.
 */
package com.evromex.android.foundation.presentation.detailinfo

import android.os.Parcel
import android.os.Parcelable
import annotations.DataModelAnnotation

@DataModelAnnotation
data class PageDetailInfo(
    val cuurentPage: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cuurentPage)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<PageDetailInfo> {
            override fun createFromParcel(parcel: Parcel): PageDetailInfo =
                PageDetailInfo(parcel.readString()!!)

            override fun newArray(size: Int): Array<PageDetailInfo?> = arrayOfNulls(size)
        }
    }
}
