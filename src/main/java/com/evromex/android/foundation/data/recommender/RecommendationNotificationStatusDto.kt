/*
 * Lists recipe ids already seen and, unlike its siblings, declares no @Json key mapping.
 */
package com.evromex.android.foundation.data.recommender

import annotations.DataModelAnnotation

@DataModelAnnotation
data class RecommendationNotificationStatusDto(
    val seenRecipeIds: List<String>
)
