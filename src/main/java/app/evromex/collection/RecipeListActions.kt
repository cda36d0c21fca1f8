/*
 * Builds and prunes the action menus for recipe lists. The add-helpers change an ArrayList in
 * place and return that same list, so calls can be chained. filterByPrivileges instead returns a
 * new list. It drops create or import actions that the privileges model forbids and, unless asked
 * to keep it, the create-list action.
 */
package app.evromex.collection

import app.bookmarks2.CollectionShareAction
import app.bookmarks2.CreateItemAction
import app.bookmarks2.MoveRecipeAction
import app.bookmarks2.RecipeDownloadAction
import app.bookmarks2.RemoveAction
import app.recipes2.RecipeActionItem
import com.evromex.android.foundation.presentation.galtarex.RecipePrivilegesViewModel

/**
 * Inserts only when the flag is set. With the default index 0 the item goes first, and an index
 * past the list size makes ArrayList.add throw.
 */
fun ArrayList<RecipeActionItem>.addRemoveDownloadAction(
    hasRecipesDownloadedInCustomCollections: Boolean,
    atIndex: Int = 0,
): ArrayList<RecipeActionItem> {
    return apply {
        if (hasRecipesDownloadedInCustomCollections)
            add(atIndex, RecipeActionItem(RecipeDownloadAction.REMOVE_DOWNLOAD))
    }
}

fun ArrayList<RecipeActionItem>.addMoveAction(atIndex: Int): ArrayList<RecipeActionItem> {
    return apply { add(atIndex, RecipeActionItem(MoveRecipeAction.MOVE)) }
}

/**
 * Unlike the other helpers this one always appends, so calling it last puts remove at the end.
 */
fun ArrayList<RecipeActionItem>.addRemoveAction(): ArrayList<RecipeActionItem> {
    return apply { add(RecipeActionItem(RemoveAction.REMOVE)) }
}

/**
 * Adds share only when the collection is both created by the user and sharable.
 */
fun ArrayList<RecipeActionItem>.addShareCollectionAction(
    isCreatedByUser: Boolean,
    isSharable: Boolean,
    atIndex: Int = 0,
): ArrayList<RecipeActionItem> {
    return apply {
        if (isCreatedByUser && isSharable)
            add(atIndex, RecipeActionItem(CollectionShareAction.SHARE_COLLECTION))
    }
}

fun List<RecipeActionItem>.filterByPrivileges(
    privileges: RecipePrivilegesViewModel,
    includeCreateListItem: Boolean
): List<RecipeActionItem> {
    // An item survives only if every predicate accepts it, and the checks list is rebuilt once per
    // item.
    val filteredRecipeActionItems = this
        .filter { recipeActionItem ->
            privilegeChecks(privileges).all { predicate -> predicate(recipeActionItem) }
        }
    return filterCreateList(filteredRecipeActionItems, includeCreateListItem)
}

private fun filterCreateList(
    recipeActions: List<RecipeActionItem>,
    includeCreateListItem: Boolean
): List<RecipeActionItem> {
    return if (includeCreateListItem) {
        recipeActions
    } else {
        recipeActions.filter { it.content != CreateItemAction.CREATE_LIST }
    }
}

// Each check returns false for an action the user has no privilege for.
private fun privilegeChecks(model: RecipePrivilegesViewModel): List<(RecipeActionItem) -> Boolean> {
    return listOf(
        { item -> isCreateRecipeAllowed(model, item) },
        { item -> isImportRecipeAllowed(model, item) })
}

private fun isCreateRecipeAllowed(model: RecipePrivilegesViewModel, action: RecipeActionItem): Boolean {
    val isCreateAction = action.content == CreateItemAction.CREATE_RECIPE
    // Any other action passes, so for example IMPORT_RECIPE is never blocked here even when create
    // is false.
    return isCreateAction.not() || model.create
}

private fun isImportRecipeAllowed(model: RecipePrivilegesViewModel, action: RecipeActionItem): Boolean {
    val isImportAction = action.content == CreateItemAction.IMPORT_RECIPE
    return isImportAction.not() || model.`import`
}
