/*
 * Emits the array's elements, in order, as a Flowable.
 */
package app.extensions

import io.reactivex.rxjava3.core.Flowable

fun Array<Any>.toObservable(): Flowable<Any> =
    Flowable.fromIterable(asIterable())
