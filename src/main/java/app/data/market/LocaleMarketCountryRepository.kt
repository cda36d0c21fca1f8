package app.data.market

import java.util.Locale

/**
 * Takes the market country from the device's locale.
 */
class LocaleMarketCountryRepository : MarketCountryRepository {
    override fun countryCode(): String = Locale.getDefault().country
}
