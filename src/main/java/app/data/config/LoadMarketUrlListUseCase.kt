package app.data.config

import io.reactivex.rxjava3.core.Single

/**
 * The hosts of the markets' web sites, which internal links may open.
 */
interface LoadMarketUrlListUseCase {
    fun execute(): Single<List<String>>
}
