/*
 * Converts RecipeDetails into the RecipeDetailsDb tree that Realm stores, the write side of
 * RecipeDetailsDbMapper. Every Kotlin list is copied into a new RealmList, and nested value types
 * become their Db counterparts. Quantities, times and ingredients go through private helpers. The
 * shapes chosen here are the ones the reading mapper expects: quantities split into range or
 * single-value fields, nutrition as key and value rows, and optional devices as names.
 */
package app.recipe.data

import app.data.Mapper
import app.recipe.Quantity
import app.recipe.QuantityRange
import app.recipe.QuantityValue
import app.recipe.RecipeDetails
import app.recipe.RecipeIngredient
import app.recipe.Time
import com.evromex.android.recipe.data.datasource.CategoryDb
import com.evromex.android.recipe.data.datasource.DevicesAndAccessoriesDb
import com.evromex.android.recipe.data.datasource.InCollectionsDb
import com.evromex.android.recipe.data.datasource.NutritionDb
import com.evromex.android.recipe.data.datasource.QuantityDb
import com.evromex.android.recipe.data.datasource.RecipeDetailsDb
import com.evromex.android.recipe.data.datasource.RecipeHintDb
import com.evromex.android.recipe.data.datasource.RecipeIngredientDb
import com.evromex.android.recipe.data.datasource.RecipeIngredientGroupDb
import com.evromex.android.recipe.data.datasource.RecipeNutritionDb
import com.evromex.android.recipe.data.datasource.RecipeNutritionMap
import com.evromex.android.recipe.data.datasource.RecipeStepDb
import com.evromex.android.recipe.data.datasource.RecipeStepGroupDb
import com.evromex.android.recipe.data.datasource.RecipeTagDb
import com.evromex.android.recipe.data.datasource.RecipeUtensilsDb
import com.evromex.android.recipe.data.datasource.ServingSizeDb
import com.evromex.android.recipe.data.datasource.StatsDb
import com.evromex.android.recipe.data.datasource.TimeDb
import com.evromex.android.recipe.data.datasource.VariantClusterDb
import io.realm.RealmList

/** Turns recipe details into the Realm objects that keep them. */
interface RecipeDetailsToDbMapper : Mapper<RecipeDetails, RecipeDetailsDb>

/**
 * Stateless, so a single instance can be shared.
 */
class RecipeDetailsToDbMapperImpl : RecipeDetailsToDbMapper {

    /**
     * Each nutrition map key becomes one RecipeNutritionMap row, and optional devices are stored
     * by name, which the reader resolves back with DeviceType.fromName.
     */
    override fun map(dataModel: RecipeDetails): RecipeDetailsDb = with(dataModel) {
        // Unlike the reading side, stats and both its times must be present here; carouselAssets
        // loses its null entries, while a null list stays null.
        RecipeDetailsDb(
            id = id,
            title = title,
            headerImageUrl = headerImageUrl,
            carouselAssets = carouselAssets?.filterNotNull()?.toRealmList(),
            stats = StatsDb(
                mapTime(stats.preparationTime),
                mapTime(stats.cookingTime),
                ServingSizeDb(mapQuantity(stats.servingSize.quantity), stats.servingSize.unitNotation, stats.servingSize.comment),
                stats.difficulty,
            ),
            thermomixVersions = thermomixVersions.toRealmList(),
            variantCluster = variantCluster.map { VariantClusterDb(it.uid, it.type, it.defaultId) }.toRealmList(),
            recipeUtensils = recipeUtensils.map { RecipeUtensilsDb(it.utensilRef, it.utensilNotation) }.toRealmList(),
            recipeNutrition = recipeNutrition.map { nutrition ->
                RecipeNutritionDb(
                    nutrition.quantity,
                    nutrition.unitNotation,
                    nutrition.nutrition.map { (key, value) ->
                        RecipeNutritionMap(key, NutritionDb(value.number, value.type, value.unitType))
                    }.toRealmList(),
                )
            }.toRealmList(),
            recipeIngredientGroups = recipeIngredientGroups.map { group ->
                RecipeIngredientGroupDb(group.title, group.recipeIngredients.map(::mapIngredient).toRealmList())
            }.toRealmList(),
            recipeStepGroups = recipeStepGroups.map { group ->
                RecipeStepGroupDb(group.title, group.recipeSteps.map { RecipeStepDb(it.title, it.formattedText) }.toRealmList())
            }.toRealmList(),
            recipeHints = recipeHints.map { RecipeHintDb(it.content) }.toRealmList(),
            tags = tags.map { RecipeTagDb(it.id, it.name) }.toRealmList(),
            language = language,
            locale = locale,
            categories = categories.map {
                // The positional order must stay in step with the Category constructor call in
                // RecipeDetailsDbMapper, which reads the same six values back.
                CategoryDb(it.id, it.title, it.subtitle, it.colorCode, it.defaultTitle, it.defaultSubTitle)
            }.toRealmList(),
            inCollections = inCollections.map {
                // recipesCount is stored as given; the reading mapper turns a stored null into 0.
                InCollectionsDb(it.id, it.title, it.recipesCount, it.market, it.imageUrl)
            }.toRealmList(),
            additionalDevices = additionalDevices.toRealmList(),
            optionalDevices = optionalDevices.map { it.name }.toRealmList(),
            markets = markets.toRealmList(),
            targetCountries = targetCountries.toRealmList(),
            devicesAndAccessories = recipeDevicesAndAccessories.map {
                // Read back by RecipeDetailsDbMapper from devicesAndAccessories into
                // recipeDevicesAndAccessories.
                DevicesAndAccessoriesDb(it.id, it.name, it.iconUrl, it.notation, it.optional)
            }.toRealmList(),
        )
    }

    /**
     * Builds a new RealmList and adds the elements in list order; an empty list gives an empty
     * RealmList.
     */
    private fun <T> List<T>.toRealmList(): RealmList<T> = RealmList<T>().also { it.addAll(this) }

    /**
     * Requires a non-null Time, although its quantity may still be null.
     */
    private fun mapTime(time: Time) = TimeDb(time.type, mapQuantity(time.quantity), time.comment)

    /**
     * Only the fields of the matching form are set, and the others keep QuantityDb's defaults. For
     * example, a range from 1 to 2 is written with from=1 and to=2 and no value argument.
     */
    private fun mapQuantity(quantity: Quantity?): QuantityDb? = when (quantity) {
        is QuantityRange -> QuantityDb(from = quantity.from, to = quantity.to)
        is QuantityValue -> QuantityDb(value = quantity.value)
        // No quantity means no QuantityDb at all, which the reading mapper maps back to null.
        null -> null
    }

    /**
     * Recurses into alternativeIngredient, so a chain of alternatives is stored as nested
     * RecipeIngredientDb objects until one has none.
     */
    private fun mapIngredient(ingredient: RecipeIngredient): RecipeIngredientDb = RecipeIngredientDb(
        ingredientNotation = ingredient.ingredientNotation,
        ingredientRef = ingredient.ingredientRef,
        preparation = ingredient.preparation,
        quantity = mapQuantity(ingredient.quantity),
        unitNotation = ingredient.unitNotation,
        optional = ingredient.optional,
        localId = ingredient.localId,
        recipeAlternativeIngredient = ingredient.alternativeIngredient?.let(::mapIngredient),
        shoppingCategoryRef = ingredient.shoppingCategoryRef,
    )
}
