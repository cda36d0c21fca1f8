/*
 * Top level of the remote config, holding a non-null list of feature toggles.
 */
package com.evromex.android.foundation.data.remoteconfig

import androidx.annotation.Keep

@Keep
data class RemoteConfigDto(val featureToggles: List<FeatureToggleDto>)
