/*
 * Parcelable pairing of a recipe id with a flag saying whether image confirmation should be shown.
 */
package app.recipe4

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreatedRecipeAdditionalInformation(
  val recipeId: String,
  val showImageConfirmation: Boolean,
) : Parcelable
