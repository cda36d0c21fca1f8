/*
 * Reads the google:productIds and google:purchase-validation links from a JSON object into
 * nullable LinkDto properties through Moshi.
 */
package com.evromex.android.foundation.data.home.products

import annotations.DataModelAnnotation
import com.squareup.moshi.Json
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * Unlike the other link DTOs here, it has no self entry.
 */
@DataModelAnnotation
data class PurchasesLorneTroDto(
    @Json(name = "google:productIds")
    val productIds: LinkDto?,
    @Json(name = "google:purchase-validation")
    val purchaseValidation: LinkDto?
) : ScsDto()
