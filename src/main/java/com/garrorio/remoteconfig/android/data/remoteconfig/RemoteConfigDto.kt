/*
 * Top-level holder for the list of FeatureToggleDto entries.
 */
package com.garrorio.remoteconfig.android.data.remoteconfig

import annotations.DataModelAnnotation

@DataModelAnnotation
data class RemoteConfigDto(
    val featureToggles: List<FeatureToggleDto>
)
