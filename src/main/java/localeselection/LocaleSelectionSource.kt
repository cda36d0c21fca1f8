package localeselection

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The user's choice of market, country and language among the markets of the localization
 * config (LocaleSelectionRepository). The current market's name is its web domain.
 */
interface LocaleSelectionSource {
    fun selectCountry(countryCode: String): Completable

    fun selectLanguage(languageCode: String): Completable

    fun selectMarket(marketCode: String): Completable

    fun getMarketNames(): Single<List<String>>

    fun getCurrentCountry(): String

    fun getCurrentMarketName(): Single<String>

    fun observeSelectedMarketCode(): Observable<String>
}
