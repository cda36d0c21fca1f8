package app.profile

import io.reactivex.rxjava3.core.Maybe

/** Emits the eTag of the privacy policy that the service holds when it is not the one seen. */
interface ActionDispatcher {
    fun execute(): Maybe<String>
}
