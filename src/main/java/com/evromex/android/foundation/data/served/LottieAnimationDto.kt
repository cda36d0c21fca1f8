/*
 * Holds the animation value that animated served cards carry.
 */
package com.evromex.android.foundation.data.served

import annotations.DataModelAnnotation

@DataModelAnnotation
data class LottieAnimationDto(
    val animation: String,
)
