/*
 * Turns a colon-separated link identifier into a URL. The first part picks the home source with
 * that identifier, whose data is then reloaded. The last two parts form the key looked up in its
 * link map, and the entry is expanded with the parameters. Any miss ends in an
 * UnresolvableLinkException naming the identifier.
 */
package app.link

import io.reactivex.rxjava3.core.Single
import app.data.UrlBuilder
import deeplink.RequestLoader
import network.home.ScsHomeSource

internal class HomeLinkResolver(
    private vararg val homeRepositories: ScsHomeSource
) : RequestLoader {
    override fun load(linkIdentifier: String, parameters: Map<String, Any?>): Single<String> {
        val identifierParts = linkIdentifier.split(":")
        if (identifierParts.size < 2) {
            return createUnresolvedError(linkIdentifier)
        }

        val targetRepository = homeRepositories.firstOrNull { it.identifier == identifierParts[0] }
            ?: return createUnresolvedError(linkIdentifier)

        // A null from reloadOnError is treated as unresolvable too.
        return targetRepository.reloadOnError()
            ?.flatMap {
                // the link key is made of the last two identifier parts
                val targetLink = identifierParts.takeLast(2).joinToString(":")
                // For "home:detail" the key is "home:detail", since with two parts the source part
                // is reused; "home:menu:detail" looks up "menu:detail".
                val linkDto = it.links.linkMap[targetLink]
                val resolvedLink = linkDto?.let { link -> UrlBuilder.buildUrl(link, parameters) }
                resolvedLink?.let { link -> Single.just(link) } ?: createUnresolvedError(linkIdentifier)
            } ?: createUnresolvedError(linkIdentifier)
    }

    private fun createUnresolvedError(linkIdentifier: String): Single<String> {
        return Single.error(
            UnresolvableLinkException("unable to resolve url for the identifier $linkIdentifier")
        )
    }

    class UnresolvableLinkException(message: String) : Exception(message)

    private companion object
}
