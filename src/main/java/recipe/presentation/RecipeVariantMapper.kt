/*
 * Turns a recipe's variants into the serving-size entries shown, and the subscription level
 * decides which entries appear. Real variants are sorted by quantity, and the entry for the
 * current recipe is flagged as selected. An entry from ServingSizeVariantViewModel.empty() is
 * appended when the level's rule calls for it.
 */
package recipe.presentation

import app.auth.subscription.SubscriptionState.SubscriptionLevel
import app.presentation.base.Mapper
import app.recipe.RecipeVariant
import app.recipe.Quantity
import app.recipe.getNumericValue
import servingsize.ServingSizeVariantViewModel

class RecipeVariantMapper : Mapper<RecipeVariantMapper.DomainModel, List<ServingSizeVariantViewModel>> {
  class DomainModel(
    val variants: List<RecipeVariant>,
    val recipeId: String,
    val amount: Quantity?,
    val showMore: Boolean,
    val subscriptionLevel: SubscriptionLevel,
  )

  /**
   * Sorts ascending by quantity and renders each quantity through toInt before toString. Any
   * variant whose recipeId equals the current id is flagged as selected.
   */
  private fun mapVariants(variants: List<RecipeVariant>, recipeId: String): List<ServingSizeVariantViewModel> {
    return variants
      .sortedBy { it.quantity }
      .map {
        ServingSizeVariantViewModel(
          it.recipeId,
          it.quantity.toInt().toString(),
          it.recipeId == recipeId,
        )
      }
  }

  override fun map(domainModel: DomainModel): List<ServingSizeVariantViewModel> {
    return when (domainModel.subscriptionLevel) {
      // Without a subscription, no entries are produced at all.
      SubscriptionLevel.NONE -> emptyList()
      // Only the current recipe is shown, built from amount rather than from the variants. The
      // empty entry follows if any variants exist or showMore is set, so two variants with
      // showMore false still give two entries.
      SubscriptionLevel.REDUCED -> {
        buildList {
          add(
            ServingSizeVariantViewModel(
              domainModel.recipeId,
              domainModel.amount.getNumericValue().toString(),
              true,
            ),
          )
          if (domainModel.variants.isNotEmpty() || domainModel.showMore) {
            add(ServingSizeVariantViewModel.empty())
          }
        }
      }
      // Falls back to the single current-recipe entry only when there are no variants. Unlike
      // REDUCED, variants alone never add the empty entry; only showMore does.
      SubscriptionLevel.FULL -> {
        val mapVariants = mapVariants(domainModel.variants, domainModel.recipeId)
        buildList {
          if (mapVariants.isEmpty()) {
            add(
              ServingSizeVariantViewModel(
                domainModel.recipeId,
                domainModel.amount.getNumericValue().toString(),
                true,
              ),
            )
          } else {
            addAll(mapVariants)
          }

          if (domainModel.showMore) {
            add(ServingSizeVariantViewModel.empty())
          }
        }
      }
    }
  }
}
