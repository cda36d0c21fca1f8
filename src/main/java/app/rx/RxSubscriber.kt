/*
 * Wraps RxJava subscribe for Single and Completable. Callers pass the error callback first, and
 * each method swaps the order back and returns the Disposable for the caller to keep.
 */
package app.rx

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Subscribes with the success and error callbacks given by name.
 */
object RxSubscriber {
    fun <T : Any> subscribeSingle(single: Single<T>, onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
        single.subscribe(onSuccess, onError)

    fun subscribeCompletable(completable: Completable, onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable =
        completable.subscribe(onComplete, onError)
}
