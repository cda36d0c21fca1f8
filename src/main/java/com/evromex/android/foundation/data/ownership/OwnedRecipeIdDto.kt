/*
 * Holds one owned recipe id, read by Moshi from the JSON "id" key.
 */
package com.evromex.android.foundation.data.ownership

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class OwnedRecipeIdDto(
    @Json(name = "id") val id: String,
)
