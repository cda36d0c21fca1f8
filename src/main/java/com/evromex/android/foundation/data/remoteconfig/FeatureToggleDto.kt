/*
 * Names one feature and lists its configurations in a list that is never null.
 */
package com.evromex.android.foundation.data.remoteconfig

import androidx.annotation.Keep

@Keep
data class FeatureToggleDto(val feature: String, val configuration: List<FeatureToggleConfigurationDto>)
