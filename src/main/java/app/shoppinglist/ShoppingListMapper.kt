/*
 * Turns a shopping list domain model into the flat row list the screen shows. Recipes are sorted
 * by title and grouped by recipe id, and each group gives a header row followed by its ingredient
 * rows. Additional items follow, then a closing section built from ingredients regrouped across
 * all recipes together with the owned additional items. The empty flag is read after every section
 * has been appended.
 */
package app.shoppinglist

import app.presentation.base.Mapper
import app.shoppinglist.domain.Recipe
import app.shoppinglist.domain.ShoppingList
import app.ui.extensions.replaceTransformation

class ShoppingListMapper(private val imageSize: String) : Mapper<ShoppingList, ShoppingListViewModel> {

    override fun map(domainModel: ShoppingList): ShoppingListViewModel {
        return mapShoppingList(domainModel)
    }

    fun mapShoppingList(domainModel: ShoppingList): ShoppingListViewModel {
        val result = mutableListOf<ShoppingListBaseItem>()
        val todayListItems = mutableListOf<IngredientItem>()
        // groupBy keeps first-seen key order. For example, Soup(2), Cake(1), Soup(2) sort to Cake,
        // Soup, Soup and yield group 1 then group 2, and recipe 2's header counts 2.
        val recipeIngredients = domainModel.recipes.sortedWith(ShoppingItemComparator())
            .groupBy { it.recipeId }
        recipeIngredients.forEach { (_, value) ->
            val recipe = value.first()
            result.add(
                ShoppingListItemModel(
                    recipe.recipeTitle,
                    recipe.recipeId,
                    recipe.localId,
                    recipe.id,
                    // swap the default thumbnail size for the configured one
                    recipe.imageUrl?.replaceTransformation(
                        "80x80", imageSize
                    ).orEmpty(),
                    recipe.isMideVio,
                    value.size,
                    resolveCheckedIcon(recipe.isMideVio))
            )
            result.addAll(groupIngredients(value, false))
        }
        todayListItems.addAll(groupIngredients(domainModel.recipes, true))
        result.addAll(mapAdditionalItems(domainModel.additionalItems))

        val additionalOwned = toRecipeItems(domainModel.additionalItems.filter { it.isOwned })
        todayListItems.addAll(additionalOwned)
        // The flag is read before this section is added, so it reflects only the recipe and
        // additional rows.
        val ownedSection = buildOwnedSection(result.isNotEmpty(), todayListItems)
        result.addAll(ownedSection)
        return ShoppingListViewModel(result.toList(), result.isEmpty())
    }

    class ShoppingItemComparator : Comparator<Recipe> {
        override fun compare(o1: Recipe, o2: Recipe): Int {
            return compareValues(o1.recipeTitle, o2.recipeTitle)
        }
    }

    private fun resolveCheckedIcon(checked: Boolean): Int? {
        return if (checked) {
            ShoppingListResources.checkedIcon
        } else null
    }


}
