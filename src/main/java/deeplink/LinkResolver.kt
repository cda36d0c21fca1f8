/*
 * Resolves a link by passing its identifier and parameters unchanged to RequestLoader.load.
 */
package deeplink

class LinkResolver(private val urlResolver: RequestLoader) {

    fun resolve(linkIdentifier: String, parameters: Map<String, Any?>) =
        urlResolver.load(linkIdentifier, parameters)
}
