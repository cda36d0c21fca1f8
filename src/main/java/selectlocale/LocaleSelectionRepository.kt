/*
 * Implements several locale interfaces on top of three stores: market and country selection,
 * language storage, and a provider of market configuration. Writes go through the stores as
 * Completables. After a successful write, selectMarket and saveLocale push the market code into a
 * PublishSubject, and observeSelectedMarketCode serves that subject after first emitting the
 * stored code. Reads of the current market look up the stored code in the loaded market list.
 */
package selectlocale

import app.locale.LocaleRepository
import app.recipe.repository.Market
import app.recipe.repository.RecipeDataProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import localeselection.LoadIsAWSRegionEURepository
import localeselection.LocaleSelectionSource
import localeselection.MarketCodeRepository
import localestore.LocaleKeyValueRepository
import market.MarketCountryRepository

public class LocaleSelectionRepository(
    private val marketCountryRepository: MarketCountryRepository,
    private val localeKeyValueRepository: LocaleKeyValueRepository,
    private val localizationConfigRepository: RecipeDataProvider
) : LocaleRepository,
    MarketCodeRepository,
    LocaleSelectionSource,
    LoadIsAWSRegionEURepository {

    /**
     * Holds no value, so subscribers see only codes emitted after they subscribe; this is why
     * observeSelectedMarketCode prepends the stored code.
     */
    private val selectedMarketCodeSubject = PublishSubject.create<String>()

    // Falls back to the first market when the current market code is not listed.
    private fun mapCurrentMarket(mapper: (Market) -> String): Single<String> {
        // The code is read when this method is called, not when the returned Single is subscribed,
        // so a market change in between is not seen.
        val currentMarketCode = marketCountryRepository.getCurrentMarketCode()
        // If the loaded list is empty, first() throws NoSuchElementException and the Single fails
        // with it.
        return loadLocalizationConfig()
            .map { markets ->
                markets.find { it.marketCode == currentMarketCode }
                    ?: markets.first()
            }
            .map(mapper)
    }

    /**
     * Returns the AWS region field, not the market code; isCurrentRegionEu compares this value
     * with "EU".
     */
    private fun getMarketCode(market: Market) = market.awsRegion

    private fun loadLocalizationConfig(): Single<List<Market>> {
        return localizationConfigRepository.observeMarkets()
    }

    private fun getMarketName(market: Market) = market.marketUrl

    private fun notifyMarketSelected(marketCode: String): Completable {
        // fromAction runs nothing until subscription, so when it is chained with andThen the
        // emission happens only after the preceding store write completes; a failed write skips
        // it.
        return Completable.fromAction {
            emitSelectedMarket(selectedMarketCode = marketCode)
        }
    }

    private fun emitSelectedMarket(selectedMarketCode: String) {
        selectedMarketCodeSubject.onNext(selectedMarketCode)
    }

    override fun selectCountry(countryCode: String): Completable {
        return marketCountryRepository.selectCountry(countryCode)
    }

    override fun selectLanguage(languageCode: String): Completable {
        return localeKeyValueRepository.selectLanguage(languageCode)
    }

    override fun selectMarket(marketCode: String): Completable {
        return marketCountryRepository.selectMarket(marketCode)
            .andThen(notifyMarketSelected(marketCode = marketCode))
    }

    override fun getCurrentMarketCode(): Single<String> {
        // The code is read eagerly here, so a subscriber that subscribes later still receives the
        // value read at call time.
        return Single.just(marketCountryRepository.getCurrentMarketCode())
    }

    /**
     * Each loaded market becomes its marketUrl, in list order; duplicate URLs are not removed.
     */
    override fun getMarketNames(): Single<List<String>> {
        return loadLocalizationConfig()
            .map { markets ->
                markets.map { market ->
                    getMarketName(market)
                }
            }
    }

    override fun getLanguage(): String {
        return localeKeyValueRepository.getLanguage()
    }

    override fun getCurrentCountry(): String {
        return marketCountryRepository.getCurrentCountry()
    }

    override fun getCurrentMarketName(): Single<String> {
        return mapCurrentMarket { market ->
            getMarketName(market)
        }
    }

    /**
     * The writes run in order: language, country, market. The first failure stops the chain,
     * leaving earlier writes in place, and no notification is sent.
     */
    override fun saveLocale(marketCode: String, languageCode: String, countryCode: String): Completable {
        return localeKeyValueRepository.saveLanguage(languageCode)
            .andThen(marketCountryRepository.saveCountry(countryCode))
            .andThen(marketCountryRepository.saveMarket(marketCode))
            .andThen(notifyMarketSelected(marketCode = marketCode))
    }

    /**
     * Example: a current market whose awsRegion is "EU" gives true; any other value, including
     * "eu", gives false.
     */
    override fun isCurrentRegionEu(): Single<Boolean> {
        return mapCurrentMarket { market ->
            getMarketCode(market)
        }
            .map { marketCode ->
                marketCode == "EU"
            }
    }

    /**
     * startWithItem captures the stored code when this method is called. Each subscriber gets that
     * code first, then every later selection.
     */
    override fun observeSelectedMarketCode(): Observable<String> {
        return selectedMarketCodeSubject
            .startWithItem(marketCountryRepository.getCurrentMarketCode())
    }

    private companion object
}
