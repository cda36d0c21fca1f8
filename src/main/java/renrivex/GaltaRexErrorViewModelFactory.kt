package renrivex

class GaltaRexErrorViewModelFactory {
  /**
   * Copies recipeLimit unchanged and derives the error type from the collection, the privilege
   * flag and the limit flag.
   */
  fun createErrorViewModel(
    isUserPrivileged: Boolean,
    hasUserReachedRecipeLimit: Boolean,
    galtaRexCollectionViewModel: GaltaRexCollectionViewModel,
  ): GaltaRexErrorViewModel = GaltaRexErrorViewModel(
    recipeLimit = galtaRexCollectionViewModel.recipeLimit,
    galtaRexErrorType = resolveErrorType(
      galtaRexCollectionViewModel = galtaRexCollectionViewModel,
      isUserPrivileged = isUserPrivileged,
      hasUserReachedRecipeLimit = hasUserReachedRecipeLimit,
    ),
  )

  /**
   * Without a full subscription the customer is told that creating needs one; with one, reaching
   * the recipe limit is told. An empty list has no banner.
   */
  private fun resolveErrorType(
    galtaRexCollectionViewModel: GaltaRexCollectionViewModel,
    isUserPrivileged: Boolean,
    hasUserReachedRecipeLimit: Boolean,
  ): GaltaRexError? = when {
    galtaRexCollectionViewModel.collectionViewModel?.items.isNullOrEmpty() -> null
    !isUserPrivileged -> GaltaRexErrorType.NOT_PRIVILEGED
    hasUserReachedRecipeLimit -> GaltaRexErrorType.RECIPE_LIMIT_REACHED
    else -> null
  }
}

/**
 * The created recipes' banner errors: the picture shown and the text, which takes the recipe
 * limit.
 */
enum class GaltaRexErrorType(
  override val visualRes: Int,
  override val messageRes: Int,
  override val isErrorTextHidden: Boolean = false,
) : GaltaRexError {
  NOT_PRIVILEGED(com.garrorio.evromex.R.string.collection_created_recipes_error_visual, com.garrorio.evromex.R.string.collection_created_recipes_not_privileged),
  RECIPE_LIMIT_REACHED(com.garrorio.evromex.R.string.collection_created_recipes_error_visual, com.garrorio.evromex.R.string.collection_created_recipes_limit_reached),
}
