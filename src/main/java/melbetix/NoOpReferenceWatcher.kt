/*
 * A disabled ReferenceWatcher: it reports itself as not enabled and drops every reference error.
 */
package melbetix

import reference.ObservedReference

class NoOpReferenceWatcher : ReferenceWatcher {
    override fun isEnabled(): Boolean = false
    override fun onReferenceError(reference: ObservedReference, error: Throwable?) = Unit
}
