package observables

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/** The completable as an observable that emits nothing and completes with it. */
fun Completable.observable(): Observable<Unit> = toObservable()
