/*
 * The full shopping list, made up of its recipes and its additional items.
 */
package app.shoppinglist.domain

data class ShoppingList(val recipes: List<Recipe>, val additionalItems: List<AdditionalItem>)
