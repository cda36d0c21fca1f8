/*
 * Carries purchase details as JSON through Moshi, keeping purchaseTime as a string; campaign is
 * the only nullable field and defaults to null, so it may be omitted when constructing.
 */
package com.evromex.android.profile.data.purchases.model

import annotation.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class PurchaseDataDto(
    @Json(name = "purchaseToken")
    val purchaseToken: String,
    @Json(name = "applicationVersion")
    val applicationVersion: String,
    @Json(name = "campaign")
    val campaign: String? = null,
    @Json(name = "productId")
    val productId: String,
    @Json(name = "purchaseTime")
    val purchaseTime: String
)
