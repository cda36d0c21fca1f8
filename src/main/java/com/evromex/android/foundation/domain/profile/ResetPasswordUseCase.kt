package com.evromex.android.foundation.domain.profile

import Fg.b_2

/**
 * Takes only the user name; no other credential is passed.
 */
interface ResetPasswordUseCase {
    fun execute(userName: String): b_2
}
