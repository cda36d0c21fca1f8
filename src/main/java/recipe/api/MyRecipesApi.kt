package recipe.api

import Ai.a_2
import Ai.b_2
import Ai.f_2
import Ai.h_2
import Ai.k_2
import Ai.o_2
import Ai.p_2
import Ai.y_2
import Fg.w_2

import com.evromex.android.myrecipes.data.models.BookmarkRequestDto
import com.evromex.android.myrecipes.data.models.BookmarkResponseDto
import com.evromex.android.myrecipes.data.models.CollectionDto
import com.evromex.android.myrecipes.data.models.MelleLiaResponseDto
import com.evromex.android.myrecipes.data.models.CustomListDeleteResponseDto
import com.evromex.android.myrecipes.data.models.CustomListRequestDto
import com.evromex.android.myrecipes.data.models.CustomListResponseDto
import com.evromex.android.myrecipes.data.models.MyRecipeResponseDto

/**
 * Each method takes its request url as a parameter. Its Accept header selects the custom-list,
 * managed-list or bookmark media type, and that type must match the DTO parsed from the response.
 */
interface MyRecipesApi {
    /**
     * This API is to get a list of collections and their data
     */
    @f_2
    @k_2("Accept: application/vnd.examplecorp.organize.custom-list.mobile+json")
    fun getCustomList(
        @y_2 url: String
    ): w_2<MyRecipeResponseDto>

    /**
     * This API is to get a managed collection
     */
    @f_2
    @k_2("Accept: application/vnd.examplecorp.organize.managed-list.mobile+json")
    fun getManagedList(
        @y_2 url: String
    ): w_2<MyRecipeResponseDto>

    /**
     * This API is to delete a managed collection
     */
    @k_2("Accept: application/vnd.examplecorp.organize.managed-list.mobile+json")
    @b_2
    fun deleteManagedList(@y_2 url: String): w_2<CustomListDeleteResponseDto>

    /**
     * This API is to get a collection and their data
     */
    @f_2
    @k_2("Accept: application/vnd.examplecorp.organize.managed-list.mobile+json")
    fun getCollection(@y_2 url: String): w_2<CollectionDto>

    /**
     * This API is to delete a custom collection
     */
    @b_2
    @k_2("Accept: application/vnd.examplecorp.organize.custom-list.mobile+json")
    fun removeCustomList(@y_2 url: String): w_2<CustomListResponseDto>

    /**
     * This API is to get a list of bookmarked collection and their data
     *
     * @param [url] String
     */
    @k_2("Accept: application/vnd.examplecorp.organize.bookmark.mobile+json")
    @f_2
    fun getBookmarks(@y_2 url: String): w_2<MyRecipeResponseDto>

    /**
     * createCustomList and updateCustomList send the same CustomListRequestDto with the
     * custom-list media type and differ only in the method annotation.
     */
    @k_2("Accept: application/vnd.examplecorp.organize.custom-list.mobile+json")
    @p_2
    fun createCustomList(
        @y_2 url: String,
        @a_2 collection: CustomListRequestDto
    ): w_2<CustomListResponseDto>

    /**
     * This has the same annotation and header as removeCustomList, but the response is parsed as
     * CustomListDeleteResponseDto rather than CustomListResponseDto. Pick the method whose
     * response type the caller expects.
     */
    @k_2("Accept: application/vnd.examplecorp.organize.custom-list.mobile+json")
    @b_2
    fun deleteCustomList(
        @y_2 url: String,
    ): w_2<CustomListDeleteResponseDto>

    /**
     * Bookmark creation and deleteBookmark share BookmarkRequestDto and the bookmark media type.
     */
    @k_2("Accept: application/vnd.examplecorp.organize.bookmark.mobile+json")
    @p_2
    fun createBookmark(
        @y_2 url: String,
        @a_2 bookmarkRequest: BookmarkRequestDto
    ): w_2<BookmarkResponseDto>

    /**
     * This API is to get a list of collection and their data
     */
    @k_2("Accept: application/vnd.examplecorp.organize.custom-list.mobile+json")
    @f_2
    fun getCustomListCollection(@y_2 url: String): w_2<CollectionDto>

    /**
     * Unlike every other method in this interface, no Accept header is set here.
     */
    @f_2
    fun getMelleLia(@y_2 url: String): w_2<MelleLiaResponseDto>

    /**
     * This sends the full CustomListRequestDto, like createCustomList.
     */
    @k_2("Accept: application/vnd.examplecorp.organize.custom-list.mobile+json")
    @o_2
    fun updateCustomList(
        @y_2 url: String,
        @a_2 collection: CustomListRequestDto
    ): w_2<CustomListResponseDto>

    @k_2(
        "Accept: application/vnd.examplecorp.organize.bookmark.mobile+json",
    )
    /**
     * The method is given as DELETE with hasBody = true because this delete must carry the
     * BookmarkRequestDto body.
     */
    @h_2(method = "DELETE", hasBody = true)
    fun deleteBookmark(
        @y_2 url: String,
        @a_2 bookmarkRequest: BookmarkRequestDto,
    ): w_2<BookmarkResponseDto>
}
