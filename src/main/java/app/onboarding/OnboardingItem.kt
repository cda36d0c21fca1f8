package app.onboarding

import androidx.annotation.RawRes
import androidx.annotation.StringRes

/**
 * One page of the app tour: its animation, title and text, as resource ids.
 */
data class OnboardingItem(
    @RawRes val animation: Int,
    @StringRes val title: Int,
    @StringRes val description: Int
)
