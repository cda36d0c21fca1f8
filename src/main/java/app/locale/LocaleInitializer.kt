/*
 * Writes a default locale into LocaleRepository only when the key-value repository reports that
 * none is stored. initialize chains ensureLocale's boolean into a Completable: true completes at
 * once, and false resolves a market from fallbackMarket and then saves its codes. The save
 * therefore runs only after both lookups have emitted.
 */
package app.locale

import io.reactivex.rxjava3.core.Completable
import app.account2.MarketResolver
import app.home.status.DataSourceProvider
import app.recipe.repository.selectLanguage
import app.recipe.repository.Market

/**
 * When no locale is stored yet, resolves the default market and saves its locale
 * through [LocaleRepository].
 */
class LocaleInitializer(
    private val localeRepository: LocaleRepository,
    private val keyValueRepository: DataSourceProvider,
    private val fallbackMarket: String,
    private val loadDefaultMarketUseCase: MarketResolver,
) {
    fun initialize(): Completable =
        keyValueRepository.ensureLocale().flatMapCompletable { hasLocale ->
            if (hasLocale) Completable.complete()
            else {
                loadDefaultMarketUseCase.resolveMarket(fallbackMarket).flatMapCompletable { market ->
                    saveLocale(market)
                }
            }
        }

    private fun saveLocale(market: Market): Completable {
        // The language is chosen from the market's languages by selectLanguage, and the market and
        // country codes are copied as they are.
        return localeRepository.saveLocale(
            marketCode = market.marketCode,
            languageCode = selectLanguage(market.languages),
            countryCode = market.countryCode
        )
    }
}
