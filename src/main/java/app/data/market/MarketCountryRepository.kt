package app.data.market

/**
 * The country of the market the user shops in, as a readable code such as "DE".
 */
interface MarketCountryRepository {
    fun countryCode(): String
}
