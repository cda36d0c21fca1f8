package com.evromex.android.foundation.domain.profile

import Fg.r_2

/**
 * Unlike the other profile use cases here, it returns r_2 of String.
 */
interface ObserveLegalUpdateUseCase {
    fun execute(): r_2<String>
}
