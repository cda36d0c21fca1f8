/*
 * Pairs a toggle value with an app version, and either may be null.
 */
package com.evromex.android.foundation.data.remoteconfig

import androidx.annotation.Keep

@Keep
data class FeatureToggleConfigurationDto(val value: String?, val appVersion: AppVersionDto?)
