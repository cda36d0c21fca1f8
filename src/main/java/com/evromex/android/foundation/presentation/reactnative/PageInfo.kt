/*
 * Immutable model carrying only the name of a React Native component.
 */
package com.evromex.android.foundation.presentation.reactnative

import model.DataModel

@DataModel
data class PageInfo(
    val componentName: String,
)
