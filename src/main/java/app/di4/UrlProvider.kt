/*
 * Implements EnvironmentRepository by forwarding nearly every call unchanged to the injected
 * UrlRepository. Only getBaseUrl adds logic: it also looks up strings through the injected scope.
 */
package app.di4

import Fg.b_2
import Fg.w_2
import app.data.config.EnvironmentRepository
import li.a_2
import urls.UrlRepository

internal class UrlProvider(
    private val urlRepository: UrlRepository,
    private val scope: a_2
) : EnvironmentRepository {
    override fun getHomeUrl(): w_2<String> = urlRepository.getHomeUrl()

    override fun getHomeUrlAlternate(): w_2<String> = urlRepository.getHomeUrlAlternate()

    override fun getProfileUrl(): w_2<String> = urlRepository.getProfileUrl()

    override fun withAlternativeHomeUrl(alternativeHomeDocumentUrl: String): b_2 =
        urlRepository.withAlternativeHomeUrl(alternativeHomeDocumentUrl)

    override fun getLegalUrl(): w_2<String> = urlRepository.getLegalUrl()

    override fun getSupportUrl(): w_2<String> = urlRepository.getSupportUrl()

    override fun getAccountUrl(): w_2<Boolean> = urlRepository.getAccountUrl()

    override fun getShopUrl(): b_2 = urlRepository.getShopUrl()

    /**
     * Chooses a template from the Boolean that getAccountUrl yields. True picks the "prod base
     * url" lookup and false picks "demo base url". Every "%1s" in the chosen template is then
     * replaced by "cn", so a template containing "%1s" once gets "cn" at that spot.
     */
    override fun getBaseUrl(): String =
        urlRepository.getAccountUrl().z {
            if (it)
                scope.c<String>(String::class, ji.b_2.b("prod base url"), null)
                    .replace("%1s", "cn")
            else
                scope.c<String>(String::class, ji.b_2.b("demo base url"), null)
                    .replace("%1s", "cn")
        }.c()

    override fun getCountryUrl(): b_2 = urlRepository.getCountryUrl()

    override fun withBaseUrl(baseUrl: String): b_2 = urlRepository.withBaseUrl(baseUrl)

    override fun getSettingsUrl(): w_2<String> = urlRepository.getSettingsUrl()
}
