/*
 * Groups recipes under a chapter title; CollectionDto holds a list of these, and either field may
 * be null.
 */
package com.evromex.android.myrecipes.data.models

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class ChapterDto(
    @Json(name = "title")
    val title: String?,
    @Json(name = "recipes")
    val recipes: List<RecipeDto>?
)
