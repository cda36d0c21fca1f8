/*
 * Coaching banner content, with nullable text and URL fields and an integer visibility value.
 */
package com.evromex.android.foundation.domain.profile

data class CoachingBannerInfo(
    val bannerUrl: String?,
    val bannerAssetUrl: String?,
    val title: String?,
    val description: String?,
    val visible: Int,
)
