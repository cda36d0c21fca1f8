/*
 * Plain title and subtitle pair for one tile on a served card.
 */
package com.evromex.android.foundation.data.served

import annotations.DataModelAnnotation

@DataModelAnnotation
data class EvromexServedTileDto(
    val title: String,
    val subtitle: String,
)
