package com.evromex.android.foundation.domain.profile

import io.reactivex.rxjava3.core.Observable

/**
 * Unlike the other profile use cases here, it returns Observable of String.
 */
interface ObserveLegalUpdateUseCase {
    fun execute(): Observable<String>
}
