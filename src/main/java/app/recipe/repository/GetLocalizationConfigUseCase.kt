/*
 * Passes the provider's market stream through unchanged on each execute call.
 */
package app.recipe.repository

class GetLocalizationConfigUseCase(private val localizationConfigRepository: RecipeDataProvider) {

    fun execute() = localizationConfigRepository.observeMarkets()
}
