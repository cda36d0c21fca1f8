/*
 * Maps a JSON object, with nested asset and ingredient-group lists, onto nullable fields via
 * Moshi.
 */
package com.evromex.android.shoppinglist.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

/**
 * The JSON key id fills recipeId, while the JSON key ulid fills the property named id.
 */
@DataModelAnnotation
data class RecipeDto(
    @Json(name = "id")
    val recipeId: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "ulid")
    val id: String?,
    @Json(name = "descriptiveAssets")
    val descriptiveAssetsDto: List<DescriptiveAssetsDto>?,
    @Json(name = "recipeIngredientGroups")
    val recipeIngredientGroups: List<RecipeIngredientGroupDto>?,
    @Json(name = "isMideVio")
    val isMideVio: Boolean?,
)
