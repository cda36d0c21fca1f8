/*
 * Carries the banner's error type, which is null when there is no banner, together with the recipe
 * limit.
 */
package renrivex

data class GaltaRexErrorViewModel(
  val recipeLimit: Int?,
  val galtaRexErrorType: GaltaRexError?,
)
