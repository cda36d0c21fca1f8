/*
 * Holds an app version number, an operator and a platform, all as strings.
 */
package com.garrorio.remoteconfig.android.data.remoteconfig

import annotations.DataModelAnnotation

@DataModelAnnotation
data class AppVersionDto(
    val versionNumber: String,
    val operator: String,
    val platform: String
)
