/*
 * Null-checks data-layer DTOs before use. Each isValid function returns false when a required
 * field is null. The filter functions drop failing entries and turn a null list into an empty one.
 */
package dto.validation

import com.evromex.android.myrecipes.data.models.AssetDto
import com.evromex.android.myrecipes.data.models.BookmarkDto
import com.evromex.android.myrecipes.data.models.ChapterDto
import com.evromex.android.myrecipes.data.models.CollectionDto
import com.evromex.android.myrecipes.data.models.PageDto
import com.evromex.android.myrecipes.data.models.PagingResponse
import com.evromex.android.myrecipes.data.models.RecipeDto

internal fun isValidPage(dto: PageDto): Boolean {
    return dto.page != null && dto.totalPages != null
}

internal fun isValidPagingResponse(pagingResponse: PagingResponse): Boolean {
    val page = pagingResponse.page
    // The local copy of page lets the compiler smart-cast it to non-null before it is passed to
    // isValidPage.
    return page != null && isValidPage(page)
}

internal fun isValidCollection(dto: CollectionDto?): Boolean {
    // Chapters only need to be non-null, so an empty list passes; assets must be non-null and
    // carry non-null images.
    return dto != null && (dto.id != null && dto.title != null && dto.version != null) && dto.created != null && dto.chapters.isNotNullList() && isValidAsset(dto.assets) && dto.listType != null && dto.author != null
}

internal fun filterValidCollections(dtos: List<CollectionDto>?): List<CollectionDto> {
    return dtos?.filter { isValidCollection(it) } ?: emptyList()
}

internal fun isValidAsset(dto: AssetDto?): Boolean {
    return dto != null && dto.images != null
}

internal fun isValidRecipe(dto: RecipeDto): Boolean {
    return dto.id != null && dto.title != null && dto.assets != null
}

internal fun isValidChapter(dto: ChapterDto?): Boolean {
    // A null dto makes dto?.title null and returns false, so dto.recipes is only read on a
    // non-null dto.
    return dto?.title != null && dto.recipes != null
}

internal fun isValidBookmark(dto: BookmarkDto): Boolean {
    return dto.created != null && dto.recipe != null && isValidRecipe(dto.recipe)
}

internal fun filterValidBookmarks(dtos: List<BookmarkDto>?): List<BookmarkDto> {
    return dtos?.filter { isValidBookmark(it) } ?: emptyList()
}

internal fun List<*>?.isNotNullList(): Boolean {
    return this != null
}
