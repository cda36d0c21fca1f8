/*
 * Loads the user's name and email profile info as a Single.
 */
package com.evromex.android.foundation.domain.profile

import io.reactivex.rxjava3.core.Single

interface LoadProfileUseCase {
    fun execute(): Single<ProfileInfo>
}
