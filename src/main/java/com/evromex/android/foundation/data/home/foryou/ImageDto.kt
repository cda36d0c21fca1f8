/*
 * Holds one image string, read from the JSON key square.
 */
package com.evromex.android.foundation.data.home.foryou

import com.squareup.moshi.Json
import datamodel.DataModelAnnotation

@DataModelAnnotation
data class ImageDto(
    @Json(name = "square") val square: String
)
