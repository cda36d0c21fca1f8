/*
 * Pairs a nullable string value with a nullable AppVersionDto.
 */
package com.garrorio.remoteconfig.android.data.remoteconfig

import annotations.DataModelAnnotation

@DataModelAnnotation
data class FeatureToggleConfigurationDto(
    val value: String?,
    val appVersion: AppVersionDto?
)
