/*
 * Parcelable bundle of difficulty, preparation and cooking times, and a nested
 * ServingSizeViewModel; the reader in CREATOR mirrors writeToParcel step by step, so the two must
 * change together.
 */
package app.recipe.stats

import android.os.Parcel
import android.os.Parcelable
import app.recipe.Quantity

data class StatsViewModel(
    val difficulty: Int?,
    val preparationTime: Quantity?,
    val cookingTime: Quantity?,
    val servingSizeViewModel: ServingSizeViewModel,
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StatsViewModel> = object : Parcelable.Creator<StatsViewModel> {
            // Named arguments are evaluated in the order written, which matches the write order;
            // difficulty reads a presence flag before its value.
            override fun createFromParcel(source: Parcel) = StatsViewModel(
                difficulty = if (source.readInt() != 0) source.readInt() else null,
                preparationTime = source.readParcelable<Quantity>(StatsViewModel::class.java.classLoader),
                cookingTime = source.readParcelable<Quantity>(StatsViewModel::class.java.classLoader),
                servingSizeViewModel = ServingSizeViewModel.CREATOR.createFromParcel(source),
            )

            override fun newArray(size: Int): Array<StatsViewModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Example: difficulty 3 writes 1 then 3, while null writes only 0, so the reader knows
        // whether a second int follows.
        if (difficulty != null) {
            dest.writeInt(1)
            dest.writeInt(difficulty)
        } else {
            dest.writeInt(0)
        }
        dest.writeParcelable(preparationTime, flags)
        dest.writeParcelable(cookingTime, flags)
        // Written inline with no class name, so the reader must call ServingSizeViewModel.CREATOR
        // directly at this same position.
        servingSizeViewModel.writeToParcel(dest, flags)
    }
}
