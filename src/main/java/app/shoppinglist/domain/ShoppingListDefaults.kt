/*
 * Builds a shopping list whose two lists are both empty.
 */
package app.shoppinglist.domain

object ShoppingListDefaults {
    fun empty(): ShoppingList = ShoppingList(emptyList(), emptyList())
}
