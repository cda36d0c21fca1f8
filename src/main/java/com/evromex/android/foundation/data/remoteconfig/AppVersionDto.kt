/*
 * Holds a version string with its operator and platform, all three non-null.
 */
package com.evromex.android.foundation.data.remoteconfig

import androidx.annotation.Keep

@Keep
data class AppVersionDto(val versionNumber: String, val operator: String, val platform: String)
