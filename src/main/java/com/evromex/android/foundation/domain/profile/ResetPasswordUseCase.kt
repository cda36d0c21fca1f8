/*
 * Starts a password reset for the given user name; it completes or errors.
 */
package com.evromex.android.foundation.domain.profile

import io.reactivex.rxjava3.core.Completable

interface ResetPasswordUseCase {
    fun execute(userName: String): Completable
}
