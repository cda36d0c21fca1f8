/*
 * Moshi-mapped variant cluster identified by uid, with its cluster type and default id as non-null
 * strings.
 */
package com.evromex.android.recipe.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class VariantClusterDto(
    @Json(name = "uid") val uid: String,
    @Json(name = "clusterType") val clusterType: String,
    @Json(name = "clusterDefaultId") val clusterDefaultId: String
)
