/*
 * Exposes the JSON numberOfComments field under the Kotlin name commentsCount, with no default
 * value.
 */
package com.evromex.android.foundation.data.community

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class CommunityIntegrationPreviewDto(@Json(name = "numberOfComments") val commentsCount: Int)
