/*
 * Carries a coaching banner's text and links as read by Moshi from JSON.
 */
package com.evromex.android.foundation.data.profile

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

/**
 * The visible flag stays the raw Int from JSON and is not turned into a Boolean here.
 */
@DataModelAnnotation
data class CoachingBannerDto(
    @Json(name = "bannerUrl")
    val bannerUrl: String,

    @Json(name = "bannerAssetUrl")
    val bannerAssetUrl: String,

    @Json(name = "title")
    val title: String,

    @Json(name = "description")
    val description: String,

    @Json(name = "visible")
    val visible: Int,
)
