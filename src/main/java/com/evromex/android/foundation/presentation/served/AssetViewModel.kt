/*
 * Animation asset read by Moshi: id from JSON key "id", url from "p".
 */
package com.evromex.android.foundation.presentation.served

import com.squareup.moshi.Json
import annotations.DataModelAnnotation

@DataModelAnnotation
data class AssetViewModel(
    @Json(name = "id")
    val id: String?,
    @Json(name = "p")
    val url: String?
)
