package app.shoppinglist

/** A row of the shopping list: its view type (the row's layout) and an id that stays with it. */
interface ShoppingListBaseItem {
    val viewType: Int
    val stableId: String
}
