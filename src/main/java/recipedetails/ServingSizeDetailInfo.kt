package recipedetails

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the serving-size screens are opened with: the recipe, its legacy id, the portion cluster it
 * belongs to (if any) and whether it can be scaled; the options screen also reads the serving size
 * and whether the recipe has variants to scale.
 */
@Parcelize
data class ServingSizeDetailInfo(
    val recipeId: String,
    val legacyRecipeId: Int,
    val variantId: String?,
    val isScalable: Boolean,
    val isRecipeLimitReached: Boolean = false,
    val servingSize: Int? = null,
    val hasVariants: Boolean = false,
) : Parcelable
