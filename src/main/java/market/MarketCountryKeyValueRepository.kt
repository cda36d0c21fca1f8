package market

import app.repository.KeyValueRepository
import io.reactivex.rxjava3.core.Completable

/**
 * Keeps the market and country in the key/value store: a selection in the store that a logout
 * clears, a saved choice in the permanent one; a read finds the selection first. Nothing stored
 * gives "".
 */
class MarketCountryKeyValueRepository(
    private val keyValueRepository: KeyValueRepository,
) : MarketCountryRepository {

    override fun getCurrentMarketCode(): String = keyValueRepository.getString(MARKET, "")

    override fun getCurrentCountry(): String = keyValueRepository.getString(COUNTRY, "")

    override fun selectCountry(countryCode: String): Completable = keyValueRepository.insert(COUNTRY, countryCode)

    override fun selectMarket(marketCode: String): Completable = keyValueRepository.insert(MARKET, marketCode)

    override fun saveCountry(countryCode: String): Completable = keyValueRepository.putString(COUNTRY, countryCode)

    override fun saveMarket(marketCode: String): Completable = keyValueRepository.putString(MARKET, marketCode)

    private companion object {
        const val MARKET = "market code"
        const val COUNTRY = "country code"
    }
}
