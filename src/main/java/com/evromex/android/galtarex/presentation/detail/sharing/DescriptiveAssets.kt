/*
 * Moshi model of one image asset; the JSON key isCopyrightOwned fills isCopyRightOwned.
 */
package com.evromex.android.galtarex.presentation.detail.sharing

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class DescriptiveAssets(@Json(name = "square") val square: String, @Json(name = "isCopyrightOwned") val isCopyRightOwned: Boolean)
