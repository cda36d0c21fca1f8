package app.recipe

/**
 * Only headerImageUrl and carouselAssets may be null; every other list is non-null, so absent data
 * must arrive as an empty list.
 */
data class RecipeDetails(
    val id: String,
    val title: String,
    val headerImageUrl: String?,
    val carouselAssets: List<Any>?,
    val stats: Stats,
    val thermomixVersions: List<Any>,
    val variantCluster: List<Any>,
    val recipeUtensils: List<Any>,
    val recipeNutrition: List<Any>,
    val recipeIngredientGroups: List<Any>,
    val recipeStepGroups: List<Any>,
    val recipeHints: List<Any>,
    val tags: List<Any>,
    val language: String,
    val locale: String,
    val categories: List<Any>,
    val inCollections: List<Any>,
    val additionalDevices: List<Any>,
    val optionalDevices: List<Any>,
    val markets: List<Any>,
    val targetCountries: List<Any>,
    val recipeDevicesAndAccessories: List<Any>
)
