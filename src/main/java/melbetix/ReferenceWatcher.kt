package melbetix

import reference.ObservedReference

/**
 * Watches references for errors (NoOpReferenceWatcher is one that is off).
 */
interface ReferenceWatcher {
    fun isEnabled(): Boolean

    fun onReferenceError(reference: ObservedReference, error: Throwable?)
}
