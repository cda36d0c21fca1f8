/*
 * Holds one ingredient row or category heading for display and lets Android pass it between
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * exactly the same order, because a Parcel has no field names and is read back strictly in
 * sequence. The alternative ingredient is nested inside the same parcel after a 1 or 0 marker, so
 * an alternative may itself have an alternative.
 */
package app.ingredient

import app.recipe.Quantity
import android.os.Parcel
import android.os.Parcelable

data class IngredientsViewModel(val ingredientIconUrl: String? = null,
                                val name: String,
                                val quantity: Quantity? = null,
                                val unit: String = "",
                                val preparation: String = "",
                                val alternativeIngredient: IngredientsViewModel? = null,
                                val itemType: IngredientItemType,
                                val optional: Boolean) : Parcelable {

    enum class IngredientItemType {
        CATEGORY,
        ITEM
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ingredientIconUrl)
        dest.writeString(name)
        dest.writeParcelable(quantity, flags)
        dest.writeString(unit)
        dest.writeString(preparation)
        // The marker tells the reader whether a nested object follows: 1 means its fields come
        // next in place, and 0 means nothing follows and the next value is itemType.
        alternativeIngredient?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags) }
            ?: dest.writeInt(0)

        // The enum is stored by its constant name and restored with valueOf, so the names written
        // and the names read must match, or reading throws.
        dest.writeString(itemType.name)
        dest.writeInt(if (optional) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IngredientsViewModel> {
        override fun createFromParcel(parcel: Parcel): IngredientsViewModel {
            return IngredientsViewModel(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readParcelable<Quantity>(IngredientsViewModel::class.java.classLoader),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt()==0) null else createFromParcel(parcel),
                    IngredientItemType.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<IngredientsViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
