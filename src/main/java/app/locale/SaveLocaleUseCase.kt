package app.locale

import io.reactivex.rxjava3.core.Completable
import localeselection.LocaleSelectionSource

class SaveLocaleUseCase(
    private val localeRepository: LocaleSelectionSource,
) {
    /**
     * All three saves are called eagerly, in argument order, before Completable.concatArray receives them.
     */
    fun execute(languageCode: String, marketCode: String, countryCode: String): Completable = Completable.concatArray(
        localeRepository.selectLanguage(languageCode),
        localeRepository.selectMarket(marketCode),
        localeRepository.selectCountry(countryCode)
    )
}
