/*
 * Moshi model of the recipe configuration: two integer limits plus a list of privilege entries,
 * each pairing conditions with privileges.
 */
package com.evromex.android.galtarex.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
internal data class GaltaRexConfigDto(
    @Json(name = "recipeLimit")
    val recipeLimit: Int,
    @Json(name = "recipeLimitThreshold")
    val recipeLimitThreshold: Int,
    @Json(name = "privilegesConfig")
    val privilegesConfig: List<GaltaRexPrivilegesConfigDto>
)
