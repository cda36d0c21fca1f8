/*
 * Parcelable recipe step whose formatted text goes through TextUtils, so parcelable spans such as
 * styling survive the round trip.
 */
package recipe.presentation

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class RecipeStepViewModel(
    val title: String,
    val formattedText: CharSequence
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        TextUtils.writeToParcel(formattedText, dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RecipeStepViewModel> {
        /**
         * Reads in write order; the title was written from a non-null String, so the assertion
         * holds for parcels written here.
         */
        override fun createFromParcel(parcel: Parcel) = RecipeStepViewModel(
            parcel.readString()!!,
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<RecipeStepViewModel?> = arrayOfNulls(size)
    }
}
