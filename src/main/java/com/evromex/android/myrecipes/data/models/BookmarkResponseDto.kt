/*
 * Response envelope with a code, a message and nested bookmark content; every field is nullable,
 * so callers must handle each being absent.
 */
package com.evromex.android.myrecipes.data.models

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class BookmarkResponseDto(
    @Json(name = "code")
    val code: String?,
    @Json(name = "content")
    val content: BookmarkDto?,
    @Json(name = "message")
    val message: String?
)
