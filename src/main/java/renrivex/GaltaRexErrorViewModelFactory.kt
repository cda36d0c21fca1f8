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
}
