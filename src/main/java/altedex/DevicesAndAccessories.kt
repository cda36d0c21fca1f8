/*
 * Carries two lists, tag entries and accessory view models, as one Parcelable value for passing
 * between Android components.
 */
package altedex

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import recipe.presentation.RecipeTag
import altedex.AlteDexViewModel as DevicesAccessoriesViewModel

@Parcelize
data class DevicesAndAccessories(
    val tmVersions: List<RecipeTag>,
    val requiredAccessories: List<DevicesAccessoriesViewModel>
) : Parcelable
