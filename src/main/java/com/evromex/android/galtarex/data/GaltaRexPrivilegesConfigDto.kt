/*
 * Pairs a recipe-count condition with the privileges granted when it matches; GaltaRexConfigMapper
 * checks entries in list order.
 */
package com.evromex.android.galtarex.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
internal data class GaltaRexPrivilegesConfigDto(
    @Json(name = "conditions")
    val conditions: ConditionsDto,
    @Json(name = "privileges")
    val privileges: PrivilegesDto
)
