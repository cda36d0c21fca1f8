/*
 * Builder-style extensions that insert action items into a list and return that same list, so
 * calls chain.
 */
package app.recipes2

fun ArrayList<RecipeActionItem>.addBookmarkAction(
    isBookmarked: Boolean,
    index: Int = 0,
    useCircleIcon: Boolean = false
): ArrayList<RecipeActionItem> {
    // Index must lie in 0..size or ArrayList.add throws, and the default 0 puts the item first.
    // useCircleIcon matters only when isBookmarked is true.
    add(
        index,
        if (isBookmarked) {
            if (useCircleIcon) {
                RecipeActionItem(BookmarkAction.REMOVE_CIRCLE_HIGHLIGHTED)
            } else {
                RecipeActionItem(BookmarkAction.REMOVE_BOOKMARK_HIGHLIGHTED)
            }
        } else {
            RecipeActionItem(BookmarkAction.ADD_BOOKMARK)
        }
    )
    return this
}

fun ArrayList<RecipeActionItem>.addCookTodayAction(index: Int = 0): ArrayList<RecipeActionItem> {
    add(index, RecipeActionItem(CookTodayAction.COOK_TODAY))
    return this
}

fun ArrayList<RecipeActionItem>.addShareAction(): ArrayList<RecipeActionItem> {
    // Always appends at the end, unlike the index-based bookmark and cook-today inserts.
    add(RecipeActionItem(ShareAction.SHARE))
    return this
}

fun ArrayList<RecipeActionItem>.addCreatedRecipesAction(createdRecipe: Boolean): ArrayList<RecipeActionItem> {
    if (createdRecipe) {
        add(RecipeActionItem(CreatedRecipesAction.ADD_TO_CREATED_RECIPES_ACTION))
    }
    return this
}
