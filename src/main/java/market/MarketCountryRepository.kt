package market

import io.reactivex.rxjava3.core.Completable

/**
 * The market and country the user runs the app in (LocaleSelectionRepository). A selection holds
 * until a logout; a saved choice outlives it.
 */
interface MarketCountryRepository {
    fun getCurrentMarketCode(): String

    fun getCurrentCountry(): String

    fun selectCountry(countryCode: String): Completable

    fun selectMarket(marketCode: String): Completable

    fun saveCountry(countryCode: String): Completable

    fun saveMarket(marketCode: String): Completable
}
