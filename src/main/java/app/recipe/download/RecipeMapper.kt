/*
 * Converts a downloaded RecipeDto into the RecipeDetails domain model, with one private helper per
 * nested section. mapRecipe first builds a lookup from ingredient id to shopping category, then
 * hands it to ingredient-group mapping, where each ingredient finds its category by localId. Tags,
 * categories, collections and devices drop entries that lack an id, and absent optional lists
 * mostly become empty. Step text and hints pass through RecipeTextFormatter, and a recipe with no
 * activeTime or totalTime entry makes the whole mapping throw.
 */
package app.recipe.download

import app.data.Mapper
import app.recipe.Category
import app.recipe.InCollections
import app.recipe.Device
import app.recipe.DeviceType
import app.recipe.Nutrition
import app.recipe.Quantity
import app.recipe.QuantityRange
import app.recipe.QuantityValue
import app.recipe.RecipeDetails
import app.recipe.RecipeIngredient
import app.recipe.RecipeIngredientGroup
import app.recipe.RecipeNutrition
import app.recipe.RecipeStep
import app.recipe.RecipeStepGroup
import app.recipe.RecipeTag
import app.recipe.RecipeUtensils
import app.recipe.ServingSize
import app.recipe.Stats
import app.recipe.Time
import app.recipe.VariantCluster
import com.evromex.android.recipe.data.AdditionalInformationDto
import com.evromex.android.recipe.data.CategoryDto
import com.evromex.android.recipe.data.DescriptiveAssetsDto
import com.evromex.android.recipe.data.DevicesAndAccessoriesDto
import com.evromex.android.recipe.data.InCollectionsDto
import com.evromex.android.recipe.data.IngredientDto
import com.evromex.android.recipe.data.NutritionDto
import com.evromex.android.recipe.data.NutritionGroupDto
import com.evromex.android.recipe.data.QuantityDto
import com.evromex.android.recipe.data.RecipeDto
import com.evromex.android.recipe.data.RecipeIngredientDto
import com.evromex.android.recipe.data.RecipeIngredientGroupDto
import com.evromex.android.recipe.data.RecipeNutritionDto
import com.evromex.android.recipe.data.RecipeStepGroupDto
import com.evromex.android.recipe.data.ServingSizeDto
import com.evromex.android.recipe.data.TagDto
import com.evromex.android.recipe.data.TimeDto

class RecipeMapper : Mapper<RecipeDto, RecipeDetails> {

    override fun map(input: RecipeDto): RecipeDetails {
        return mapRecipe(input)
    }

    /**
     * The shopping-category lookup is built before the return expression because
     * mapIngredientGroups needs it. A null variantCluster becomes an empty list, and each
     * cluster's clusterType and clusterDefaultId are carried over as type and defaultId.
     */
    fun mapRecipe(dataModel: RecipeDto): RecipeDetails {
        val shoppingCategoryMap = mapShoppingCategories(dataModel.ingredients)
        val variantCluster = dataModel.variantCluster?.map {
            VariantCluster(
                uid = it.uid,
                type = it.clusterType,
                defaultId = it.clusterDefaultId
            )
        } ?: listOf()

        // The header image is the landscape URL of the first descriptive asset, or null when there
        // are none. Null categories and collections come back from their helpers as null and
        // become empty lists here. Optional device names for which DeviceType.fromName returns
        // null are dropped by mapNotNull.
        return RecipeDetails(
            id = dataModel.id,
            title = dataModel.title,
            headerImageUrl = dataModel.descriptiveAssets.firstOrNull()?.landscape,
            carouselAssets = mapCarouselAssets(dataModel.carouselAssets),
            stats = mapRecipeMeta(dataModel),
            thermomixVersions = dataModel.thermomixVersions,
            variantCluster = variantCluster,
            recipeUtensils = dataModel.recipeUtensils.map { utensil ->
                RecipeUtensils(
                    utensilRef = utensil.utensilRef,
                    utensilNotation = utensil.utensilNotation
                )
            },
            recipeNutrition = mapNutritionGroups(dataModel.nutritionGroups),
            recipeIngredientGroups = mapIngredientGroups(dataModel.recipeIngredientGroups, shoppingCategoryMap),
            recipeStepGroups = mapStepGroups(dataModel.recipeStepGroups),
            recipeHints = mapAdditionalInformation(dataModel.additionalInformation ?: listOf()),
            tags = mapTags(dataModel.tags),
            language = dataModel.language.orEmpty(),
            locale = dataModel.locale.orEmpty(),
            categories = mapCategories(dataModel.categories).orEmpty(),
            inCollections = mapInCollections(dataModel.inCollections).orEmpty(),
            additionalDevices = dataModel.additionalDevices.orEmpty(),
            optionalDevices = dataModel.optionalDevices?.mapNotNull { DeviceType.fromName(it) }.orEmpty(),
            markets = dataModel.markets.orEmpty(),
            targetCountries = dataModel.targetCountries.orEmpty(),
            recipeDevicesAndAccessories = mapDevices(dataModel.devicesAndAccessories)
        )
    }

    /**
     * Entries with no nutrition values are removed. Within an entry, values are keyed by type
     * through associate, so if two values share a type the later one replaces the earlier.
     */
    fun mapNutritions(input: List<RecipeNutritionDto>): List<RecipeNutrition> {

        return input.filter { it.nutritions.isNotEmpty() }.map {
            RecipeNutrition(
                quantity = it.quantity,
                unitNotation = it.unitNotation,
                nutrition = it.nutritions.associate { nutrition -> nutrition.type to mapNutrition(nutrition) }
            )
        }
    }

    fun mapIngredientGroups(
        input: List<RecipeIngredientGroupDto>,
        shoppingListCategoryMap: Map<String, String>
    ): List<RecipeIngredientGroup> {
        return input.map {
            mapIngredientGroup(it, shoppingListCategoryMap)
        }
    }

    /**
     * Missing ids and categories both become empty strings, and toMap keeps the last pair for a
     * repeated key. For ingredients (a, veg), (null, dairy), (a, fruit), the result maps a to
     * fruit and the empty string to dairy.
     */
    fun mapShoppingCategories(list: List<IngredientDto>?): Map<String, String> {
        if (list == null) return mapOf()
        return list.map { (it.id ?: "") to (it.shoppingCategoryRef ?: "") }.toMap(HashMap<String, String>())
    }

    /**
     * The active time fills preparationTime and the total time fills cookingTime; each lookup
     * throws if its entry is absent.
     */
    fun mapRecipeMeta(dataModel: RecipeDto): Stats {
        val active = findActiveTime(dataModel.times)
        val total = findTotalTime(dataModel.times)

        return Stats(
            preparationTime = active,
            cookingTime = total,
            servingSize = mapServingSize(dataModel.servingSize),
            difficulty = dataModel.difficulty
        )
    }

    /**
     * Tags whose id or name is null or empty are skipped, which is what lets the !! assertions
     * below succeed.
     */
    private fun mapTags(list: List<TagDto>): List<RecipeTag> {
        return list
                .filterNot { it.id.isNullOrEmpty() || it.name.isNullOrEmpty() }
                .map {
                    RecipeTag(
                            id = it.id!!,
                            name = it.name!!
                    )
                }
    }

    private fun mapTime(timeDto: TimeDto): Time =
            Time(
                    type = timeDto.type,
                    quantity = mapQuantity(timeDto.quantity),
                    comment = timeDto.comment
            )

    /**
     * first matches the type string exactly and throws NoSuchElementException when no entry has
     * it. If several entries match, only the first is used.
     */
    private fun findTotalTime(times: List<TimeDto>): Time =
            times.first { it.type == "totalTime" }.let(::mapTime)

    private fun findActiveTime(times: List<TimeDto>): Time =
            times.first { it.type == "activeTime" }.let(::mapTime)

    /**
     * A null list stays null rather than empty. Assets without a landscape URL remain as null
     * entries, so positions match the input list.
     */
    private fun mapCarouselAssets(list: List<DescriptiveAssetsDto>?): List<String?>? {
        if (list == null) return null

        return list.map { it.landscape }
    }

    private fun mapNutrition(dto: NutritionDto): Nutrition {
        return Nutrition(
            number = dto.number,
            type = dto.type,
            unitType = dto.unitType
        )
    }

    /**
     * Null input returns null, which mapRecipe replaces with an empty list. Categories without an
     * id are skipped, and every other missing text field becomes an empty string.
     */
    private fun mapCategories(list: List<CategoryDto>?): List<Category>? {
        if (list == null) return null

        return list
                .filterNot { it.id.isNullOrEmpty() }
                .map {
                    val category = Category(
                            id = it.id!!,
                            title = it.title.orEmpty(),
                            subtitle = it.subtitle.orEmpty(),
                            colorCode = it.colorCode.orEmpty(),
                            defaultTitle = it.defaultTitle.orEmpty(),
                            defaultSubTitle = it.defaultSubTitle.orEmpty()
                    )
                    category
                }
    }

    /**
     * Unlike categories and collections, a null list yields an empty list directly. Entries
     * without an id are skipped, and the optional flag is copied unchanged.
     */
    private fun mapDevices(list: List<DevicesAndAccessoriesDto>?): List<Device> {
        if (list == null) return emptyList()

        return list
            .filterNot { it.id.isNullOrEmpty() }
            .map {
                val device = Device(
                    id = it.id!!,
                    name = it.name.orEmpty(),
                    iconUrl = it.iconUrl.orEmpty(),
                    notation = it.notation.orEmpty(),
                    optional = it.optional)
                device
            }
    }

    /**
     * Runs lazily as a sequence: each hint's content is taken, null or empty content is dropped,
     * and the rest is formatted. Whitespace-only content passes, since only null and empty are
     * tested.
     */
    private fun mapAdditionalInformation(list: List<AdditionalInformationDto>): List<app.recipe.AdditionalInformation> {
        return list
            .asSequence()
            .map(::extractContent)
            .filter(::isNotBlank)
            .map(::toAdditionalInformation)
            .toList()
    }

    private fun extractContent(dto: AdditionalInformationDto): String? {
        return dto.content
    }

    private fun isNotBlank(value: String?): Boolean {
        return !value.isNullOrEmpty()
    }

    /**
     * The !! relies on the preceding filter having removed null content; called directly with
     * null, it throws NullPointerException.
     */
    private fun toAdditionalInformation(content: String?): app.recipe.AdditionalInformation {
        val formattedContent = RecipeTextFormatter.formatAdditionalInformation(content!!)
        return app.recipe.AdditionalInformation(formattedContent)
    }

    /**
     * A missing recipe count becomes 0. The image is the square URL of the first descriptive
     * asset, or null when the asset list is absent or empty.
     */
    private fun mapInCollections(list: List<InCollectionsDto>?): List<InCollections>? {
        if (list == null) return null

        return list
                .filterNot { it.id.isNullOrEmpty() }
                .map {
                    InCollections(
                            id = it.id!!,
                            title = it.title.orEmpty(),
                            recipesCount = it.recipesCount?.value ?: 0,
                            market = it.market.orEmpty(),
                            imageUrl = it.descriptiveAssets?.firstOrNull()?.square
                    )
                }
    }

    /**
     * An alternative ingredient is mapped recursively with the same shopping category as the
     * ingredient it replaces, so a chain of alternatives all share one category.
     */
    private fun mapIngredient(
        dto: RecipeIngredientDto,
        shoppingCategory: String
    ): RecipeIngredient {
        return RecipeIngredient(
            ingredientIcon = dto.ingredientIcon,
            ingredientNotation = dto.ingredientNotation,
            ingredientRef = dto.ingredientRef,
            preparation = dto.preparation,
            quantity = mapQuantity(dto.quantity),
            unitNotation = dto.unitNotation,
            optional = dto.optional,
            localId = dto.localId,
            alternativeIngredient = dto.recipeAlternativeIngredient?.let { mapIngredient(it, shoppingCategory) },
            shoppingCategoryRef = shoppingCategory
        )
    }

    /**
     * Each ingredient's category is looked up by its localId in a map keyed by top-level
     * ingredient ids, and no match gives an empty string. With the map {7=dairy}, localId 7 yields
     * dairy and localId 8 yields the empty string.
     */
    private fun mapIngredientGroup(
        dto: RecipeIngredientGroupDto,
        shoppingCategoryMap: Map<String, String>
    ): RecipeIngredientGroup {
        return RecipeIngredientGroup(
            title = dto.title,
            recipeIngredients = dto.recipeIngredients.map {
                mapIngredient(it, shoppingCategoryMap[it.localId].orEmpty())
            }
        )
    }

    // The range is preferred when valid, otherwise the single value; null if neither is valid
    private fun mapQuantity(dto: QuantityDto): Quantity? {
        return listOf(
            QuantityRange(
                from = dto.from,
                to = dto.to
            ),
            QuantityValue(
                value = dto.value
            )
        ).firstOrNull(Quantity::isValid)
    }

    /**
     * Only the first nutrition group is read, and any later groups are ignored. An empty group
     * list and an empty first group both give an empty result.
     */
    private fun mapNutritionGroups(list: List<NutritionGroupDto>): List<RecipeNutrition> {
        if (list.isEmpty()) return emptyList()

        list.get(0).recipeNutritions.let { recipeNutritionDtos ->
            if (recipeNutritionDtos.isNotEmpty()) {
                return mapNutritions(recipeNutritionDtos)
            }
        }
        return emptyList()
    }

    /**
     * The quantity is null when mapQuantity finds neither candidate valid; unit notation and
     * comment are copied as given.
     */
    private fun mapServingSize(dto: ServingSizeDto): ServingSize {
        return ServingSize(
            quantity = mapQuantity(dto.quantity),
            unitNotation = dto.unitNotation,
            comment = dto.comment
        )
    }

    private fun mapStepGroups(list: List<RecipeStepGroupDto>): List<RecipeStepGroup> {
        // Group and step titles are copied as given, while each step's text is passed through
        // RecipeTextFormatter.formatStep.
        return list.map { group ->
            RecipeStepGroup(
                title = group.title,
                recipeSteps = group.recipeSteps.map { step ->
                    RecipeStep(
                        title = step.title,
                        formattedText = RecipeTextFormatter.formatStep(step.formattedText),
                    )
                }
            )
        }
    }

    companion object
}
