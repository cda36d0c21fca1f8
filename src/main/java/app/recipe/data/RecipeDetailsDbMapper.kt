/*
 * Converts a stored RecipeDetailsDb back into RecipeDetails, the reverse of
 * RecipeDetailsToDbMapperImpl. Missing stored strings become empty, and a missing collection
 * recipe count becomes 0. Realm lists are copied into plain Kotlin lists. Quantities, times and
 * ingredients go through private helpers, and ingredients recurse into their alternatives.
 */
package app.recipe.data

import app.data.Mapper
import app.recipe.AdditionalInformation
import app.recipe.Category
import app.recipe.Device
import app.recipe.DeviceType
import app.recipe.InCollections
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
import com.evromex.android.recipe.data.datasource.QuantityDb
import com.evromex.android.recipe.data.datasource.RecipeDetailsDb
import com.evromex.android.recipe.data.datasource.RecipeIngredientDb
import com.evromex.android.recipe.data.datasource.TimeDb

/** Reads stored recipe details back into the domain model. */
interface RecipeDbToDetailsMapper : Mapper<RecipeDetailsDb, RecipeDetails>

/**
 * Holds no state, so one instance can serve every call.
 */
class RecipeDetailsDbMapper : RecipeDbToDetailsMapper {

    /**
     * A null stored stats object still yields a Stats: both times become Time("", null, ""), the
     * serving size has null quantity, unit and comment, and difficulty is empty.
     */
    override fun map(dataModel: RecipeDetailsDb): RecipeDetails = with(dataModel) {
        // Nutrition entries whose stored value is null are dropped before the !!, and optional
        // device names that DeviceType.fromName can't resolve are skipped, so those lists may come
        // back shorter than stored.
        RecipeDetails(
            id = id,
            title = title,
            headerImageUrl = headerImageUrl,
            carouselAssets = carouselAssets?.toList(),
            stats = Stats(
                preparationTime = mapTime(stats?.preparationTime),
                cookingTime = mapTime(stats?.cookingTime),
                servingSize = ServingSize(
                    quantity = mapQuantity(stats?.servingSize?.quantity),
                    unitNotation = stats?.servingSize?.unitNotation,
                    comment = stats?.servingSize?.comment,
                ),
                difficulty = stats?.difficulty.orEmpty(),
            ),
            thermomixVersions = thermomixVersions.toList(),
            variantCluster = variantCluster.map { VariantCluster(it.uid, it.clusterType, it.clusterDefaultId) },
            recipeUtensils = recipeUtensils.map { RecipeUtensils(it.utensilRef, it.utensilNotation) },
            recipeNutrition = recipeNutrition.map { nutrition ->
                RecipeNutrition(
                    quantity = nutrition.quantity,
                    unitNotation = nutrition.unitNotation,
                    nutrition = nutrition.nutrition.filter { it.value != null }.associate { entry ->
                        entry.key to entry.value!!.let { Nutrition(it.number, it.type, it.unitType) }
                    },
                )
            },
            recipeIngredientGroups = recipeIngredientGroups.map { group ->
                RecipeIngredientGroup(group.title, group.recipeIngredients.map(::mapIngredient))
            },
            recipeStepGroups = recipeStepGroups.map { group ->
                RecipeStepGroup(group.title, group.recipeSteps.map { RecipeStep(it.title, it.formattedText) })
            },
            recipeHints = recipeHints.map { AdditionalInformation(it.content) },
            tags = tags.map { RecipeTag(it.id, it.name) },
            language = language.orEmpty(),
            locale = locale.orEmpty(),
            categories = categories.map {
                // Category takes six positional values in the same order
                // RecipeDetailsToDbMapperImpl stores them; nulls among the five text fields become
                // empty strings.
                Category(
                    it.id, it.title.orEmpty(), it.subtitle.orEmpty(), it.colorCode.orEmpty(),
                    it.defaultTitle.orEmpty(), it.defaultSubTitle.orEmpty(),
                )
            },
            inCollections = inCollections.map {
                // A null recipesCount becomes 0, while imageUrl stays nullable.
                InCollections(it.id, it.title.orEmpty(), it.recipesCount ?: 0, it.market.orEmpty(), it.imageUrl)
            },
            additionalDevices = additionalDevices.toList(),
            optionalDevices = optionalDevices.mapNotNull { DeviceType.fromName(it) },
            markets = markets.toList(),
            targetCountries = targetCountries.toList(),
            recipeDevicesAndAccessories = devicesAndAccessories.map {
                // A stored device's missing text fields default to empty; the optional flag is
                // copied as stored.
                Device(it.id, it.name.orEmpty(), it.iconUrl.orEmpty(), it.notation.orEmpty(), it.optional)
            },
        )
    }

    /**
     * A null TimeDb gives a Time with empty type and comment and no quantity.
     */
    private fun mapTime(time: TimeDb?) = Time(time?.type.orEmpty(), mapQuantity(time?.quantity), time?.comment.orEmpty())

    /** A stored range wins over a stored single value, as when the recipe was fetched. */
    private fun mapQuantity(quantity: QuantityDb?): Quantity? = quantity?.let {
        // Both candidates are always built. For example, if the stored range is not valid but the
        // stored value is, the value is returned; if neither is valid, the result is null.
        listOf(QuantityRange(it.from, it.to), QuantityValue(it.value)).firstOrNull(Quantity::isValid)
    }

    /**
     * Recursion follows recipeAlternativeIngredient, so a chain of alternatives is mapped to any
     * depth and ends where the stored link is null.
     */
    private fun mapIngredient(ingredient: RecipeIngredientDb): RecipeIngredient = RecipeIngredient(
        ingredientNotation = ingredient.ingredientNotation,
        ingredientRef = ingredient.ingredientRef,
        preparation = ingredient.preparation,
        quantity = mapQuantity(ingredient.quantity),
        unitNotation = ingredient.unitNotation,
        optional = ingredient.optional,
        localId = ingredient.localId,
        alternativeIngredient = ingredient.recipeAlternativeIngredient?.let(::mapIngredient),
        shoppingCategoryRef = ingredient.shoppingCategoryRef,
    )
}
