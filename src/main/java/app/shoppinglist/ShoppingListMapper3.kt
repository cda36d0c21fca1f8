/*
 * Top-level mapping functions that turn domain recipes and additional items into rows for the
 * shopping list. groupIngredients gathers every ingredient with a matching owned flag across the
 * recipes and merges those that share a reference, unit and optional flag into one row, summing
 * their quantities through sumQuantities. Ingredients without a reference each become their own
 * row. mapAdditionalItems and buildOwnedSection wrap item rows in a header, adding a divider when
 * asked, and return nothing when there are no rows.
 */
package app.shoppinglist

import app.quantity.QuantityFormatter
import app.shoppinglist.domain.AdditionalItem
import app.shoppinglist.domain.Ingredient
import app.shoppinglist.domain.IngredientRef
import app.shoppinglist.domain.Quantity
import app.shoppinglist.domain.QuantityRange
import app.shoppinglist.domain.QuantityValue
import app.shoppinglist.domain.Recipe
import app.ui.extensions.replaceTransformation

fun toRecipeItems(ingredients: List<AdditionalItem>): List<IngredientItem> {
    // Rows are sorted by name. Each holds a single reference, puts the 80x80 icon in the quantity
    // field and ownedTimestamp in recipeId, and is marked custom.
    return ingredients.sortedBy { it.name }
        .map {
            IngredientItem(
                ingredientItemIds = listOf(IngredientRef(it.id, it.localId)),
                ingredientName = it.name,
                quantity = it.icon?.replaceTransformation("80x80"),
                checked = it.isOwned,
                recipeId = it.ownedTimestamp,
                isCustom = true
            )
        }
}

fun mapAdditionalItems(additionalItems: List<AdditionalItem>): List<ShoppingListBaseItem> {
    return ArrayList<ShoppingListBaseItem>().apply {
        // Only items not yet owned are listed; if every item is owned or the input is empty, the
        // result is empty and has no header.
        val notOwnedRecipeItems = additionalItems.filterNot { it.isOwned }
        if (notOwnedRecipeItems.isNotEmpty()) {
            add(ListHeaderItem.AdditionalItem)
            addAll(toRecipeItems(notOwnedRecipeItems))
        }
    }
}

fun groupIngredients(
    recipes: List<Recipe>,
    isChecked: Boolean
): MutableList<IngredientItem> {
    // Ingredients with an empty ingredientRef can't be grouped, so they are set aside and appended
    // one per row at the end.
    val (ingredientsWithName, ingredientsWithoutName) = collectIngredientsByFlag(
        recipes,
        isChecked
    )
        .partition { it.ingredientRef.isNotEmpty() }

    return arrayListOf<IngredientItem>().apply {
        // Group ingredients by id, unit and if they are optional or not
        ingredientsWithName
            .groupBy { AggregationGroupKey(it.ingredientRef, it.unitRef, it.optional) }
            .forEach { entry ->
                val (ingredientsWithQuantity, ingredientsWithoutQuantity) = entry.value
                    .partition { it.quantity != null }

                // Within one key, the rows with a quantity are added before the rows without one,
                // and an empty half adds nothing. For example, flour 100 g, flour 200 g and flour
                // with no quantity give two rows: 300 g, then a row with no quantity.
                ingredientsWithQuantity.addIngredientGroup(this)
                ingredientsWithoutQuantity.addIngredientGroup(this)
            }

        addAll(ingredientsWithoutName.map { toItemFromIngredient(it) })
    }
}

private fun collectIngredientsByFlag(
    recipes: List<Recipe>,
    isChecked: Boolean
): List<Ingredient> {
    // All ingredient groups of all recipes are pooled before filtering, so the same ingredient
    // from two recipes can merge later.
    return recipes.flatMap { it.recipeIngredientGroups }
        .filter { it.isOwned == isChecked }
}

fun buildOwnedSection(
    addDivider: Boolean,
    ownedRecipeItems: List<IngredientItem>
): List<ShoppingListBaseItem> {
    val items: MutableList<ShoppingListBaseItem> = ArrayList()
    // An empty owned list gives no divider and no header.
    if (ownedRecipeItems.isNotEmpty()) {
        if (addDivider) {
            items.add(DividerItem.Divider)
        }
        items.add(ListHeaderItem.ItemsYouHave)
        // Rows are sorted so the largest recipeId comes first.
        items.addAll(ownedRecipeItems.sortedByDescending { it.recipeId })
    }
    return items
}

private fun List<Ingredient>.addIngredientGroup(
    items: MutableList<IngredientItem>,
) {
    // The caller splits groups by quantity presence, so either every member has a quantity or none
    // does, and checking first() decides for the whole list.
    if (isEmpty()) return
    var quantity: Quantity? = null
    val groupedIngredientsToAdd: MutableList<IngredientRef> = mutableListOf()
    forEach {
        groupedIngredientsToAdd.add(toIngredientGroup(it))
    }
    if (first().quantity != null) {
        quantity = sumQuantities(this)
    }
    // The row takes its name, unit, icon and flags from the first member but keeps the references
    // of every member.
    items.add(
        toListItem(
            ids = groupedIngredientsToAdd,
            ingredient = first(),
            foodPlanningQuantity = quantity
        )
    )
}

fun sumQuantities(ingredientGroups: List<Ingredient>): Quantity {
    // Quantities that are not QuantityValue are read as QuantityRange in sumQuantityRanges.
    return with(ingredientGroups.partition { it.quantity is QuantityValue }) {
        val sumValues = sumQuantityValues(first)
        // With values only, the result is a plain sum: 2 and 3 give QuantityValue(5).
        if (second.isEmpty()) {
            return@with sumValues
        }
        val sumRange = sumQuantityRanges(second)
        // now we add the values to ranges if not null
        val from = sumValues.value?.let { sumRange.from?.plus(it) }
        val to = sumValues.value?.let { sumRange.to?.plus(it) }
        QuantityRange(from, to)
    }
}

private fun sumQuantityRanges(quantityRanges: List<Ingredient>): QuantityRange {
    // A missing end counts as 0.0: null–5 plus 2–3 gives 2–8.
    val from = quantityRanges.sumOf { ((it.quantity as QuantityRange).from ?: 0.0) }
    val to = quantityRanges.sumOf { ((it.quantity as QuantityRange).to ?: 0.0) }
    return QuantityRange(from, to)
}

private fun sumQuantityValues(quantityValues: List<Ingredient>): QuantityValue {
    // A null value counts as 0.0, so the sum is never null.
    val sum = quantityValues.sumOf { ((it.quantity as QuantityValue).value ?: 0.0) }
    return QuantityValue(sum)
}

@Suppress("LongParameterList")
fun toListItem(
    ids: List<IngredientRef>,
    ingredient: Ingredient,
    foodPlanningQuantity: Quantity?,
): IngredientItem {
    // Quantity and unit are joined with a space and trimmed, so blank quantity text leaves only
    // the unit; without a unit notation, only the quantity text is used.
    val quantityDisplay = QuantityFormatter.format(toQuantity(foodPlanningQuantity))
    val quantityWithUnit = ingredient.unitNotation?.let { "$quantityDisplay $it".trim() } ?: quantityDisplay
    return IngredientItem(
        ingredientItemIds = ids,
        ingredientName = ingredient.ingredientNotation,
        quantity = ingredient.icon?.replaceTransformation("80x80"),
        unit = quantityWithUnit,
        checked = ingredient.isOwned,
        recipeId = ingredient.ownedTimestamp,
        isCustom = false,
        categoryRef = ingredient.shoppingCategoryRef,
        showQuantity = ingredient.optional
    )
}

/**
 * Single-ingredient form of toListItem: it uses the ingredient's own quantity unsummed and carries
 * just its own reference.
 */
fun toItemFromIngredient(ingredient: Ingredient): IngredientItem {
    val quantitySource = ingredient.quantity
    val quantityDisplay = QuantityFormatter.format(toQuantity(quantitySource))
    val quantityWithUnit = ingredient.unitNotation?.let { "$quantityDisplay $it".trim() } ?: quantityDisplay
    return IngredientItem(
        ingredientItemIds = listOf(IngredientRef(ingredient.id, ingredient.localId)),
        ingredientName = ingredient.ingredientNotation,
        quantity = ingredient.icon?.replaceTransformation("80x80"),
        unit = quantityWithUnit,
        checked = ingredient.isOwned,
        recipeId = ingredient.ownedTimestamp,
        isCustom = false,
        categoryRef = ingredient.shoppingCategoryRef,
        showQuantity = ingredient.optional
    )
}

/**
 * Converts the domain quantity into the display type taken by QuantityFormatter. No quantity, or
 * one with a missing range end or value, gives null.
 */
private fun toQuantity(quantitySource: Quantity?): app.recipe.Quantity? {
    // A range needs both ends: a range of 2 to null maps to null, not to an open range.
    return when (quantitySource) {
        is QuantityRange -> quantitySource.from?.let { from ->
            quantitySource.to?.let { to ->
                app.recipe.QuantityRange(
                    from,
                    to
                )
            }
        }

        is QuantityValue -> quantitySource.value?.let { value ->
            app.recipe.QuantityValue(
                value
            )
        }

        else -> null
    }
}

/**
 * Builds the same id and localId pair that toRecipeItems and toItemFromIngredient make inline.
 */
fun toIngredientGroup(ingredientGroup: Ingredient): IngredientRef =
    IngredientRef(
        ingredientId = ingredientGroup.id,
        localId = ingredientGroup.localId
    )
