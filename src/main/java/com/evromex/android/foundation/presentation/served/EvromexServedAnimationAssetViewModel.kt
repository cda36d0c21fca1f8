/*
 * Wraps the asset list that Moshi reads out of an animation's JSON string.
 */
package com.evromex.android.foundation.presentation.served

import annotations.DataModelAnnotation

@DataModelAnnotation
data class EvromexServedAnimationAssetViewModel(
    val assets: List<AssetViewModel>
)
