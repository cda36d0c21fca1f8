package app.locale

import Fg.w_2

class LoadLocaleUseCase(private val localeRepository: LocaleRepository) {
    /**
     * getLocale() runs eagerly on every loadLocale call, before w_2.y receives the value.
     */
    fun loadLocale(): w_2<String> = w_2.y(localeRepository.getLocale())
}
