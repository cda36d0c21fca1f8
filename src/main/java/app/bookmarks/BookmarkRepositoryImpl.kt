/*
 * Keeps a local bookmark collection in step with the server's bookmark endpoint. Each remote call
 * first loads the home document through homeRepository.reloadOnError and casts its links to
 * OrganizeLorneTroDto to build the bookmark URL. It then calls MyRecipesApi, and it writes to
 * bookmarksDbDataSource only after that call succeeds. Reads always come from the local store, and
 * syncBookmarks(true) refreshes that store before subscribing to it.
 */
package app.bookmarks

import app.data.bookmark.BookmarkRepository
import app.mapper.BookmarkCollectionMapper
import cookbook.model.Recipe
import cookbook.model.RecipeCollection
import cookbook.model.RecipeCollection.CollectionType.BOOKMARK
import cookbook.model.createCollection
import com.evromex.android.foundation.data.home.organize.OrganizeLorneTroDto
import com.evromex.android.myrecipes.data.models.BookmarkRequestDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import com.garrorio.datacomponents.android.network.home.buildUrl
import dto.validation.filterValidBookmarks
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import network.home.ScsHomeSource
import recipe.api.MyRecipesApi
import recipes.paging.flatMapRecipeList
import recipes.paging.loadRemainingPages

class BookmarkRepositoryImpl(
        private val bookmarksDtoToCollectionMapper: BookmarkCollectionMapper,
        private val bookmarksDbDataSource: RequestFactory,
        private val api: MyRecipesApi,
        private val homeRepository: ScsHomeSource
) : BookmarkRepository {

    /**
     * Fetches every bookmark page, merges them into one collection and replaces the stored copy.
     * The cast fails if the home links are not OrganizeLorneTroDto.
     */
    private fun fetchAndSaveBookmarks(): Completable {
        return homeRepository
                .reloadOnError()
                .flatMapCompletable { home: ScsHomeDto<*> ->
                    val url = (home.links as OrganizeLorneTroDto).organizeApiBookmark.buildUrl()
                    api.getBookmarks(url)
                            .loadRemainingPages {
                                // loadRemainingPages supplies the page value it, and each further
                                // page is requested by appending that value as a page query
                                // parameter to the same URL.
                                api.getBookmarks("$url?page=$it")
                            }
                            .flatMapRecipeList(
                                    selectMap = { bookmarkDto -> listOf(filterValidBookmarks(bookmarkDto.bookmarks)) },
                                    toCollectionMapper = bookmarksDtoToCollectionMapper
                            )
                            .map { pages ->
                                // merge all following pages into the first collection
                                val bookmarks = pages.first()
                                // pages.first() throws on an empty list, which fails the
                                // Completable. With pages of 20, 20 and 5 recipes, the first
                                // collection ends up holding all 45 and the later ones are
                                // dropped.
                                for (i in 1 until pages.size) {
                                    bookmarks.addAll(pages[i])
                                }
                                bookmarks
                            }
                            .flatMapCompletable {
                                // In RealmBookmarkDataSource, createWithOptions replaces the
                                // stored bookmark recipes with this merged collection but keeps
                                // the stored offline flag.
                                saveBookmarks(it)
                            }
                }
    }

    private fun saveBookmarks(bookmarks: RecipeCollection): Completable {
        return bookmarksDbDataSource.createWithOptions(bookmarks)
    }

    override fun syncBookmarks(fromApi: Boolean): Flowable<List<RecipeCollection>> {
        return if (fromApi) {
            // andThen subscribes to the local stream only after the fetch and save complete, so
            // the first emission already holds the saved server data. If the fetch fails, the
            // Flowable errors and emits no local data.
            fetchAndSaveBookmarks()
                    .andThen(syncBookmarks(false))
        } else {
            bookmarksDbDataSource.createParser()
                    .map { list: List<RecipeCollection> ->
                        return@map list.ifEmpty {
                            return@ifEmpty mutableListOf(createCollection(BOOKMARK))
                        }
                    }
        }
    }

    override fun clearBookmarks(): Completable {
        return bookmarksDbDataSource.createClient()
    }

    override fun addBookmark(recipeId: String): Completable {
        return homeRepository
                .reloadOnError()
                .flatMapCompletable { home: ScsHomeDto<*> ->
                    api.createBookmark(
                            (home.links as OrganizeLorneTroDto).organizeApiBookmark.buildUrl(),
                            BookmarkRequestDto(recipeId)
                    ).map {
                        // A response without content becomes an error, so the local store is left
                        // untouched.
                        if (it.content != null) {
                            return@map it
                        } else {
                            throw Exception("invalid response")
                        }
                    }.flatMapCompletable {
                        // The !! cannot fail after the check above. The DTO is mapped as a
                        // one-element list, its first item is cast to Recipe, and createWithConfig
                        // puts it first in the stored list.
                        val bookmarkRecipe = (bookmarksDtoToCollectionMapper.map(listOf(it.content!!))[0] as Recipe)
                        bookmarksDbDataSource.createWithConfig(bookmarkRecipe)
                    }
                }
    }

    override fun removeBookmark(recipeId: String): Completable {
        return homeRepository
                .reloadOnError()
                .flatMapCompletable { home: ScsHomeDto<*> ->
                    api.deleteBookmark(
                            (home.links as OrganizeLorneTroDto).organizeApiBookmark.buildUrl(),
                            BookmarkRequestDto(recipeId)
                    ).map {
                        if (it.content != null) {
                            return@map it
                        } else {
                            throw Exception("invalid response")
                        }
                    }.flatMapCompletable {
                        // The local copy is removed by recipe id only after the server has
                        // accepted the delete.
                        bookmarksDbDataSource.createUrl(recipeId)
                    }
                }
    }

    override fun searchBookmarks(searchText: String): Flowable<List<Recipe>> {
        return bookmarksDbDataSource.search(searchText)
    }

    override fun updateOfflineAvailability(offline: Boolean): Completable {
        // onErrorComplete turns any failure of the flag update into completion, so callers never
        // see an error from this method.
        return bookmarksDbDataSource.createWithFlag(offline).onErrorComplete()
    }
}
