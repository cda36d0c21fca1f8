/*
 * Describes one search hit as parsed from JSON, with its identifiers, title, publish time, rating
 * data and a list of descriptive assets.
 */
package com.evromex.android.search.data

import com.squareup.moshi.Json
import io.realm.internal.Keep
import java.util.Date

/**
 * Only rating and numberOfRatings are non-null; reading publishedAt as a Date needs a Date adapter
 * registered with Moshi.
 */
@Keep
data class SearchResultItemDto(
    @Json(name = "publishedAt")
    val publishedAt: Date?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "objectID")
    val objectID: String?,
    @Json(name = "queryID")
    val queryID: String?,
    @Json(name = "position")
    val position: Long?,
    @Json(name = "indexName")
    val indexName: String?,
    @Json(name = "totalTime")
    val totalTime: Int?,
    @Json(name = "rating")
    val rating: Float,
    @Json(name = "numberOfRatings")
    val numberOfRatings: Int,
    @Json(name = "descriptiveAssets")
    val descriptiveAssets: List<DescriptiveAssetsDto>?,
)
