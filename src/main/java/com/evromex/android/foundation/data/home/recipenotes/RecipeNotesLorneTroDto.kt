/*
 * Holds the single recipe-notes:recipe-note link parsed by Moshi; it stays null when the JSON
 * lacks that key.
 */
package com.evromex.android.foundation.data.home.recipenotes

import annotations.DataModelAnnotation
import com.squareup.moshi.Json
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

@DataModelAnnotation
data class RecipeNotesLorneTroDto(
    @Json(name = "recipe-notes:recipe-note")
    val recipeNote: LinkDto?
) : ScsDto()
