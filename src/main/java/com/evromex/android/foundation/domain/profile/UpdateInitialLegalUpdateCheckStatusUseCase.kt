package com.evromex.android.foundation.domain.profile

import Fg.b_2

/**
 * Records either outcome of the initial legal-update check, true or false.
 */
interface UpdateInitialLegalUpdateCheckStatusUseCase {
    fun execute(hasCheckBeenDone: Boolean): b_2
}
