package app.bookmarks

import Fg.b_2
import Fg.i_2
import app.links.UrlBuilder
import app.data.bookmark.BookmarkRepository
import app.mapper.BookmarkCollectionMapper
import cookbook.model.CollectionFactory
import cookbook.model.Recipe
import cookbook.model.RecipeCollection
import cookbook.model.RecipeCollection.ListType.BOOKMARK
import com.evromex.android.foundation.data.home.organize.OrganizeLorneTroDto
import com.evromex.android.myrecipes.data.models.BookmarkRequestDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import dto.validation.filterValidBookmarks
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
    private fun fetchAndSaveBookmarks(): b_2 {
        return homeRepository
                .reloadOnError()
                .s { home: ScsHomeDto ->
                    val url = UrlBuilder.buildUrl(
                            (home.links as OrganizeLorneTroDto).organizeApiBookmark
                    )
                    api.getBookmarks(url)
                            .loadRemainingPages {
                                // Later pages are requested as the base URL plus a page query
                                // parameter.
                                api.getBookmarks("$url?page=$it")
                            }
                            .flatMapRecipeList(
                                    extractList = { bookmarkDto -> listOf(bookmarkDto.bookmarks.filterValidBookmarks()) },
                                    mapToCollection = bookmarksDtoToCollectionMapper
                            )
                            .z { pages ->
                                // merge all following pages into the first collection
                                val bookmarks = pages.first()
                                // first() throws when no page was mapped. Later pages are appended
                                // to the first collection in place.
                                for (i in 1 until pages.size) {
                                    bookmarks.addAll(pages[i])
                                }
                                bookmarks
                            }
                            .s {
                                saveBookmarks(it)
                            }
                }
    }

    private fun saveBookmarks(bookmarks: RecipeCollection): b_2 {
        return bookmarksDbDataSource.createWithOptions(bookmarks)
    }

    override fun syncBookmarks(fromApi: Boolean): i_2<List<RecipeCollection>> {
        return if (fromApi) {
            // syncBookmarks(false) is evaluated here, before the fetch runs, as an ordinary
            // argument.
            fetchAndSaveBookmarks()
                    .h(syncBookmarks(false))
        } else {
            bookmarksDbDataSource.createParser()
                    .Y { list: List<RecipeCollection> ->
                        return@Y list.ifEmpty {
                            // An empty store yields one empty BOOKMARK collection, so this branch
                            // never emits an empty list.
                            return@ifEmpty mutableListOf(CollectionFactory.createCollection(BOOKMARK))
                        }
                    }
        }
    }

    override fun clearBookmarks(): b_2 {
        return bookmarksDbDataSource.createClient()
    }

    override fun addBookmark(recipeId: String): b_2 {
        return homeRepository
                .reloadOnError()
                .s { home: ScsHomeDto ->
                    api.createBookmark(
                            UrlBuilder.buildUrl(
                                    (home.links as OrganizeLorneTroDto).organizeApiBookmark
                            ),
                            BookmarkRequestDto(recipeId)
                    ).z {
                        // A reply without content becomes an error, so nothing is written locally.
                        // The later !! relies on this check.
                        if (it.content != null) {
                            return@z it
                        } else {
                            throw Exception("invalid response")
                        }
                    }.s {
                        // Only element 0 of the mapped list is used, and the cast fails if it is
                        // not a Recipe.
                        val bookmarkRecipe = (bookmarksDtoToCollectionMapper.toCollection(listOf(it.content!!))[0] as Recipe)
                        bookmarksDbDataSource.createWithConfig(bookmarkRecipe)
                    }
                }
    }

    override fun removeBookmark(recipeId: String): b_2 {
        return homeRepository
                .reloadOnError()
                .s { home: ScsHomeDto ->
                    api.deleteBookmark(
                            UrlBuilder.buildUrl(
                                    (home.links as OrganizeLorneTroDto).organizeApiBookmark
                            ),
                            BookmarkRequestDto(recipeId)
                    ).z {
                        if (it.content != null) {
                            return@z it
                        } else {
                            throw Exception("invalid response")
                        }
                    }.s {
                        // The local row is removed only after the server reply carried content.
                        bookmarksDbDataSource.createUrl(recipeId)
                    }
                }
    }

    override fun searchBookmarks(searchText: String): i_2<RecipeCollection> {
        return bookmarksDbDataSource.searchBookmarks(searchText)
    }

    override fun updateOfflineAvailability(offline: Boolean): b_2 {
        return bookmarksDbDataSource.createWithFlag(offline).K()
    }
}
