/*
 * Paging metadata decoded from JSON; each of page, totalPages and totalElements is null when
 * absent.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.Json

import annotations.DataModelAnnotation

@DataModelAnnotation
data class PageDto(
    @Json(name = "page") val page: Int?,
    @Json(name = "totalPages") val totalPages: Int?,
    @Json(name = "totalElements") val totalElements: Int?
)
