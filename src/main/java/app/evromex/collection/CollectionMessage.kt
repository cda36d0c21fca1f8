/*
 * Gathers the R.string ids of the collection and my-recipes screens in one object, sorted by name.
 * Each field holds an id only, so showing the text needs a Context or Resources lookup where it is
 * used.
 */
package app.evromex.collection

import com.garrorio.evromex.R

/**
 * The string resources of the collection and my-recipes screens.
 */
object CollectionMessage {
    @JvmField val addToCollectionTitle = R.string.collection_add_to_collection_title
    @JvmField val bookmarksTitle = R.string.collection_bookmarks_title
    @JvmField val collectionCreated = R.string.collection_collection_created
    @JvmField val collectionDownloadedMessage = R.string.collection_collection_downloaded_message
    @JvmField val collectionListTitle = R.string.collection_collection_list_title
    @JvmField val collectionRenamed = R.string.collection_collection_renamed
    @JvmField val createCollectionFailed = R.string.collection_create_collection_failed
    @JvmField val createList = R.string.collection_create_list
    @JvmField val createRecipe = R.string.collection_create_recipe
    @JvmField val createTitle = R.string.collection_create_title
    @JvmField val deleteCollection = R.string.collection_delete_collection
    @JvmField val deleteCollectionMessage = R.string.collection_delete_collection_message
    @JvmField val deleteCollectionTitle = R.string.collection_delete_collection_title
    /**
     * These two button labels carry no dialog name, unlike the title and message pairs of the
     * delete and remove entries.
     */
    @JvmField val dialogCancel = R.string.collection_dialog_cancel
    @JvmField val dialogConfirm = R.string.collection_dialog_confirm
    @JvmField val editTitle = R.string.collection_edit_title
    /**
     * The empty states come as message and title pairs for bookmarks, a collection, recently
     * viewed and search.
     */
    @JvmField val emptyBookmarksMessage = R.string.collection_empty_bookmarks_message
    @JvmField val emptyBookmarksTitle = R.string.collection_empty_bookmarks_title
    @JvmField val emptyCollectionMessage = R.string.collection_empty_collection_message
    @JvmField val emptyCollectionTitle = R.string.collection_empty_collection_title
    @JvmField val emptyRecentlyViewedMessage = R.string.collection_empty_recently_viewed_message
    @JvmField val emptyRecentlyViewedTitle = R.string.collection_empty_recently_viewed_title
    @JvmField val emptySearchMessage = R.string.collection_empty_search_message
    @JvmField val emptySearchTitle = R.string.collection_empty_search_title
    /**
     * The general error pair, beside the narrower createCollectionFailed, loadRecipesError and
     * renameCollectionFailed.
     */
    @JvmField val errorMessage = R.string.collection_error_message
    @JvmField val errorTitle = R.string.collection_error_title
    @JvmField val importRecipe = R.string.collection_import_recipe
    /**
     * Though named as an id holder, labelResId is one more string id like its neighbours.
     */
    @JvmField val labelResId = R.string.collection_label_res_id
    @JvmField val loadRecipesError = R.string.collection_load_recipes_error
    @JvmField val moveRecipe = R.string.collection_move_recipe
    @JvmField val moveRecipeTitle = R.string.collection_move_recipe_title
    @JvmField val recentlyViewedTitle = R.string.collection_recently_viewed_title
    /**
     * A plain string id, not a plurals id; the plural counts are in Strings.
     */
    @JvmField val recipeCountWithLimit = R.string.collection_recipe_count_with_limit
    @JvmField val recipesTitle = R.string.collection_recipes_title
    /**
     * The generic label; the entries after it name what is removed: a collection, a download or a
     * recipe.
     */
    @JvmField val remove = R.string.collection_remove
    @JvmField val removeCollection = R.string.collection_remove_collection
    @JvmField val removeCollectionMessage = R.string.collection_remove_collection_message
    @JvmField val removeCollectionTitle = R.string.collection_remove_collection_title
    @JvmField val removeDownload = R.string.collection_remove_download
    @JvmField val removeRecipeMessage = R.string.collection_remove_recipe_message
    @JvmField val removeRecipeTitle = R.string.collection_remove_recipe_title
    @JvmField val renameCollection = R.string.collection_rename_collection
    @JvmField val renameCollectionFailed = R.string.collection_rename_collection_failed
    @JvmField val shareCollection = R.string.collection_share_collection
}
