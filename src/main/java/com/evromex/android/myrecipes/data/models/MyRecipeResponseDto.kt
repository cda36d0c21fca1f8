/*
 * Moshi decodes a paged response into custom lists, managed lists and bookmarks, each nullable
 * when absent; overriding page satisfies PagingResponse.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.Json

import annotations.DataModelAnnotation

@DataModelAnnotation
data class MyRecipeResponseDto(
    @Json(name = "customlists") val customLists: List<CollectionDto>?,
    @Json(name = "managedlists") val managedLists: List<CollectionDto>?,
    @Json(name = "bookmarks") val bookmarks: List<BookmarkDto>?,
    @Json(name = "page") override val page: PageDto?
) : PagingResponse
