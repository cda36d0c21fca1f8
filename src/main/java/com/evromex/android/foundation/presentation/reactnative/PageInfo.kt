package com.evromex.android.foundation.presentation.reactnative

import annotation.DataModel

/**
 * Carries only the React Native component name; no other page data.
 */
@DataModel
data class PageInfo(
    val componentName: String,
)
