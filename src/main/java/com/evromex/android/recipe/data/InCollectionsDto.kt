/*
 * Maps a collection's id, title, market, nested RecipesCountDto and list of
 * DescriptiveAssetsInColDto; all may be null, though list elements are declared non-null.
 */
package com.evromex.android.recipe.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class InCollectionsDto(

    @Json(name = "id")
    val id: String?,

    @Json(name = "title")
    val title: String?,

    @Json(name = "recipesCount")
    val recipesCount: RecipesCountDto?,

    @Json(name = "market")
    val market: String?,

    @Json(name = "descriptiveAssets")
    val descriptiveAssets: List<DescriptiveAssetsInColDto>?
)
