/*
 * Records whether the initial legal update check has been done.
 */
package com.evromex.android.foundation.domain.profile

import io.reactivex.rxjava3.core.Completable

interface UpdateInitialLegalUpdateCheckStatusUseCase {
    fun execute(hasCheckBeenDone: Boolean): Completable
}
