/*
 * Declares operations on the collections the user created. Creating a list yields a String through
 * a Single. Renaming, deleting, adding or removing recipes, clearing and setting offline
 * availability each return a Completable. Reads return Flowable lists and take a fromNetwork flag.
 */
package app.collection3

import cookbook.model.Recipe
import cookbook.model.RecipeCollection
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * The collections the user created (custom lists), kept on the server and mirrored locally.
 */
interface CreatedCollectionRepository {

    fun removeRecipeFromCollection(collectionId: String, recipeId: String): Completable

    fun clearCustomLists(): Completable

    fun getCustomLists(fromNetwork: Boolean): Flowable<List<RecipeCollection>>

    fun deleteCustomList(collectionId: String): Completable

    /**
     * Only the title is passed, and the result is a single String rather than a RecipeCollection.
     */
    fun createCustomList(collectionTitle: String): Single<String>

    fun setOfflineAvailability(collectionId: String, offlineAvailable: Boolean): Completable

    fun renameCustomList(collectionId: String, newTitle: String): Completable

    fun getCustomList(collectionId: String, fromNetwork: Boolean): Flowable<List<RecipeCollection>>

    fun addRecipesToCustomList(collectionId: String, recipeIds: List<String>): Completable

    fun searchCustomLists(searchText: String): Flowable<List<Recipe>>
}
