package com.evromex.android.foundation.domain.profile

import Fg.w_2

/**
 * Yields ProfileInfo, whose name and email fields may each be null.
 */
interface LoadProfileUseCase {
    fun execute(): w_2<ProfileInfo>
}
