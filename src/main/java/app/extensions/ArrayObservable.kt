package app.extensions

import Fg.i_2

/**
 * asIterable wraps the array without copying it.
 */
fun Array<Any>.toObservable(): i_2<Any> =
    i_2.V(asIterable())
