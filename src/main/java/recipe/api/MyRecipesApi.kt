package recipe.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url
import io.reactivex.rxjava3.core.Single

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
    @GET
    @Headers("Accept: application/vnd.examplecorp.organize.custom-list.mobile+json")
    fun getCustomList(
        @Url url: String
    ): Single<MyRecipeResponseDto>

    /**
     * This API is to get a managed collection
     */
    @GET
    @Headers("Accept: application/vnd.examplecorp.organize.managed-list.mobile+json")
    fun getManagedList(
        @Url url: String
    ): Single<MyRecipeResponseDto>

    /**
     * This API is to delete a managed collection
     */
    @Headers("Accept: application/vnd.examplecorp.organize.managed-list.mobile+json")
    @DELETE
    fun deleteManagedList(@Url url: String): Single<CustomListDeleteResponseDto>

    /**
     * This API is to get a collection and their data
     */
    @GET
    @Headers("Accept: application/vnd.examplecorp.organize.managed-list.mobile+json")
    fun getCollection(@Url url: String): Single<CollectionDto>

    /**
     * This API is to delete a custom collection
     */
    @DELETE
    @Headers("Accept: application/vnd.examplecorp.organize.custom-list.mobile+json")
    fun removeCustomList(@Url url: String): Single<CustomListResponseDto>

    /**
     * This API is to get a list of bookmarked collection and their data
     *
     * @param [url] String
     */
    @Headers("Accept: application/vnd.examplecorp.organize.bookmark.mobile+json")
    @GET
    fun getBookmarks(@Url url: String): Single<MyRecipeResponseDto>

    /**
     * createCustomList and updateCustomList send the same CustomListRequestDto with the
     * custom-list media type and differ only in the method annotation.
     */
    @Headers("Accept: application/vnd.examplecorp.organize.custom-list.mobile+json")
    @PUT
    fun createCustomList(
        @Url url: String,
        @Body collection: CustomListRequestDto
    ): Single<CustomListResponseDto>

    /**
     * This has the same annotation and header as removeCustomList, but the response is parsed as
     * CustomListDeleteResponseDto rather than CustomListResponseDto. Pick the method whose
     * response type the caller expects.
     */
    @Headers("Accept: application/vnd.examplecorp.organize.custom-list.mobile+json")
    @DELETE
    fun deleteCustomList(
        @Url url: String,
    ): Single<CustomListDeleteResponseDto>

    /**
     * Bookmark creation and deleteBookmark share BookmarkRequestDto and the bookmark media type.
     */
    @Headers("Accept: application/vnd.examplecorp.organize.bookmark.mobile+json")
    @PUT
    fun createBookmark(
        @Url url: String,
        @Body bookmarkRequest: BookmarkRequestDto
    ): Single<BookmarkResponseDto>

    /**
     * This API is to get a list of collection and their data
     */
    @Headers("Accept: application/vnd.examplecorp.organize.custom-list.mobile+json")
    @GET
    fun getCustomListCollection(@Url url: String): Single<CollectionDto>

    /**
     * Unlike every other method in this interface, no Accept header is set here.
     */
    @GET
    fun getMelleLia(@Url url: String): Single<MelleLiaResponseDto>

    /**
     * This sends the full CustomListRequestDto, like createCustomList.
     */
    @Headers("Accept: application/vnd.examplecorp.organize.custom-list.mobile+json")
    @POST
    fun updateCustomList(
        @Url url: String,
        @Body collection: CustomListRequestDto
    ): Single<CustomListResponseDto>

    @Headers(
        "Accept: application/vnd.examplecorp.organize.bookmark.mobile+json",
    )
    /**
     * The method is given as DELETE with hasBody = true because this delete must carry the
     * BookmarkRequestDto body.
     */
    @HTTP(method = "DELETE", hasBody = true)
    fun deleteBookmark(
        @Url url: String,
        @Body bookmarkRequest: BookmarkRequestDto,
    ): Single<BookmarkResponseDto>
}
