/*
 * Builds the shopping list screen model from a ShoppingList. Unowned recipe ingredients come
 * first, grouped under localized category headers, then the additional items, then an owned
 * section with owned ingredients and owned additional items. The empty flag is set only when the
 * whole resulting list has no rows.
 */
package app.shoppinglist

import android.content.Context
import app.extensions.withLocale
import app.home.status.RepositoryStatusReader
import app.presentation.base.Mapper
import app.shoppinglist.domain.ShoppingList

class ShoppingListMapper2(
    private val context: Context,
    private val loadLocaleUseCase: RepositoryStatusReader,
) : Mapper<ShoppingList, ShoppingListViewModel> {

    override fun toViewModel(domainModel: ShoppingList): ShoppingListViewModel {
        val viewModelList = mutableListOf<ShoppingListBaseItem>()

        val items = groupIngredients(domainModel.recipes, false)
        val ownedItems = groupIngredients(domainModel.recipes, true)

        // Items with no category go into a fixed fallback category. mapValues keeps the sorted
        // map's key order, so headers follow category key order.
        val itemsByCategory = items.groupBy { it.categoryRef.ifEmpty { "ShoppingCategory-rpf-10" } }
            .toSortedMap(CategoryNameComparator())
            .mapValues { (_, items) -> items.sortedWith(ItemNameComparator()) }

        itemsByCategory.forEach { (category, items) ->
            viewModelList.add(createCategoryHeader(category))
            viewModelList.addAll(items)
        }

        viewModelList.addAll(mapAdditionalItems(domainModel.additionalItems))
        ownedItems.addAll(toRecipeItems(domainModel.additionalItems.filter { it.isOwned }))
        // Tells the owned section whether any rows come before it, checked before that section is
        // appended.
        viewModelList.addAll(buildOwnedSection(viewModelList.isNotEmpty(), ownedItems))

        return ShoppingListViewModel(
            shoppingListItems = viewModelList.toList(),
            showEmptyView = viewModelList.isEmpty(),
        )
    }

    private fun createCategoryHeader(categoryRef: String): ListHeaderItem {
        // Hyphens are removed to form the resource name, so ShoppingCategory-rpf-10 becomes
        // tmde.pantry.categories.ShoppingCategoryrpf10. getIdentifier returns 0 when no such
        // string exists, and getString then throws.
        val categoryName = categoryRef.replace("-", "")
        val localizedString = context.withLocale(loadLocaleUseCase).getString(
            context.resources.getIdentifier(
                "tmde.pantry.categories.$categoryName",
                "string",
                context.packageName,
            ),
        )
        return ListHeaderItem.Category(localizedString)
    }

    internal class CategoryNameComparator : Comparator<String> {
        override fun compare(o1: String, o2: String) = compareValues(o1, o2)
    }

    internal class ItemNameComparator : Comparator<IngredientItem> {
        override fun compare(o1: IngredientItem, o2: IngredientItem): Int {
            // Lowercasing makes the item order ignore case.
            val o1Name = o1.ingredientName.lowercase()
            val o2Name = o2.ingredientName.lowercase()
            return compareValues(o1Name, o2Name)
        }
    }

    private companion object
}
