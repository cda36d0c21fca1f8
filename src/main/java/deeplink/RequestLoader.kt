package deeplink

import io.reactivex.rxjava3.core.Single

/**
 * Resolves a link identifier ("source:rel") with its parameters into an address from the home
 * documents.
 */
interface RequestLoader {
    fun load(linkIdentifier: String, parameters: Map<String, Any?>): Single<String>
}
