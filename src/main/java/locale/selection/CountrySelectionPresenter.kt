/*
 * Drives a country and language picker. On start it loads the market list off the main thread,
 * then maps it, sorts it by resolved country label, caches it in a state flow and hands it to the
 * view. A pick arrives as a market index and a language index into that cached list. A valid pick
 * is logged to analytics, then persisted, and only a completed save navigates to login. Both
 * subscriptions go into the base presenter's disposables, and dispose also empties the cached
 * list.
 */
package locale.selection

import app.locale.SaveLocaleUseCase
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.recipe.repository.LoadMarketListWithCountryUseCase
import app.recipe.repository.MarketListAndCountryCode
import app.resources.TextIds
import app.ui.extensions.completableIoToMain
import app.ui.extensions.showLoadingWhileSingle
import app.ui.extensions.singleIoToMain
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger

private const val ACTION_START_LOGIN = "com.garrorio.evromex.ACTION_START_LOGIN"

class CountrySelectionPresenter(
    private val view: CollectionView,
    private val saveLocaleUseCase: SaveLocaleUseCase,
    private val loadMarketListWithCountryCodeUseCase: LoadMarketListWithCountryUseCase,
    private val mapper: MarketListMapper,
    private val mvpPresenterParams: MvpPresenterParams,
) : BasePresenter(mvpPresenterParams, view) {
    /**
     * Sorted list that the view's indices point into; it is empty until a load succeeds and again
     * after dispose.
     */
    private val marketList = MutableStateFlow<List<MarketViewModel>>(emptyList())

    override fun getScreenName() = "country_selection"

    override fun dispose() {
        super.dispose()
        marketList.value = emptyList()
    }

    override fun onStart() {
        loadCountries()
    }

    /**
     * marketIndex is a position in the sorted list passed to renderItems, not in the raw domain
     * list.
     */
    fun getLanguages(marketIndex: Int) = marketList.value[marketIndex].languages

    fun selectMarketAndLanguage(marketIndex: Int, languageIndex: Int) {
        // getOrNull turns an out-of-range market index, or a pick made before loading finishes,
        // into a silent no-op, while a bad language index reaches the error branch.
        val market = marketList.value.getOrNull(marketIndex)
        if (market != null) {
            if (isValidSelection(market = market, marketIndex, languageIndex)) {
                val language = market.getLanguageCodeAt(languageIndex)
                // Analytics are sent before the save starts, so they are recorded even if saving
                // later fails.
                selectCountry(market.countryCode, language)
                saveLocale(language, market.countryCode, market.marketCode)
            } else {
                view.showErrorMessage(TextIds.genericError)
            }
        }
    }

    private fun selectCountry(country: String, language: String) {
        // Only the first two characters are tracked, e.g. "pt-BR" becomes "pt" while "de" stays
        // "de".
        val languageCode = language.toLanguageCode()
        mvpPresenterParams.eventTracker.logEventWithParams(getScreenName(), "country" to country, "language" to languageCode)
        mvpPresenterParams.eventTracker.setUserProperty("userCountry", country)
        mvpPresenterParams.eventTracker.setUserProperty("userLanguage", languageCode)
    }

    private fun String.toLanguageCode(): String {
        return if (length > 2) subSequence(0, 2).toString() else this
    }

    private fun MarketViewModel.getLanguageCodeAt(languageIndex: Int): String =
        runCatching { languages[languageIndex].languageCode }.getOrElse { "" }

    private fun isValidSelection(market: MarketViewModel, marketIndex: Int, languageIndex: Int): Boolean {
        return marketList.value.isNotEmpty()
            && marketIndex in marketList.value.indices
            && languageIndex in market.languages.indices
    }

    private fun loadCountries() {
        disposables.add(
            loadMarketListWithCountryCodeUseCase.execute()
                .singleIoToMain()
                .showLoadingWhileSingle(view)
                .subscribeBy(onError = ::onLoadCountriesError, onSuccess = ::onCountriesLoaded)
        )
    }

    private fun onLoadCountriesError(throwable: Throwable) {
        Logger.instance.logError(throwable, "failed to load country list")
        view.showErrorMessage(TextIds.genericError)
    }

    private fun onCountriesLoaded(marketListAndCountryCode: MarketListAndCountryCode) {
        // Sorting by the resolved label orders rows as the user reads them, so indices coming back
        // from the view match this order.
        val list = mapper.map(marketListAndCountryCode).sortedBy { view.getLabel(it.displayNameResId) }
        marketList.value = list
        view.setLoading(list.indexOfFirst { it.isDefaultSelected } > 0)
        view.renderItems(list)
    }

    private fun saveLocale(language: String, country: String, market: String) {
        disposables.add(
            saveLocaleUseCase.execute(language, market, country)
                .completableIoToMain()
                .subscribeBy(onError = ::onSaveLocaleError, onComplete = ::onSaveLocaleSuccess)
        )
    }

    private fun onSaveLocaleError(throwable: Throwable) {
        Logger.instance.logError(throwable, "failed to save locale")
        view.showErrorMessage(TextIds.genericError)
    }

    private fun onSaveLocaleSuccess() {
        // Login starts only after the locale is stored, so login runs with the chosen locale
        // already saved.
        navigateTo(ACTION_START_LOGIN)
    }
}
