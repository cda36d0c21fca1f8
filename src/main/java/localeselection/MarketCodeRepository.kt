package localeselection

import io.reactivex.rxjava3.core.Single

/**
 * The code of the user's current market.
 */
interface MarketCodeRepository {
    fun getCurrentMarketCode(): Single<String>
}
