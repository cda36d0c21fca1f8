/*
 * Groups one feature name with its list of FeatureToggleConfigurationDto entries.
 */
package com.garrorio.remoteconfig.android.data.remoteconfig

import annotations.DataModelAnnotation

@DataModelAnnotation
data class FeatureToggleDto(
    val feature: String,
    val configuration: List<FeatureToggleConfigurationDto>
)
