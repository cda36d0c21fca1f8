/*
 * Parcelable carrying the recipe id, source collection id and source list type to
 * MoveRecipeActivity. writeToParcel and createFromParcel must keep the same field order, because
 * the strings are read back by position.
 */
package com.evromex.android.myrecipes.presentation.list.move

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class MoveRecipeData(
    val recipeId: String,
    val fromCollectionId: String,
    val fromListType: String
) : Parcelable {

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<MoveRecipeData> {
        override fun createFromParcel(parcel: Parcel): MoveRecipeData {
            // Each readString()!! throws if a null string was read, so all three fields must be
            // non-null.
            return MoveRecipeData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MoveRecipeData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(recipeId)
        dest.writeString(fromCollectionId)
        dest.writeString(fromListType)
    }

    override fun describeContents(): Int {
        return 0
    }
}
