/*
 * Moshi model for one country entry, read from its JSON code field.
 */
package com.evromex.android.accountweb.data.selectlocale

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class CountryDto(
        @Json(name = "code")
        val code: String
)
