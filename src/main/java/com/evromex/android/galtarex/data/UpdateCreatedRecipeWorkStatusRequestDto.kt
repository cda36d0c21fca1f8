/*
 * JSON body holding one required work status string.
 */
package com.evromex.android.galtarex.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class UpdateCreatedRecipeWorkStatusRequestDto(
    @Json(name = "workStatus")
    val workStatus: String
)
