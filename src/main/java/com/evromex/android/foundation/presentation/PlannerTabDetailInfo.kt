/*
 * Holds the selected planner tab and optional extra data as a Parcelable so they can travel in an
 * Intent or Bundle.
 */
package com.evromex.android.foundation.presentation

import android.os.Parcel
import android.os.Parcelable
import annotations.DataModelAnnotation

@DataModelAnnotation
data class PlannerTabDetailInfo(val selectedTab: Int, val extensionData: String? = null) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match createFromParcel, which reads the int first and then the
     * nullable string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(selectedTab)
        dest.writeString(extensionData)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlannerTabDetailInfo> = Creator()
    }

    /**
     * Registered as CREATOR so the framework can rebuild instances.
     */
    class Creator : Parcelable.Creator<PlannerTabDetailInfo> {
        override fun createFromParcel(parcel: Parcel): PlannerTabDetailInfo {
            return PlannerTabDetailInfo(parcel.readInt(), parcel.readString())
        }

        /**
         * Creates an array of nulls that the framework fills in.
         */
        override fun newArray(size: Int): Array<PlannerTabDetailInfo?> {
            return arrayOfNulls(size)
        }
    }

}
