/*
 * Reports, asynchronously, whether the initial legal update check has already run.
 */
package com.evromex.android.foundation.domain.profile

import io.reactivex.rxjava3.core.Single

interface HasInitialLegalUpdateCheckBeenDoneUseCase {
    fun execute(): Single<Boolean>
}
