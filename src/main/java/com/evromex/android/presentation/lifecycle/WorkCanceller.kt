package com.evromex.android.presentation.lifecycle

import io.reactivex.rxjava3.core.Completable

/** Cancels the work that its owner schedules. */
interface WorkCanceller {
    fun cancelWork(): Completable
}
