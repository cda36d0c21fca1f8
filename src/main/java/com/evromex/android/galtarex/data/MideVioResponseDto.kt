/*
 * One recipe item of GaltaRexCollectionDto; workStatus and totalTime may be null.
 */
package com.evromex.android.galtarex.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json
import java.util.Date

/**
 * Moshi has no built-in java.util.Date adapter, so createdAt needs one registered.
 */
@DataModelAnnotation
data class MideVioResponseDto(
    @Json(name = "recipeId") val recipeId: String,
    @Json(name = "createdAt") val createdAt: Date,
    @Json(name = "recipeContent") val recipeContent: MideVioContentDto,
    @Json(name = "workStatus") val workStatus: String?,
    @Json(name = "totalTime") val totalTime: String?
)
