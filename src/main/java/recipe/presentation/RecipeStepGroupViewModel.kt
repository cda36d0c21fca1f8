/*
 * Parcelable group of recipe steps with an optional title. writeToParcel writes the title, then
 * the step count, then each step through RecipeStepViewModel, and CREATOR reads them back in that
 * order, so the two must change together.
 */
package recipe.presentation

import android.os.Parcel
import android.os.Parcelable

data class RecipeStepGroupViewModel(
    val title: String?,
    val recipeSteps: List<RecipeStepViewModel>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(recipeSteps.size)
        for (step in recipeSteps) step.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RecipeStepGroupViewModel> {
        override fun createFromParcel(parcel: Parcel): RecipeStepGroupViewModel {
            val title = parcel.readString()
            val size = parcel.readInt()
            val recipeSteps = ArrayList<RecipeStepViewModel>(size)
            // The count read just before decides how many step records are consumed; a mismatch
            // would misalign every later read.
            repeat(size) { recipeSteps.add(RecipeStepViewModel.createFromParcel(parcel)) }
            return RecipeStepGroupViewModel(title, recipeSteps)
        }

        override fun newArray(size: Int): Array<RecipeStepGroupViewModel?> = arrayOfNulls(size)
    }
}
