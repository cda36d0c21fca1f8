package app.shoppinglist.domain

/**
 * The shopping list holds no recipe and no additional item.
 */
class EmptyShoppingListException : Exception()
