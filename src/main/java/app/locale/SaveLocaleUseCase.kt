package app.locale

import Fg.b_2

class SaveLocaleUseCase(
    private val localeRepository: LocaleRepository,
) {
    /**
     * All three saves are called eagerly, in argument order, before b_2.o receives them.
     */
    fun execute(languageCode: String, marketCode: String, countryCode: String): b_2 = b_2.o(
        localeRepository.saveLanguage(languageCode),
        localeRepository.saveMarket(marketCode),
        localeRepository.saveCountry(countryCode)
    )
}
