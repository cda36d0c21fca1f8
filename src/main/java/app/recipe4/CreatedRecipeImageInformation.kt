/*
 * Parcelable pairing of a recipe id with an image URI that is kept as a plain string.
 */
package app.recipe4

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreatedRecipeImageInformation(
  val recipeId: String,
  val imageUriString: String,
) : Parcelable
