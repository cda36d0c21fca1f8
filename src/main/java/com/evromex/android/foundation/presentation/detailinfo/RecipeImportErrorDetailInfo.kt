/*
 * Parcels an import error code string and an optional limit, using a presence marker so that a
 * null limit can be told apart from a real int.
 */
package com.evromex.android.foundation.presentation.detailinfo

import android.os.Parcel
import android.os.Parcelable
import annotations.DataModelAnnotation

@DataModelAnnotation
data class RecipeImportErrorDetailInfo(
    val recipeImportErrorCode: String,
    val recipeLimit: Int? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(recipeImportErrorCode)
        // Writes 1 then the value when a limit exists, or a lone 0 when it is null; for example,
        // limit 5 gives the ints 1, 5, while null gives just 0.
        if (recipeLimit != null) {
            dest.writeInt(1)
            dest.writeInt(recipeLimit)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecipeImportErrorDetailInfo> {
            override fun createFromParcel(parcel: Parcel): RecipeImportErrorDetailInfo =
                RecipeImportErrorDetailInfo(
                    recipeImportErrorCode = parcel.readString()!!,
                    recipeLimit = if (parcel.readInt() != 0) parcel.readInt() else null
                )

            override fun newArray(size: Int): Array<RecipeImportErrorDetailInfo?> =
                arrayOfNulls(size)
        }
    }
}
