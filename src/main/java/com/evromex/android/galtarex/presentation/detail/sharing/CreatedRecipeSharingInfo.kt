/*
 * Moshi model of a created recipe: its id, a work-status string and its nested content.
 */
package com.evromex.android.galtarex.presentation.detail.sharing

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class CreatedRecipeSharingInfo(@Json(name = "recipeId") val recipeId: String, @Json(name = "workStatus") val workStatus: String, @Json(name = "recipeContent") val recipeContent: RecipeContent)
