/*
 * Extensions that insert a count action at index 0 of a recipe action list, mutating and returning
 * the same list so calls can chain.
 */
package app.shoppinglist

import app.recipes2.RecipeActionItem

internal fun ArrayList<RecipeActionItem>.prependIncreaseCount(
    itemHasPlaceholder: Boolean,
) = apply {
    if (!itemHasPlaceholder) {
        add(
            index = 0,
            element = RecipeActionItem(RecipeCountMenuAction.INCREASE_COUNT),
        )
    }
}

internal fun ArrayList<RecipeActionItem>.prependReduceCount(
    count: Int,
) = apply {
    // A count of 1 or less adds nothing.
    if (count > 1) {
        add(
            index = 0,
            element = RecipeActionItem(ShoppingListAction.REDUCE_COUNT),
        )
    }
}
