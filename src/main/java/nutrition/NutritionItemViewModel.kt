/*
 * Holds one set of nutrition values for display and lets it travel through an Android Parcel. The
 * quantity is always present and every nutrient may be null. writeToParcel and
 * CREATOR.createFromParcel must agree on the order of the ten fields, because the parcel stores
 * values by position, not by name.
 */
package nutrition

import android.os.Parcel
import android.os.Parcelable

data class NutritionItemViewModel(
    val quantity: Pair<Any, Any>,
    val kj: Pair<Any, Any>?,
    val kcal: Pair<Any, Any>?,
    val protein: Pair<Any, Any>?,
    val fibre: Pair<Any, Any>?,
    val fat: Pair<Any, Any>?,
    val cholesterol: Pair<Any, Any>?,
    val saturatedFat: Pair<Any, Any>?,
    val dietaryFibre: Pair<Any, Any>?,
    val sodium: Pair<Any, Any>?,
) : Parcelable {

    /**
     * Writes the fields in constructor order. A null nutrient is written as a null serializable,
     * so reading it back gives null and the slot count stays at ten.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(quantity)
        dest.writeSerializable(kj)
        dest.writeSerializable(kcal)
        dest.writeSerializable(protein)
        dest.writeSerializable(fibre)
        dest.writeSerializable(fat)
        dest.writeSerializable(cholesterol)
        dest.writeSerializable(saturatedFat)
        dest.writeSerializable(dietaryFibre)
        dest.writeSerializable(sodium)
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static field named CREATOR, so the companion object's
     * name must stay as it is.
     */
    companion object CREATOR : Parcelable.Creator<NutritionItemViewModel> {
        /**
         * Reads back in exactly the order writeToParcel used. Swapping two reads would silently
         * put, for example, fat into the protein slot.
         */
        override fun createFromParcel(parcel: Parcel): NutritionItemViewModel {
            return NutritionItemViewModel(
                parcel.readSerializable() as Pair<Any, Any>,
                parcel.readSerializable() as Pair<Any, Any>?,
                parcel.readSerializable() as Pair<Any, Any>?,
                parcel.readSerializable() as Pair<Any, Any>?,
                parcel.readSerializable() as Pair<Any, Any>?,
                parcel.readSerializable() as Pair<Any, Any>?,
                parcel.readSerializable() as Pair<Any, Any>?,
                parcel.readSerializable() as Pair<Any, Any>?,
                parcel.readSerializable() as Pair<Any, Any>?,
                parcel.readSerializable() as Pair<Any, Any>?
            )
        }

        override fun newArray(size: Int): Array<NutritionItemViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
