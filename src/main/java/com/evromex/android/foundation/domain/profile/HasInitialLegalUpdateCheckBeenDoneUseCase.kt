package com.evromex.android.foundation.domain.profile

import Fg.w_2

/**
 * Reports whether the initial legal-update check has already been recorded.
 */
interface HasInitialLegalUpdateCheckBeenDoneUseCase {
    fun execute(): w_2<Boolean>
}
