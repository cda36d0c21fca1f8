/*
 * Moshi model for one market; several Kotlin names differ from their JSON keys, so the Json
 * annotations, not the property names, decide which field is read.
 */
package com.evromex.android.accountweb.data.selectlocale

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class MarketDto(
        @Json(name = "marketCode")
        val code: String,
        @Json(name = "allowedUILanguages")
        val languages: List<String>,
        @Json(name = "countries")
        val countries: List<CountryDto>,
        @Json(name = "mainDomain")
        val market: String,
        @Json(name = "awsRegion")
        val awsRegion: String
)
