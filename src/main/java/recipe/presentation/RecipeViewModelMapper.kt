/*
 * Builds the recipe screen's view model from a loaded recipe and its additional data in one pass.
 * mapDomainModel calls one private helper per section, and the helpers read only their arguments
 * plus the constructor's image size, resources, context and banner mapper. Image URLs have a fixed
 * 400x333 transformation swapped for the configured size. Quantities are rebuilt from range or
 * single values, and ingredient groups are flattened into one list of headers and items. Device
 * names are filtered to known tags, and the banner mapper can prepend one entry to the device
 * list.
 */
package recipe.presentation

import android.content.Context
import android.content.res.Resources
import android.text.SpannableStringBuilder
import app.presentation.base.Mapper
import app.recipe.Category
import app.recipe.InCollections as CollectionSummary
import app.recipe.Nutrition
import app.recipe.Quantity
import app.recipe.QuantityRange
import app.recipe.QuantityValue
import app.recipe.RecipeDetails
import app.recipe.RecipeIngredient
import app.recipe.RecipeIngredientGroup
import app.recipe.RecipeNutrition
import app.recipe.stats.ServingSizeViewModel
import app.recipe.stats.StatsViewModel
import app.recipe.QuantityRange as RangeQuantity
import app.recipe.QuantityValue as SingleQuantity
import app.ui.extensions.replaceTransformation as buildImageUrl
import app.ui.extensions.buildVideoUrl
import app.ui.extensions.countryLabelRes
import app.ui.extensions.fromHtmlWithHandler
import app.ui.extensions.languageLabelRes
import app.ui.extensions.replaceTransformation
import app.tips.HintsViewModel
import app.incollections.InCollectionsViewModel
import app.ingredient.IngredientsViewModel as IngredientItem
import recipe.presentation.RecipeStepGroupViewModel as RecipeStepGroup
import recipe.presentation.RecipeStepViewModel as RecipeStep
import recipe.presentation.OriginCountryViewModel as OriginCountry
import altedex.AlteDexViewModel as DevicesAccessoriesViewModel
import nutrition.NutritionItemViewModel
import resources.TextResources
import variants.VariantType

class RecipeViewModelMapper(
    private val imageSize: String,
    private val res: Resources,
    private val context: Context,
    private val tmVersionToDevicesAndAccessoriesMapper: FriendBannerMapper
) : Mapper<RecipeDetailsPresenter.LoadDataResult, RecipeViewModel> {

    companion object {
        /**
         * Lookup is exact and case-sensitive, so a difficulty such as "Easy" or any unlisted value
         * maps to a null label.
         */
        private val difficultyLabels = hashMapOf(
            "easy" to TextResources.difficultyEasy,
            "medium" to TextResources.difficultyMedium,
            "advanced" to TextResources.difficultyAdvanced
        )
    }

    /**
     * Keeps a nutrient's amount and unit as an untyped pair, so that both reach the view model
     * unchanged.
     */
    private fun nameOf(it: Nutrition): Pair<Any, Any> {
        return Pair(it.number, it.unitType)
    }

    private fun mapNutritionInfo(nutrition: List<RecipeNutrition>): NutritionItemViewModel? {
        // Only the first nutrition entry is shown; an empty list gives no nutrition section at
        // all.
        val first = nutrition.firstOrNull() ?: return null
        // A missing base quantity becomes 0f and a missing unit becomes an empty string, so the
        // base pair is never null.
        val base = Pair<Any, Any>(first.quantity ?: 0f, first.unitNotation ?: "")
        // Each nutrient is looked up by a fixed key, and a key absent from the map leaves that
        // slot null.
        return NutritionItemViewModel(
            base,
            first.nutrition["kJ"]?.let { nameOf(it) },
            first.nutrition["kcal"]?.let { nameOf(it) },
            first.nutrition["protein"]?.let { nameOf(it) },
            first.nutrition["carb2"]?.let { nameOf(it) },
            first.nutrition["fat"]?.let { nameOf(it) },
            first.nutrition["cholesterol"]?.let { nameOf(it) },
            first.nutrition["saturatedFat"]?.let { nameOf(it) },
            first.nutrition["dietaryFibre"]?.let { nameOf(it) },
            first.nutrition["sodium"]?.let { nameOf(it) }
        )
    }

    /**
     * Category ids are built from each category's colorCode, joined in mapDomainModel.
     */
    private fun nameOf(it: Category): CharSequence = it.colorCode

    /**
     * A URL containing "video" anywhere goes through buildVideoUrl; every other URL gets its
     * 400x333 transformation replaced with imageSize.
     */
    private fun mapImages(images: Set<String>?): List<String>? =
        images?.map { if (it.contains("video")) it.buildVideoUrl() else it.replaceTransformation("400x333", imageSize) }

    private fun mapImageList(additionalDevices: List<String>, devices: List<app.recipe.Device>?):
            List<DevicesAccessoriesViewModel> {
        // Each device keeps its id, name and notation, and is marked selected when it is optional;
        // null devices give an empty list.
        val list = devices?.map {
            DevicesAccessoriesViewModel(
                it.id, it.name, it.iconUrl.buildImageUrl("_auto_g"), contentDescription = it.notation,
                isSelected = it.optional
            )
        } ?: emptyList()

        // Names that match no tag's api name are dropped before the banner mapper sees them.
        val enumNames = additionalDevices.parseEnumNames()
        // With no TMFriend tag among the additional devices, the device list is returned
        // unchanged.
        val tmFriendBanner = tmVersionToDevicesAndAccessoriesMapper.mapDomainModel(enumNames) ?: return list

        // The banner always goes first; for example, two devices plus TMFriend give three entries,
        // banner at index 0.
        return listOf(tmFriendBanner) + list
    }

    /**
     * Flattens every group's header and items into one list, keeping the groups' order.
     */
    private fun mapSections(it: List<RecipeIngredientGroup>) = it.flatMap { mapCategory(it) }

    private fun mapCookingTime(recipeDetails: RecipeDetails): OriginCountry {
        // The locale is uppercased before lookup; a locale without a country label yields null.
        val country = recipeDetails.locale.uppercase().countryLabelRes()
        val language = recipeDetails.language.languageLabelRes()

        // An unknown country is stored as resource 0, and the flag is false so the view knows
        // there is no valid country label.
        return OriginCountry(country ?: 0, language, country != null)
    }

    /**
     * A range with a null bound, or a single value that is null, throws on the !! here; any other
     * Quantity type, or null, maps to null.
     */
    private fun mapValue(quantity: Quantity?): Quantity? = when (quantity) {
        is QuantityRange -> RangeQuantity(quantity.from!!, quantity.to!!)
        is QuantityValue -> SingleQuantity(quantity.value!!)
        else -> null
    }

    private fun mapTags(tags: List<app.recipe.AdditionalInformation>) = tags.map { HintsViewModel(it.content) }

    /**
     * Each collection keeps its id, title, recipe count and market, and a present image URL has
     * its 80x80 transformation replaced with imageSize.
     */
    private fun mapPhotos(inCollections: List<CollectionSummary>) =
        inCollections.map {
            InCollectionsViewModel(
                it.id,
                it.title,
                it.recipesCount,
                it.market,
                it.imageUrl?.replaceTransformation("80x80", imageSize),
            )
        }

    private fun mapItem(ingredient: RecipeIngredient): IngredientItem {
        // A missing unit or preparation becomes an empty string; an alternative ingredient is
        // mapped recursively by this same method.
        return IngredientItem(
            ingredient.ingredientIcon?.buildImageUrl("80x80"),
            ingredient.ingredientNotation,
            mapValue(ingredient.quantity),
            ingredient.unitNotation ?: "",
            ingredient.preparation ?: "",
            ingredient.alternativeIngredient?.let { mapItem(it) },
            IngredientItem.IngredientItemType.ITEM,
            ingredient.optional
        )
    }

    private fun mapCategory(group: RecipeIngredientGroup): List<IngredientItem> {
        val list: MutableList<IngredientItem> = ArrayList()

        val title: String? = group.title

        // A header row is added only for a non-empty title, so an untitled group contributes just
        // its ingredients; for example, a group "Sauce" with two ingredients gives three rows.
        if (!title.isNullOrEmpty()) {
            list.add(
                IngredientItem(
                    name = group.title!!,
                    itemType = IngredientItem.IngredientItemType.CATEGORY,
                    optional = false
                )
            )
        }

        list.addAll(group.recipeIngredients.map { mapItem(it) })

        return list
    }

    /**
     * Each step's formatted text is parsed as HTML with NoBreakTagHandler, then wrapped in a
     * SpannableStringBuilder for display.
     */
    private fun mapTextBlocks(it: List<app.recipe.RecipeStepGroup>) = it.map {
        RecipeStepGroup(
            title = it.title,
            it.recipeSteps.map {
                RecipeStep(
                    it.title,
                    SpannableStringBuilder(it.formattedText.fromHtmlWithHandler(NoBreakTagHandler(context)))
                )
            }
        )
    }

    private fun mapServingInfo(recipeDetails: RecipeDetails, isRecipeVariantsEnabled: Boolean,
                               isZalreVikAvailable: Boolean
    ): ServingSizeViewModel {
        return ServingSizeViewModel(
            servingSize = mapValue(recipeDetails.stats.servingSize.quantity),
            unit = recipeDetails.stats.servingSize.unitNotation.orEmpty(),
            variantId = if (isRecipeVariantsEnabled) {
                // The first variant whose type equals the portion key supplies the id; with no
                // such variant the id is null.
                recipeDetails.variantCluster.find { it.type == VariantType.PORTION.key }
                    ?.uid
            } else {
                // With recipe variants disabled, no variant id is passed, even if the recipe has a
                // portion variant.
                null
            },
            isScalable = isZalreVikAvailable
        )
    }

    /**
     * Combines the difficulty label, the preparation and cooking times, and the serving info; any
     * of the three quantities may be null when mapValue rejects it.
     */
    private fun mapDetailInfo(recipeDetails: RecipeDetails, isRecipeVariantsEnabled: Boolean,
                              isZalreVikAvailable: Boolean): StatsViewModel =
        StatsViewModel(
            difficultyLabels[recipeDetails.stats.difficulty],
            mapValue(recipeDetails.stats.preparationTime.quantity),
            mapValue(recipeDetails.stats.cookingTime.quantity),
            mapServingInfo(recipeDetails, isRecipeVariantsEnabled, isZalreVikAvailable)
        )

    private fun combineItems(
        thermomixVersions: List<String>,
        additionalDevices: List<String>,
        recipeDevicesAndAccessories: List<String>
    ): List<RecipeTag> {
        // Tags come out in list order (versions first, then the recipe's device names, then the
        // additional devices); unknown names are dropped and repeats are kept.
        return (thermomixVersions + recipeDevicesAndAccessories + additionalDevices).parseEnumNames()
    }

    /**
     * Notes start empty and unloaded because only hints and the two feature flags come from this
     * data.
     */
    private fun mapTipsAndNotes(tags: List<app.recipe.AdditionalInformation>, it: RecipeDetailsPresenter.LoadAdditionalRecipeDataResult):
            TipsAndNotesViewModel {

        val tipsAndNotesViewModel = TipsAndNotesViewModel(
            mapTags(tags),
            isFullSubscription = it.isFullSubscription,
            isRecipeNotesEnabled = it.isRecipeNotesEnabled
        )
        return tipsAndNotesViewModel
    }

    override fun mapDomainModel(domainModel: RecipeDetailsPresenter.LoadDataResult): RecipeViewModel {
        // The header image comes first, followed by the carousel assets; nulls are removed, and
        // toSet keeps the first occurrence, so a header repeated in the carousel is shown once.
        val images =
            listOf(domainModel.recipeDetails.headerImageUrl)
                .plus(domainModel.recipeDetails.carouselAssets ?: emptyList()).filterNotNull()

        return RecipeViewModel(
            recipeId = domainModel.recipeDetails.id,
            isPreview = domainModel.loadAdditionalRecipeDataResult.isRecipePreview,
            title = domainModel.recipeDetails.title,
            headerImageUrl = domainModel.recipeDetails.headerImageUrl?.replaceTransformation(
                "400x333",
                imageSize
            ),
            carouselAssets = mapImages(images.toSet()),
            statsViewModel = mapDetailInfo(domainModel.recipeDetails, domainModel.loadAdditionalRecipeDataResult.isRecipeVariantsEnabled,
                domainModel.loadAdditionalRecipeDataResult.isZalreVikAvailable),
            thermomixVersions = combineItems(
                domainModel.recipeDetails.thermomixVersions.toMutableList(),
                domainModel.recipeDetails.additionalDevices,
                domainModel.recipeDetails.recipeDevicesAndAccessories.map { it.name }
            ),
            nutritionViewModel = mapNutritionInfo(domainModel.recipeDetails.recipeNutrition),
            ingredientsViewModels = mapSections(domainModel.recipeDetails.recipeIngredientGroups),
            stepGroupViewModel = mapTextBlocks(domainModel.recipeDetails.recipeStepGroups),
            utensilsText = buildList<String> {
                // Utensils without a notation are skipped.
                addAll(domainModel.recipeDetails.recipeUtensils.mapNotNull { it.utensilNotation })

                // Optional devices are de-duplicated, and each name must match a DeviceType
                // constant, since valueOf throws on any other name; the resulting strings join to
                // the utensils with ", ".
                addAll(domainModel.recipeDetails.optionalDevices.distinct().map {
                    res.getString(DeviceType.valueOf(it.name).code)
                })
            }.joinToString(),
            usefulItems = domainModel.recipeDetails.recipeUtensils.mapNotNull { it.utensilNotation },
            tags = domainModel.recipeDetails.tags.map { it.name },
            inCollections = mapPhotos(domainModel.recipeDetails.inCollections),
            isBookmarked = domainModel.loadAdditionalRecipeDataResult.isBookmarked,
            language = domainModel.recipeDetails.language,
            locale = domainModel.recipeDetails.locale,
            categoryIds = domainModel.recipeDetails.categories.joinToString(",") { nameOf(it) },
            targetCountries = domainModel.recipeDetails.targetCountries,
            markets = domainModel.recipeDetails.markets,
            showCommunityComments = domainModel.loadAdditionalRecipeDataResult.communityComments.enabled,
            communityCommentsCount = domainModel.loadAdditionalRecipeDataResult.communityComments.count,
            isFeatureToggleTorveTorEnabled = domainModel.loadAdditionalRecipeDataResult.isTorveTorEnabled,
            originCountry = mapCookingTime(domainModel.recipeDetails),
            alteDexViewModel = mapImageList(domainModel.recipeDetails.additionalDevices, domainModel.recipeDetails.recipeDevicesAndAccessories),
            tipsAndNotesViewModel = mapTipsAndNotes(domainModel.recipeDetails.recipeHints, domainModel.loadAdditionalRecipeDataResult)
        )
    }
}
