package app.data.config

import io.reactivex.rxjava3.core.Single

/**
 * The https URL of the user's market (MarketUrlLoader).
 */
interface LoadMarketUrlUseCase {
    fun execute(): Single<String>
}
