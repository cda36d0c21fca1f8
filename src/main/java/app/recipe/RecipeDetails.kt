/*
 * Holds the full detail record of one recipe as an immutable data class, so equality, hashCode and
 * copy are derived from its properties.
 */
package app.recipe

/**
 * Only headerImageUrl, carouselAssets and the carousel entries may be null, and every list
 * property is required.
 */
data class RecipeDetails(
    val id: String,
    val title: String,
    val headerImageUrl: String?,
    val carouselAssets: List<String?>?,
    val stats: Stats,
    val thermomixVersions: List<String>,
    val variantCluster: List<VariantCluster>,
    val recipeUtensils: List<RecipeUtensils>,
    val recipeNutrition: List<RecipeNutrition>,
    val recipeIngredientGroups: List<RecipeIngredientGroup>,
    val recipeStepGroups: List<RecipeStepGroup>,
    val recipeHints: List<AdditionalInformation>,
    val tags: List<RecipeTag>,
    val language: String,
    val locale: String,
    val categories: List<Category>,
    val inCollections: List<InCollections>,
    val additionalDevices: List<String>,
    val optionalDevices: List<DeviceType>,
    val markets: List<String>,
    val targetCountries: List<String>,
    val recipeDevicesAndAccessories: List<Device>
)
