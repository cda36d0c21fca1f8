/*
 * Moshi model of recipe content; the JSON key "name" fills recipeName beside the asset list.
 */
package com.evromex.android.galtarex.presentation.detail.sharing

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class RecipeContent(@Json(name = "name") val recipeName: String, @Json(name = "descriptiveAssets") val descriptiveAssets: List<DescriptiveAssets>)
