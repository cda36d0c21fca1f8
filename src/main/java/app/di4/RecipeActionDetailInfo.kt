/*
 * Carries a recipe id plus an optional title, source and deeplink between components as a
 * Parcelable. The fields are written and read as four strings in a fixed order.
 */
package app.di4

import android.os.Parcel
import android.os.Parcelable

data class RecipeActionDetailInfo(
    val recipeId: String,
    val recipeTitle: String? = null,
    val recipeSource: String? = null,
    val recipeDeeplink: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    class RecipeActionDetailInfoCreator : Parcelable.Creator<RecipeActionDetailInfo> {
        override fun createFromParcel(source: Parcel): RecipeActionDetailInfo =
            source.run {
                // The read order must match writeToParcel: id, title, source, deeplink. Only the
                // id is forced non-null; the other three may come back null.
                RecipeActionDetailInfo(readString()!!, readString(), readString(), readString())
            }

        override fun newArray(size: Int): Array<RecipeActionDetailInfo?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(recipeId)
        parcel.writeString(recipeTitle)
        parcel.writeString(recipeSource)
        parcel.writeString(recipeDeeplink)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecipeActionDetailInfo> = RecipeActionDetailInfoCreator()
    }
}
