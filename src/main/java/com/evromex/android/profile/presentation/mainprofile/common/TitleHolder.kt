/*
 * Pairs an optional title or subtitle string with a string resource to fall back on; each subtype
 * defaults to a null value and its own ErrorMessages fallback.
 */
package com.evromex.android.profile.presentation.mainprofile.common

import androidx.annotation.StringRes
import app.di2.ErrorMessages

sealed class TitleHolder(open val value: String?, @StringRes open val fallbackResource: Int) {
    data class TitleResourceHolder(
        override val value: String? = null,
        @StringRes override val fallbackResource: Int = ErrorMessages.TITLE_FALLBACK
    ) : TitleHolder(value, fallbackResource)

    data class SubTitleResourceHolder(
        override val value: String? = null,
        @StringRes override val fallbackResource: Int = ErrorMessages.SUBTITLE_FALLBACK
    ) : TitleHolder(value, fallbackResource)
}
