/*
 * Reads the JSON _links object into a RootLorneTroDto, with no default value.
 */
package com.evromex.android.foundation.data.home

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class RootHomeDto(
    @Json(name = "_links") val links: RootLorneTroDto
)
