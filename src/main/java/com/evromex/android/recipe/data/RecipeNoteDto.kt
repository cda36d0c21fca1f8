/*
 * Links a note's text to a user and a recipe by string IDs; Moshi has no built-in Date adapter, so
 * both timestamps need one registered.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import annotations.DataModelAnnotation
import java.util.Date

@DataModelAnnotation
data class RecipeNoteDto(
    @Json(name = "noteId")
    val noteId: String,
    @Json(name = "userId")
    val userId: String,
    @Json(name = "recipeId")
    val recipeId: String,
    @Json(name = "text")
    val text: String,
    @Json(name = "modifiedAt")
    val modifiedAt: Date,
    @Json(name = "createdAt")
    val createdAt: Date,
)
